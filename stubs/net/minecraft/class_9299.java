// Stand-in for Minecraft 1.21.1's TooltipAppender (net.minecraft.item.tooltip.TooltipAppender, intermediary class_9299).
package net.minecraft;

public interface class_9299 {
    public default void method_57409(class_1792.class_9635 arg0, java.util.function.Consumer arg1, class_1836 arg2) {}  // appendTooltip
}
