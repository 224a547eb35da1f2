// Stand-in for Minecraft 1.21.1's DyedColorComponent (net.minecraft.component.type.DyedColorComponent, intermediary class_9282).
package net.minecraft;

import java.util.List;

/** The color a dyeable item was dyed. */
public record class_9282(int comp_2384, boolean comp_2385) {  // rgb, showInTooltip

    /** The stack's dye color, opaque, or the fallback when it has none. */
    public static int method_57470(class_1799 stack, int defaultColor) {  // getColor
        class_9282 dyed = stack.method_57824(class_9334.field_49644);
        return dyed != null ? 0xFF000000 | dyed.comp_2384() : defaultColor;
    }

    /** A one-item copy of the stack dyed with the dyes mixed into its current color (vanilla's averaging). */
    public static class_1799 method_57471(class_1799 stack, List<class_1769> dyes) {  // setColor
        class_1799 copy = stack.method_46651(1);
        int red = 0, green = 0, blue = 0, brightness = 0, count = 0;
        class_9282 existing = copy.method_57824(class_9334.field_49644);
        if (existing != null) {
            int r = existing.comp_2384() >> 16 & 0xFF, g = existing.comp_2384() >> 8 & 0xFF, b = existing.comp_2384() & 0xFF;
            brightness += Math.max(r, Math.max(g, b));
            red += r; green += g; blue += b;
            count++;
        }
        for (class_1769 dye : dyes) {
            int color = dye.method_7802().method_7787();
            int r = color >> 16 & 0xFF, g = color >> 8 & 0xFF, b = color & 0xFF;
            brightness += Math.max(r, Math.max(g, b));
            red += r; green += g; blue += b;
            count++;
        }
        if (count == 0) return copy;
        int r = red / count, g = green / count, b = blue / count;
        float average = (float) brightness / count;
        float max = Math.max(r, Math.max(g, b));
        if (max > 0) {
            r = (int) (r * average / max);
            g = (int) (g * average / max);
            b = (int) (b * average / max);
        }
        int rgb = (r << 16) | (g << 8) | b;
        copy.method_57379(class_9334.field_49644, new class_9282(rgb, existing == null || existing.comp_2385()));
        return copy;
    }
}
