// Stand-in for Minecraft 1.21.1's ArmorTrim (net.minecraft.item.trim.ArmorTrim, intermediary class_8053).
package net.minecraft;

import java.util.function.Function;

/** An armor trim: its material and pattern, and whether the tooltip shows it. */
public class class_8053 {
    private final class_6880<class_8054> material;
    private final class_6880<class_8056> pattern;
    private final boolean showInTooltip;

    public class_8053(class_6880<class_8054> material, class_6880<class_8056> pattern) { this(material, pattern, true); }
    public class_8053(class_6880<class_8054> material, class_6880<class_8056> pattern, boolean showInTooltip) {
        this.material = material;
        this.pattern = pattern;
        this.showInTooltip = showInTooltip;
    }
    /**
     * Both model id functions are ignored here; the game's class stores them.
     */
    public class_8053(class_6880<class_8054> material, class_6880<class_8056> pattern, boolean showInTooltip,
            Function<?, ?> leggingsModelId, Function<?, ?> genericModelId) {
        this(material, pattern, showInTooltip);
    }
    public class_6880<class_8054> method_48431() { return material; }  // getMaterial

    @Override
    public boolean equals(Object o) {
        return o instanceof class_8053 other && showInTooltip == other.showInTooltip
                && material.equals(other.material) && pattern.equals(other.pattern);
    }

    @Override
    public int hashCode() { return java.util.Objects.hash(material, pattern, showInTooltip); }
}
