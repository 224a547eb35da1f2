// Stand-in for Minecraft 1.21.1's BlockSetType (net.minecraft.block.BlockSetType, intermediary class_8177).
package net.minecraft;

public record class_8177() {
    public static class_8177 method_49233(class_8177 arg0) { return null; }  // register
}
