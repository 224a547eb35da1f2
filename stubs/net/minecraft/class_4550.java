// Stand-in for Minecraft 1.21.1's BlockPredicate (net.minecraft.predicate.BlockPredicate, intermediary class_4550).
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.List;
import java.util.Optional;

/** Conditions on a block: which blocks ("id", "#tag" or a list of ids) and which property values. */
public record class_4550(Optional<class_6885<class_2248>> comp_2688, Optional<class_4559> comp_2689) {  // blocks, state
    private static final Codec<class_6885<class_2248>> BLOCKS_CODEC = Codec.either(Codec.STRING, Codec.STRING.listOf()).xmap(
            e -> e.map(s -> s.startsWith("#")
                            ? (class_6885<class_2248>) class_7923.field_41175.method_40260(class_6862.method_40092(class_7924.field_41254, class_2960.method_60654(s.substring(1))))
                            : class_6885.method_40246(class_7923.field_41175.method_47983(class_7923.field_41175.method_10223(class_2960.method_60654(s)))),
                    ids -> class_6885.method_40242(ids.stream().map(id -> class_7923.field_41175.method_47983(class_7923.field_41175.method_10223(class_2960.method_60654(id)))).toList())),
            list -> list.method_45925().<com.mojang.datafixers.util.Either<String, List<String>>>map(tag -> com.mojang.datafixers.util.Either.left("#" + tag.comp_327()))
                    .orElseGet(() -> com.mojang.datafixers.util.Either.right(list.method_40239().map(e -> e.method_40230().map(k -> k.method_29177().toString()).orElse("")).toList())));
    public static final Codec<class_4550> field_45723 = com.mojang.serialization.codecs.RecordCodecBuilder.create(i -> i.group(
            BLOCKS_CODEC.optionalFieldOf("blocks").forGetter(class_4550::comp_2688),
            class_4559.field_45777.optionalFieldOf("state").forGetter(class_4550::comp_2689)
    ).apply(i, class_4550::new));  // CODEC

    /**
     * Unlike Minecraft's BlockPredicate, which also carries an optional nbt condition checked
     * against the block entity, this stub tests only the blocks and the state.
     */
    public boolean method_57147(class_2694 pos) {  // test
        class_2680 state = pos.method_11681();
        if (comp_2688.isPresent()) {
            class_6885<class_2248> blocks = comp_2688.get();
            class_6880<class_2248> entry = class_7923.field_41175.method_47983(state.method_26204());
            boolean in = blocks.method_45925().map(entry::method_40220).orElseGet(() -> blocks.method_40241(entry));
            if (!in) return false;
        }
        return comp_2689.isEmpty() || comp_2689.get().method_22514(state);
    }
}
