// Stand-in for Minecraft 1.21.1's SaddleItem (net.minecraft.item.SaddleItem, intermediary class_1816).
package net.minecraft;

public class class_1816 extends class_1792 {
    public class_1816(class_1792.class_1793 settings) { super(settings); }
}
