// Stand-in for Minecraft 1.21.1's BannerPatternsComponent (net.minecraft.component.type.BannerPatternsComponent, intermediary class_9307).
package net.minecraft;

import java.util.List;

/** The pattern layers of a banner, bottom first. */
public record class_9307(List<class_9307.class_9308> comp_2428) {  // layers
    public static final class_9307 field_49404 = new class_9307(List.of());  // DEFAULT

    public class_9307 {
        comp_2428 = List.copyOf(comp_2428);
    }

    /** One layer: a pattern in a colour. */
    public record class_9308(class_6880<class_2582> comp_2429, class_1767 comp_2430) {  // pattern, color
    }
}
