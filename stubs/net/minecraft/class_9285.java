// Stand-in for Minecraft 1.21.1's AttributeModifiersComponent (net.minecraft.component.type.AttributeModifiersComponent, intermediary class_9285).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** The attribute modifiers an item stack gives, each for a slot. */
public record class_9285(List<class_9285.class_9287> comp_2393, boolean comp_2394) {  // modifiers, showInTooltip
    public static final class_9285 field_49326 = new class_9285(List.of(), true);  // DEFAULT

    public static class_9285.class_9286 method_57480() { return new class_9286(); }  // builder

    /** The base value with every modifier for the slot applied, in vanilla's operation order. */
    public double method_57481(double base, class_1304 slot) {  // applyOperations
        double value = base;
        for (class_9287 entry : comp_2393) {
            if (!entry.comp_2397().method_57286(slot)) continue;
            if (entry.comp_2396().comp_2450() == class_1322.class_1323.field_6328) value += entry.comp_2396().comp_2449();
        }
        double result = value;
        for (class_9287 entry : comp_2393) {
            if (!entry.comp_2397().method_57286(slot)) continue;
            if (entry.comp_2396().comp_2450() == class_1322.class_1323.field_6330) result += value * entry.comp_2396().comp_2449();
        }
        for (class_9287 entry : comp_2393) {
            if (!entry.comp_2397().method_57286(slot)) continue;
            if (entry.comp_2396().comp_2450() == class_1322.class_1323.field_6331) result *= 1.0 + entry.comp_2396().comp_2449();
        }
        return result;
    }

    /** Collects modifiers in order. */
    public static class class_9286 {
        private final List<class_9285.class_9287> entries = new ArrayList<>();

        class_9286() {}

        public class_9285.class_9286 method_57487(class_6880<class_1320> attribute, class_1322 modifier, class_9274 slot) {  // add
            entries.add(new class_9287(attribute, modifier, slot));
            return this;
        }

        public class_9285 method_57486() { return new class_9285(List.copyOf(entries), true); }  // build
    }

    /** One modifier of one attribute for one slot. */
    public record class_9287(class_6880<class_1320> comp_2395, class_1322 comp_2396, class_9274 comp_2397) {  // attribute, modifier, slot
    }
}
