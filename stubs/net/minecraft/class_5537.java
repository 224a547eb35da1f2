// Stand-in for Minecraft 1.21.1's BundleItem (net.minecraft.item.BundleItem, intermediary class_5537).
package net.minecraft;

public class class_5537 extends class_1792 {
    public class_5537(class_1792.class_1793 settings) { super(settings); }
}
