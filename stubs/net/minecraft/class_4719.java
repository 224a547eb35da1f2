// Stand-in for Minecraft 1.21.1's WoodType (net.minecraft.block.WoodType, intermediary class_4719).
package net.minecraft;

public record class_4719() {
    public static class_4719 method_24027(class_4719 arg0) { return null; }  // register
}
