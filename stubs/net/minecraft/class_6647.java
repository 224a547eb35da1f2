// Stand-in for Minecraft 1.21.1's BlockPredicateType (net.minecraft.world.gen.blockpredicate.BlockPredicateType, intermediary class_6647).
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;

/** A registered kind of block predicate: the codec of its kind. The vanilla kinds the stand-in has are registered here. */
@FunctionalInterface
public interface class_6647<P extends class_6646> {
    /**
     * Only these three kinds are registered here. The predicates class_6646 builds for blocks,
     * fluids or an unobstructed cell are lambdas with no type, so they cannot be encoded through
     * the dispatch codec. Minecraft registers a kind for each of those as well.
     */
    class_6647<MatchingBlockTag> field_35063 = register("matching_block_tag", MatchingBlockTag.CODEC);  // MATCHING_BLOCK_TAG
    class_6647<AnyOf> field_35068 = register("any_of", AnyOf.CODEC);  // ANY_OF
    class_6647<AllOf> field_35069 = register("all_of", AllOf.CODEC);  // ALL_OF

    MapCodec<? extends P> codec();

    private static <P extends class_6646> class_6647<P> register(String id, MapCodec<P> codec) {
        return class_2378.method_10226(class_7923.field_41142, id, () -> codec);
    }

    /** The block at an offset is in a tag. */
    record MatchingBlockTag(class_2382 offset, class_6862<class_2248> tag) implements class_6646 {
        static final MapCodec<MatchingBlockTag> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                class_2382.OFFSET_CODEC.optionalFieldOf("offset", class_2382.field_11176).forGetter(MatchingBlockTag::offset),
                class_6862.method_40090(class_7924.field_41254).fieldOf("tag").forGetter(MatchingBlockTag::tag)
        ).apply(instance, MatchingBlockTag::new));

        @Override
        public boolean test(class_5281 world, class_2338 pos) { return world.method_8320(pos.method_10081(offset)).method_26164(tag); }

        @Override
        public class_6647<?> method_38873() { return field_35063; }
    }

    /** Every predicate passes. */
    record AllOf(List<class_6646> predicates) implements class_6646 {
        static final MapCodec<AllOf> CODEC = class_6646.field_35054.listOf().fieldOf("predicates").xmap(AllOf::new, AllOf::predicates);

        @Override
        public boolean test(class_5281 world, class_2338 pos) { return predicates.stream().allMatch(predicate -> predicate.test(world, pos)); }

        @Override
        public class_6647<?> method_38873() { return field_35069; }
    }

    /** Some predicate passes. */
    record AnyOf(List<class_6646> predicates) implements class_6646 {
        static final MapCodec<AnyOf> CODEC = class_6646.field_35054.listOf().fieldOf("predicates").xmap(AnyOf::new, AnyOf::predicates);

        @Override
        public boolean test(class_5281 world, class_2338 pos) { return predicates.stream().anyMatch(predicate -> predicate.test(world, pos)); }

        @Override
        public class_6647<?> method_38873() { return field_35068; }
    }
}
