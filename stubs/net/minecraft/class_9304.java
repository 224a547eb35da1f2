// Stand-in for Minecraft 1.21.1's ItemEnchantmentsComponent (net.minecraft.component.type.ItemEnchantmentsComponent, intermediary class_9304).
package net.minecraft;

import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;
import java.util.Set;

/** The enchantments on a stack, each with its level. */
public class class_9304 {
    public static final class_9304 field_49385 = new class_9304(new Object2IntOpenHashMap<>(), true);  // DEFAULT

    final Object2IntOpenHashMap<class_6880<class_1887>> enchantments;
    final boolean showInTooltip;

    /**
     * The stub stores the map as given and never checks the levels in it, unlike Minecraft, whose
     * constructor throws an IllegalArgumentException for any level below 0 or above 255.
     */
    public class_9304(Object2IntOpenHashMap<class_6880<class_1887>> enchantments, boolean showInTooltip) {
        this.enchantments = enchantments;
        this.showInTooltip = showInTooltip;
    }

    public Set<class_6880<class_1887>> method_57534() { return java.util.Collections.unmodifiableSet(enchantments.keySet()); }  // getEnchantments
    public int method_57536(class_6880<class_1887> enchantment) { return enchantments.getInt(enchantment); }  // getLevel
    public Set<Object2IntMap.Entry<class_6880<class_1887>>> method_57539() { return java.util.Collections.unmodifiableSet(enchantments.object2IntEntrySet()); }  // getEnchantmentEntries
    public int method_57541() { return enchantments.size(); }  // getSize
    public boolean method_57543() { return enchantments.isEmpty(); }  // isEmpty

    @Override
    public boolean equals(Object o) { return o instanceof class_9304 c && c.showInTooltip == showInTooltip && c.enchantments.equals(enchantments); }

    @Override
    public int hashCode() { return enchantments.hashCode() * 31 + (showInTooltip ? 1 : 0); }

    @Override
    public String toString() { return "ItemEnchantments{enchantments=" + enchantments + ", showInTooltip=" + showInTooltip + "}"; }

    /** Builds an enchantments component from an existing one. */
    public static class class_9305 {
        private final Object2IntOpenHashMap<class_6880<class_1887>> enchantments = new Object2IntOpenHashMap<>();
        private final boolean showInTooltip;

        public class_9305(class_9304 base) {
            this.enchantments.putAll(base.enchantments);
            this.showInTooltip = base.showInTooltip;
        }

        public void method_57547(class_6880<class_1887> enchantment, int level) {  // set
            if (level <= 0) enchantments.removeInt(enchantment);
            else enchantments.put(enchantment, Math.min(level, 255));
        }

        public class_9304 method_57549() { return new class_9304(new Object2IntOpenHashMap<>(enchantments), showInTooltip); }  // build
    }
}
