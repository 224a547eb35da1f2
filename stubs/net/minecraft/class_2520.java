// Stand-in for Minecraft 1.21.1's NbtElement (net.minecraft.nbt.NbtElement, intermediary class_2520).
package net.minecraft;

public interface class_2520 {
    byte method_10711();  // getType

    class_2520 method_10707();  // copy

    /** The element's SNBT form (a string element gives its bare value). */
    default String method_10714() {  // asString
        return toString();
    }
}
