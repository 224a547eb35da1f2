// Stand-in for Minecraft 1.21.1's FireChargeItem (net.minecraft.item.FireChargeItem, intermediary class_1778).
package net.minecraft;

public class class_1778 extends class_1792 implements class_9463 {
    public class_1778(class_1792.class_1793 settings) { super(settings); }
}
