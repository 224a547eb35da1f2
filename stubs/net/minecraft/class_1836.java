// Stand-in for Minecraft 1.21.1's TooltipType (net.minecraft.item.tooltip.TooltipType, intermediary class_1836).
package net.minecraft;

public interface class_1836 {
    public static class_1836.class_1837 field_41070 = null;
    public static class class_1837 {
    }
}
