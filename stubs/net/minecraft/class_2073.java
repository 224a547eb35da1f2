// Stand-in for Minecraft 1.21.1's ItemPredicate (net.minecraft.predicate.item.ItemPredicate, intermediary class_2073).
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.Optional;
import java.util.function.Predicate;

public record class_2073(Optional<class_6885<class_1792>> comp_1784, class_2096.class_2100 comp_1785) implements Predicate<class_1799> {  // items, count
    /** CODEC: items as a tag ("#ns:path") or an item id, and an optional exact count. */
    public static final Codec<class_2073> field_45754 = Codec.STRING.xmap(s -> {
        // Minecraft's ItemPredicate codec reads an object with items, count, components and
        // predicates fields. This stub reads a single string instead, decodes every predicate with
        // an ANY count, and encodes a direct item list as its first item only.
        if (s.startsWith("#")) {
            return class_2074.method_8973().method_8975(class_6862.method_40092(class_7924.field_41197, class_2960.method_60654(s.substring(1)))).method_8976();
        }
        return new class_2073(Optional.of(class_6885.method_40246(class_7923.field_41178.method_47983(class_7923.field_41178.method_10223(class_2960.method_60654(s))))),
                class_2096.class_2100.field_9708);
    }, p -> p.comp_1784().flatMap(list -> list.method_45925().map(tag -> "#" + tag.comp_327()))
            .orElseGet(() -> p.comp_1784().filter(l -> l.method_40247() > 0).flatMap(l -> l.method_40240(0).method_40230())
                    .map(k -> k.method_29177().toString()).orElse("minecraft:air")));

    public boolean method_8970(class_1799 stack) {  // test
        if (comp_1784.isPresent()) {
            class_6880<class_1792> entry = class_7923.field_41178.method_47983(stack.method_7909());
            class_6885<class_1792> items = comp_1784.get();
            boolean in = items.method_45925().map(tag -> stack.method_31573(tag)).orElseGet(() -> items.method_40241(entry));
            if (!in) return false;
        }
        return comp_1785.method_9054(stack.method_7947());
    }

    @Override
    public boolean test(class_1799 stack) { return method_8970(stack); }

    /** Builder. */
    public static class class_2074 {
        private Optional<class_6885<class_1792>> item = Optional.empty();
        private class_2096.class_2100 count = class_2096.class_2100.field_9708;

        private class_2074() {
        }

        public static class_2073.class_2074 method_8973() { return new class_2074(); }  // create

        public class_2073.class_2074 method_8975(class_6862<class_1792> tag) {  // tag
            this.item = Optional.of(class_7923.field_41178.method_40260(tag));
            return this;
        }

        public class_2073.class_2074 method_8974(class_2096.class_2100 count) {  // count
            this.count = count;
            return this;
        }

        public class_2073 method_8976() { return new class_2073(item, count); }  // build
    }
}
