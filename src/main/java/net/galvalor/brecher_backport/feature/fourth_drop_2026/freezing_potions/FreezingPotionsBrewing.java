package net.galvalor.brecher_backport.feature.fourth_drop_2026.freezing_potions;

import java.util.function.Supplier;

import net.minecraft.class_1799;
import net.galvalor.brecher_backport.feature.FeatureState;

/**
 * The brewing-stand gate on results: whatever recipe produced it, a Freezing result is refused
 * while freezing_potions is off, including mixes that another mod or a data pack adds.
 */
public final class FreezingPotionsBrewing {
    /**
     * Set while allowsMix evaluates the real mix. The mix it calls is itself gated by gateResult,
     * which would hand back the input and hide the Freezing result being judged.
     */
    private static final ThreadLocal<Boolean> PROBING = ThreadLocal.withInitial(() -> false);

    private FreezingPotionsBrewing() {}

    /**
     * A vanilla match stays a match unless its output is a Freezing potion the state hides. The
     * mix is only computed when the feature is off, since only then can it change the answer.
     */
    public static boolean allowsMix(boolean vanillaResult, Supplier<class_1799> mixResult, FeatureState state) {
        if (!vanillaResult || state.isEnabled(FreezingPotions.FEATURE)) {
            return vanillaResult;
        }
        boolean outer = PROBING.get();
        PROBING.set(true);
        try {
            return !FreezingPotions.hides(mixResult.get(), state);
        } finally {
            PROBING.set(outer);
        }
    }

    /**
     * Returns the very input instance for a hidden Freezing result, which is what vanilla returns
     * when no recipe applies, so the bottle stays as it was.
     */
    public static class_1799 gateResult(class_1799 input, class_1799 result, FeatureState state) {
        if (PROBING.get() || !FreezingPotions.hides(result, state)) {
            return result;
        }
        return input;
    }
}
