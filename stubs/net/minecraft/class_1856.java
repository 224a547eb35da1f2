// Stand-in for Minecraft 1.21.1's Ingredient (net.minecraft.recipe.Ingredient, intermediary class_1856).
package net.minecraft;

import java.util.List;

/** Matches stacks whose item is one of a list, or in a tag. */
public class class_1856 implements java.util.function.Predicate<class_1799> {
    public static com.mojang.serialization.Codec<class_1856> field_46095;  // ALLOW_EMPTY_CODEC
    public static class_9139<class_9129, class_1856> field_48355;  // PACKET_CODEC
    public static final class_1856 field_9017 = new class_1856(List.of(), null);  // EMPTY

    private final List<class_1792> items;
    private final class_6862<class_1792> tag;

    private class_1856(List<class_1792> items, class_6862<class_1792> tag) {
        this.items = items;
        this.tag = tag;
    }

    public static class_1856 method_8091(class_1935... items) {  // ofItems
        return new class_1856(java.util.Arrays.stream(items).map(class_1935::method_8389).toList(), null);
    }

    public static class_1856 method_8106(class_6862<class_1792> tag) { return new class_1856(List.of(), tag); }  // fromTag

    /** Whether the stack matches. */
    public boolean method_8093(class_1799 stack) {  // test
        if (stack == null || stack.method_7960()) return items.isEmpty() && tag == null;
        if (tag != null) return stack.method_31573(tag);
        return items.contains(stack.method_7909());
    }

    @Override
    public boolean test(class_1799 stack) { return method_8093(stack); }

    public static class class_1859 {
    }
}
