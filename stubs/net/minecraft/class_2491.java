// Stand-in for Minecraft 1.21.1's NbtEnd (net.minecraft.nbt.NbtEnd, intermediary class_2491).
package net.minecraft;

/** The "nothing" element: ends a compound, and stands for an empty value. */
public final class class_2491 implements class_2520 {
    public static final class_2491 field_21033 = new class_2491();  // INSTANCE

    private class_2491() {
    }

    @Override
    public byte method_10711() { return 0; }

    @Override
    public class_2491 method_10707() { return this; }

    @Override
    public String toString() { return "END"; }
}
