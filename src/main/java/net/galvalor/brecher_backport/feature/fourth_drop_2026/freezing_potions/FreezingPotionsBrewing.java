package net.galvalor.brecher_backport.feature.fourth_drop_2026.freezing_potions;

import java.util.function.Supplier;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1845;
import net.minecraft.class_1847;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.feature.FeatureState;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_ball.IceBallContent;

/**
 * The Freezing mixes and the brewing-stand gate on results. The loader adapters
 * (FabricPotionBrewing, NeoForgePotionBrewing) hand each brewing registry builder to
 * {@link #addMixes}; whatever recipe produced it, a Freezing result is then refused while
 * freezing_potions is off, including mixes that another mod or a data pack adds.
 */
public final class FreezingPotionsBrewing {
    /**
     * Set while allowsMix evaluates the real mix. The mix it calls is itself gated by gateResult,
     * which would hand back the input and hide the Freezing result being judged.
     */
    private static final ThreadLocal<Boolean> PROBING = ThreadLocal.withInitial(() -> false);

    private FreezingPotionsBrewing() {}

    /**
     * Adds the Freezing mixes to a brewing registry being built. The mixes are always added; the
     * gate below hides them while freezing_potions is off, so toggling it needs no rebuild.
     */
    public static void addMixes(class_1845.class_9665 builder) {
        // The registry is built at server start, after registration, so the holders are read
        // here rather than when the adapter hooks in. Without the freezing_potions or ice_ball
        // registrar in the roster there is nothing to brew.
        if (!FreezingPotions.FREEZING.isSet() || !FreezingPotions.LONG_FREEZING.isSet()
                || !IceBallContent.ITEM.isSet()) {
            Constants.LOG.warn("Freezing potion mixes skipped: potions or ice ball not registered");
            return;
        }
        // Same shape as a vanilla base ingredient: ice ball on water gives Mundane, on Awkward
        // gives Freezing; redstone then extends Freezing. There is no strong or corrupted
        // Freezing.
        builder.method_59705(class_1847.field_8991, IceBallContent.ITEM.get(), class_1847.field_8967);
        builder.method_59705(class_1847.field_8999, IceBallContent.ITEM.get(), FreezingPotions.freezing());
        builder.method_59705(FreezingPotions.freezing(), class_1802.field_8725, FreezingPotions.longFreezing());
    }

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
