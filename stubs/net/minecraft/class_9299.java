// Stand-in for Minecraft 1.21.1's TooltipAppender (net.minecraft.item.tooltip.TooltipAppender, intermediary class_9299).
package net.minecraft;

public interface class_9299 {
    void method_57409(class_1792.class_9635 context, java.util.function.Consumer<class_2561> tooltip, class_1836 type);  // appendTooltip
}
