// Stand-in for Minecraft 1.21.1's BlockPredicate (net.minecraft.world.gen.blockpredicate.BlockPredicate, intermediary class_6646).
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.Arrays;
import java.util.List;
import java.util.function.BiPredicate;

/** A test of a position in a world being generated. */
public interface class_6646 extends BiPredicate<class_5281, class_2338> {
    /**
     * Reads and writes a predicate as {"type": id of its kind, ...} with the kinds of the block
     * predicate type registry (the stand-in's vanilla predicates have no registered kind).
     */
    Codec<class_6646> field_35054 = class_7923.field_41142.method_39673()
            .dispatch("type", class_6646::method_38873, class_6647::codec);  // BASE_CODEC

    /** The registered kind of this predicate; null for the stand-in's vanilla predicates. */
    default class_6647<?> method_38873() {  // getType
        return null;
    }

    static class_6646 method_38878(class_6646 first, class_6646 second) {  // bothOf
        return method_38882(first, second);
    }

    static class_6646 method_38882(class_6646... predicates) {  // allOf
        return new class_6647.AllOf(List.copyOf(Arrays.asList(predicates)));
    }

    static class_6646 method_38884(class_6646 first, class_6646 second) {  // eitherOf
        return new class_6647.AnyOf(List.of(first, second));
    }

    static class_6646 method_39907(class_6862<class_2248> tag) {  // matchingBlockTag
        return method_39908(new class_2382(0, 0, 0), tag);
    }

    static class_6646 method_39908(class_2382 offset, class_6862<class_2248> tag) {  // matchingBlockTag
        return new class_6647.MatchingBlockTag(offset, tag);
    }

    static class_6646 method_43290(class_2248... blocks) {  // matchingBlocks
        List<class_2248> list = List.copyOf(Arrays.asList(blocks));
        return (world, pos) -> {
            class_2680 state = world.method_8320(pos);
            return list.stream().anyMatch(state::method_27852);
        };
    }

    static class_6646 method_43291(class_3611... fluids) {  // matchingFluids
        List<class_3611> list = List.copyOf(Arrays.asList(fluids));
        return (world, pos) -> list.contains(world.method_8316(pos).method_15772());
    }

    /** No entity stands in the block's cell. */
    static class_6646 method_60285() {  // unobstructed
        return (world, pos) -> world.method_8335(null, new class_238(pos)).isEmpty();
    }
}
