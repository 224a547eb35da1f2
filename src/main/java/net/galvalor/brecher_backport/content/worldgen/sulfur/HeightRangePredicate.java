/*
 * A block predicate that passes when a position's Y lies between two anchors, with both ends
 * included. Each anchor is either a vanilla vertical anchor or an offset from the chunk
 * generator's sea level; the anchor codec tells them apart by which form the data matches. On
 * every test call, both anchors are resolved against a class_5868 context built from the level's
 * chunk generator, and then the Y is compared with them.
 */
package net.galvalor.brecher_backport.content.worldgen.sulfur;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_2338;
import net.minecraft.class_2794;
import net.minecraft.class_2874;
import net.minecraft.class_5281;
import net.minecraft.class_5843;
import net.minecraft.class_5868;
import net.minecraft.class_6646;
import net.minecraft.class_6647;

public record HeightRangePredicate(HeightRangePredicate.TerminalAnchor minInclusive,
        HeightRangePredicate.TerminalAnchor maxInclusive) implements class_6646 {
    /**
     * There is no check that min is at or below max. If min resolves higher than max, the test
     * fails for every Y.
     */
    public static final MapCodec<HeightRangePredicate> CODEC = RecordCodecBuilder.mapCodec(instance -> instance
            .group(
                    TerminalAnchor.CODEC.fieldOf("min_inclusive").forGetter(HeightRangePredicate::minInclusive),
                    TerminalAnchor.CODEC.fieldOf("max_inclusive").forGetter(HeightRangePredicate::maxInclusive))
            .apply(instance, HeightRangePredicate::new));

    @Override
    public class_6647<?> method_38873() {
        return SulfurWorldgenContent.HEIGHT_RANGE.get();
    }

    @Override
    public boolean test(class_5281 level, class_2338 pos) {
        // The generator is reached through the level's server-side chunk source, and a fresh
        // context is built on each call.
        class_2794 generator = level.method_8410().method_14178().method_12129();
        class_5868 context = new class_5868(generator, level);
        // Both anchors are resolved with the same values: the context's min Y and height, and the
        // generator's sea level.
        int min = minInclusive.resolveY(context.method_30462(), context.method_30458(), generator.method_16398());
        int max = maxInclusive.resolveY(context.method_30462(), context.method_30458(), generator.method_16398());
        // For example, with min Y -64, min_inclusive above_bottom 8 resolves to -56. If
        // max_inclusive is relative_to_sea_level 0 and the sea level is 63, max resolves to 63, so
        // Y from -56 to 63 passes.
        return pos.method_10264() >= min && pos.method_10264() <= max;
    }

    public sealed interface TerminalAnchor permits VanillaAnchor, RelativeToSeaLevel {
        /**
         * Codec.xor fails to decode when the data matches both forms or neither form. A vanilla
         * anchor is decoded into a VanillaAnchor, and encoding unwraps it again. Because the
         * interface is sealed, the cast on the right-hand side only ever sees a
         * RelativeToSeaLevel.
         */
        Codec<TerminalAnchor> CODEC = Codec.xor(class_5843.field_28915, RelativeToSeaLevel.CODEC)
                .xmap(
                        either -> either.map(VanillaAnchor::new, anchor -> anchor),
                        anchor -> anchor instanceof VanillaAnchor vanilla
                                ? Either.left(vanilla.anchor())
                                : Either.right((RelativeToSeaLevel) anchor));

        int resolveY(int minY, int height, int seaLevel);
    }

    public record VanillaAnchor(class_5843 anchor) implements TerminalAnchor {
        @Override
        public int resolveY(int minY, int height, int seaLevel) {
            // An absolute anchor returns its Y as is, and above_bottom adds its offset to minY.
            // below_top counts down from the top block, minY + height - 1; with min Y -64 and
            // height 384, below_top 0 gives 319 and below_top 5 gives 314.
            if (anchor instanceof class_5843.class_5845 absolute) {
                return absolute.comp_508();
            }
            if (anchor instanceof class_5843.class_5844 aboveBottom) {
                return minY + aboveBottom.comp_507();
            }
            if (anchor instanceof class_5843.class_5846 belowTop) {
                return minY + height - 1 - belowTop.comp_509();
            }
            // Any anchor subtype other than the three handled above throws.
            throw new IllegalArgumentException("Unknown vertical anchor " + anchor);
        }
    }

    public record RelativeToSeaLevel(int offset) implements TerminalAnchor {
        /**
         * The offset is read from a single "relative_to_sea_level" field and is bounded by the two
         * class_2874 constants. Values outside that range fail to decode.
         */
        static final Codec<RelativeToSeaLevel> CODEC = Codec.intRange(class_2874.field_28136, class_2874.field_28135)
                .fieldOf("relative_to_sea_level")
                .xmap(RelativeToSeaLevel::new, RelativeToSeaLevel::offset)
                .codec();

        @Override
        public int resolveY(int minY, int height, int seaLevel) {
            // For example, with a sea level of 63, an offset of -10 resolves to 53.
            return seaLevel + offset;
        }
    }
}
