// Stand-in for Minecraft 1.21.1's EggItem (net.minecraft.item.EggItem, intermediary class_1771).
package net.minecraft;

public class class_1771 extends class_1792 implements class_9463 {
    public class_1771(class_1792.class_1793 settings) { super(settings); }
}
