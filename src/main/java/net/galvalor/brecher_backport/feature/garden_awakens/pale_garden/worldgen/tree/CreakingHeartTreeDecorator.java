/*
 * Tree decorator that may place one dormant, natural creaking heart in a generated tree. It runs
 * only when the "pale_oak_trees" feature is on and a random draw falls below its probability.
 * method_23469 hands the context's position list and random to selectCandidate, along with a
 * predicate built from surroundedByLogs. It then writes naturalHeart() at the chosen position
 * through the context. The random source drives both the probability roll and the order in which
 * candidates are tried.
 */
package net.galvalor.brecher_backport.feature.garden_awakens.pale_garden.worldgen.tree;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.class_156;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_3481;
import net.minecraft.class_4662;
import net.minecraft.class_4663;
import net.minecraft.class_5819;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.garden_awakens.creaking.CreakingContent;
import net.galvalor.brecher_backport.feature.garden_awakens.creaking.CreakingHeartBlock;
import net.galvalor.brecher_backport.feature.garden_awakens.creaking.CreakingHeartState;

public final class CreakingHeartTreeDecorator extends class_4662 {
    /**
     * Decoding rejects probabilities outside 0.0 to 1.0, and encoding reads the value back through
     * probability().
     */
    public static final MapCodec<CreakingHeartTreeDecorator> CODEC =
            Codec.floatRange(0.0F, 1.0F).fieldOf("probability")
                    .xmap(CreakingHeartTreeDecorator::new, CreakingHeartTreeDecorator::probability);

    private final float probability;

    public CreakingHeartTreeDecorator(float probability) {
        this.probability = probability;
    }

    @Override
    protected class_4663<?> method_28893() {
        return PaleOakTreesContent.CREAKING_HEART_DECORATOR.get();
    }

    @Override
    public void method_23469(class_4662.class_7402 context) {
        // Returns without placing when the feature is off, when the context's list is empty, or
        // when the random float is not below probability. With probability 0.3, a draw of 0.5
        // returns and a draw of 0.2 continues.
        if (!featureEnabled() || context.method_43321().isEmpty()
                || context.method_43320().method_43057() >= probability) {
            return;
        }

        // At most one heart is written per call. If no position passes the neighbour check, the
        // Optional is empty and nothing is placed.
        selectCandidate(
                context.method_43321(),
                position -> surroundedByLogs(context, position),
                context.method_43320()
        ).ifPresent(position -> context.method_43318(position, naturalHeart()));
    }

    /**
     * Package-visible and independent of the context, so it can be driven with any list, predicate
     * and random. It passes a copy of logs, not the caller's list, to class_156.method_43028 with
     * random. It then returns the first entry of that copy the predicate accepts, or empty when
     * none does.
     */
    static Optional<class_2338> selectCandidate(
            List<class_2338> logs,
            Predicate<class_2338> surroundedByLogs,
            class_5819 random
    ) {
        List<class_2338> candidates = new ArrayList<>(logs);
        class_156.method_43028(candidates, random);
        return candidates.stream().filter(surroundedByLogs).findFirst();
    }

    /**
     * Returns false at the first class_2350 value whose neighbouring block fails the
     * class_3481.field_15475 tag test, so every direction must pass for a true result.
     */
    private static boolean surroundedByLogs(class_4662.class_7402 context, class_2338 position) {
        for (class_2350 direction : class_2350.values()) {
            if (!context.method_43316().method_16358(
                    position.method_10093(direction),
                    state -> state.method_26164(class_3481.field_15475)
            )) {
                return false;
            }
        }
        return true;
    }

    /**
     * The game test requires a placed heart to carry exactly these two values: STATE DORMANT and
     * NATURAL true.
     */
    static class_2680 naturalHeart() {
        return CreakingContent.HEART_BLOCK.get().method_9564()
                .method_11657(CreakingHeartBlock.STATE, CreakingHeartState.DORMANT)
                .method_11657((class_2769) CreakingHeartBlock.NATURAL, true);
    }

    float probability() {
        return probability;
    }

    /**
     * Read on every decoration call rather than stored at construction, so a single decorator
     * instance follows the flag's current value.
     */
    private static boolean featureEnabled() {
        return CommonInit.features().isEnabled("pale_oak_trees");
    }
}
