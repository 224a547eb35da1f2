// Stand-in for Minecraft 1.21.1's AbstractNbtList (net.minecraft.nbt.AbstractNbtList, intermediary class_2483).
package net.minecraft;

import java.util.AbstractList;

public abstract class class_2483<T extends class_2520> extends AbstractList<T> implements class_2520 {
    protected class_2483() {
    }

    /** The type id of the elements held, 0 when the list is empty and untyped. */
    public abstract byte method_10601();  // getHeldType

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        String prefix = switch (method_10711()) {
            case 7 -> "B;";
            case 11 -> "I;";
            case 12 -> "L;";
            default -> "";
        };
        sb.append(prefix);
        for (int i = 0; i < size(); i++) {
            if (i > 0) sb.append(',');
            sb.append(get(i));
        }
        return sb.append(']').toString();
    }
}
