// Stand-in for Minecraft 1.21.1's Ingredient (net.minecraft.recipe.Ingredient, intermediary class_1856).
package net.minecraft;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

/** Matches stacks whose item is one of its entries: single items or item tags. */
public class class_1856 implements java.util.function.Predicate<class_1799> {
    public static final class_1856 field_9017 = new class_1856(Stream.empty());  // EMPTY
    /** One entry object or a list of them; an empty list is the empty ingredient. */
    public static final Codec<class_1856> field_46095 = createCodec(true);  // ALLOW_EMPTY_CODEC
    /** As {@link #field_46095}, but an empty list is refused. */
    public static final Codec<class_1856> field_46096 = createCodec(false);  // DISALLOW_EMPTY_CODEC
    /** The matching stacks, as a list of stacks. */
    public static final class_9139<class_9129, class_1856> field_48355 = class_1799.field_48349
            .method_56433(class_9135.method_56363())
            .method_56432(stacks -> new class_1856(stacks.stream().map(class_1856.class_1857::new)),
                    ingredient -> Arrays.asList(ingredient.matchingStacks()));  // PACKET_CODEC

    private final class_1856.class_1859[] entries;

    private class_1856(Stream<? extends class_1856.class_1859> entries) {
        this.entries = entries.toArray(class_1856.class_1859[]::new);
    }

    private class_1856(class_1856.class_1859[] entries) {
        this.entries = entries;
    }

    private static Codec<class_1856> createCodec(boolean allowEmpty) {
        Codec<class_1856.class_1859[]> list = class_1856.class_1859.CODEC.listOf().comapFlatMap(entries -> !allowEmpty && entries.isEmpty()
                ? DataResult.error(() -> "Item array cannot be empty, at least one item must be defined")
                : DataResult.success(entries.toArray(class_1856.class_1859[]::new)), List::of);
        // Unlike the game's codec, encoding never fails here: an ingredient with no entries is
        // written as an empty list even through field_46096, where the game returns the same error
        // as on decoding.
        return Codec.either(list, class_1856.class_1859.CODEC).xmap(
                either -> either.map(class_1856::new, entry -> new class_1856(new class_1856.class_1859[]{entry})),
                ingredient -> ingredient.entries.length == 1
                        ? Either.right(ingredient.entries[0])
                        : Either.left(ingredient.entries));
    }

    public static class_1856 method_8091(class_1935... items) {  // ofItems
        return new class_1856(Arrays.stream(items).map(item -> new class_1856.class_1857(new class_1799(item))));
    }

    public static class_1856 method_8106(class_6862<class_1792> tag) {  // fromTag
        return new class_1856(Stream.of(new class_1856.class_1858(tag)));
    }

    /** The stacks this ingredient matches, one per item (a tag's items as far as they are bound). */
    private class_1799[] matchingStacks() {
        // Rebuilt on every call, whereas the game's ingredient computes this array once and keeps
        // it.
        List<class_1799> stacks = new ArrayList<>();
        for (class_1856.class_1859 entry : entries) stacks.addAll(entry.stacks());
        return stacks.toArray(class_1799[]::new);
    }

    /** Whether the stack matches. */
    public boolean method_8093(class_1799 stack) {  // test
        if (stack == null) return false;
        if (stack.method_7960()) return entries.length == 0;
        // Tag entries test the stack's own tags on each call, whereas the game compares against
        // its cached matching stacks, so a tag rebound after first use can give a different answer
        // there.
        for (class_1856.class_1859 entry : entries) {
            if (entry.matches(stack)) return true;
        }
        return false;
    }

    @Override
    public boolean test(class_1799 stack) { return method_8093(stack); }

    /** One entry of an ingredient. */
    public interface class_1859 {  // Entry
        Codec<class_1856.class_1859> CODEC = Codec.xor(class_1856.class_1857.CODEC, class_1856.class_1858.CODEC).xmap(
                either -> either.map(stack -> stack, tag -> tag),
                entry -> entry instanceof class_1856.class_1858 tag ? Either.right(tag)
                        : Either.left((class_1856.class_1857) entry));

        List<class_1799> stacks();

        boolean matches(class_1799 stack);
    }

    /** A single item. */
    public record class_1857(class_1799 stack) implements class_1856.class_1859 {  // StackEntry
        static final Codec<class_1856.class_1857> CODEC = class_1799.field_47312
                .xmap(item -> new class_1856.class_1857(new class_1799(item.comp_349())), entry -> entry.stack.method_41409())
                .fieldOf("item").codec();

        @Override
        public List<class_1799> stacks() { return List.of(stack); }

        @Override
        public boolean matches(class_1799 other) { return other.method_31574(stack.method_7909()); }
    }

    /** Every item of a tag. */
    public record class_1858(class_6862<class_1792> tag) implements class_1856.class_1859 {  // TagEntry
        static final Codec<class_1856.class_1858> CODEC = class_6862.method_40090(class_7924.field_41197)
                .xmap(class_1856.class_1858::new, class_1856.class_1858::tag)
                .fieldOf("tag").codec();

        @Override
        public List<class_1799> stacks() {
            List<class_1799> stacks = new ArrayList<>();
            class_7923.field_41178.method_40266(tag).ifPresent(list -> list.method_40239().forEach(entry -> stacks.add(new class_1799(entry))));
            return stacks;
        }

        @Override
        public boolean matches(class_1799 other) { return other.method_31573(tag); }
    }
}
