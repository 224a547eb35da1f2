// Stand-in for Minecraft 1.21.1's PlaceableOnWaterItem (net.minecraft.item.PlaceableOnWaterItem, intermediary class_1841).
package net.minecraft;

public class class_1841 extends class_1747 {
    public class_1841(class_2248 arg0, class_1792.class_1793 arg1) { super(arg0, arg1); }
}
