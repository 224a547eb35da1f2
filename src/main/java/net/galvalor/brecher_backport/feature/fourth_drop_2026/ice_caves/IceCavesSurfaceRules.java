/*
 * Provides surface rules that, inside ICE_CAVES, choose calcite or packed ice from the ice cave
 * gradient noise sampled at each position. prependSurface puts the biome branch before the
 * original rule, with a fixed fallback state; appendUndergroundForSelectedLocal puts the bands
 * after the original, only when preliminary equals expected. The overloads without a flag read the
 * feature state from CommonInit, and a false flag returns the original unchanged. BandsRuleSource
 * reads the noise from the context's random state and maps each value through stateFor.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_caves;

import com.mojang.serialization.MapCodec;

import java.util.Objects;

import net.minecraft.class_2246;
import net.minecraft.class_2680;
import net.minecraft.class_5216;
import net.minecraft.class_6686;
import net.minecraft.class_6725;
import net.minecraft.class_7243;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.mixin.accessor.SurfaceRuleContextAccessor;

/**
 * Ice Caves surface rules: calcite and packed-ice bands picked from the
 * ice cave gradient noise.
 */
public final class IceCavesSurfaceRules
        extends class_6686 {
    private static final BandsRuleSource BANDS = new BandsRuleSource();

    private IceCavesSurfaceRules() {
    }

    /** Prepends the Ice Caves surface rule before the original rule. */
    public static class_6686.class_6708 prependSurface(
            class_6686.class_6708 original) {
        return prependSurface(original, enabled());
    }

    /** Form with an explicit enabled flag. */
    public static class_6686.class_6708 prependSurface(
            class_6686.class_6708 original, boolean enabled) {
        Objects.requireNonNull(original, "original");
        if (!enabled) return original;
        // Inside the biome BANDS is tried first; where it gives null (band NONE) the inner
        // sequence falls to field_10340, so the biome branch always yields a block and original
        // only runs outside ICE_CAVES.
        return class_6686.method_39050(
                class_6686.method_39049(
                        class_6686.method_39055(IceCavesRegistrar.ICE_CAVES),
                        class_6686.method_39050(BANDS,
                                class_6686.method_39047(class_2246.field_10340.method_9564()))),
                original);
    }

    /**
     * Appends the Ice Caves band rule after the original rule, only when the
     * preliminary flag matches the expected one.
     */
    public static class_6686.class_6708 appendUndergroundForSelectedLocal(
            class_6686.class_6708 original, boolean preliminary,
            boolean expected) {
        return appendUndergroundForSelectedLocal(original, preliminary, expected,
                enabled());
    }

    public static class_6686.class_6708 appendUndergroundForSelectedLocal(
            class_6686.class_6708 original, boolean preliminary,
            boolean expected, boolean enabled) {
        Objects.requireNonNull(original, "original");
        // A flag mismatch returns the same instance, so callers can wrap both cases
        // unconditionally.
        if (!enabled || preliminary != expected) return original;
        // Appended last, so the bands only fill positions where original gave no state.
        return class_6686.method_39050(original,
                class_6686.method_39049(
                        class_6686.method_39055(IceCavesRegistrar.ICE_CAVES), BANDS));
    }

    /** The Ice Caves biome condition around the vanilla surface rule. */
    public static class_6686.class_6708 dataPatch() {
        // Wraps the method_39134 rule in the ICE_CAVES condition, without the bands.
        return class_6686.method_39049(
                class_6686.method_39055(IceCavesRegistrar.ICE_CAVES),
                class_6725.method_39134());
    }

    /** Picks the surface band for a gradient noise value. */
    public static Band band(double n) {
        // Ranges share endpoints and the first match wins: -0.5 gives CALCITE, 0.2 PACKED_ICE, 0.3
        // CALCITE, 0.5 PACKED_ICE; 0.0 gives PACKED_ICE and 0.6 CALCITE; below -0.6, above 0.7 or
        // NaN gives NONE.
        if (n >= -0.6 && n <= -0.5) return Band.CALCITE;
        if (n >= -0.5 && n <= 0.2) return Band.PACKED_ICE;
        if (n >= 0.2 && n <= 0.3) return Band.CALCITE;
        if (n >= 0.3 && n <= 0.5) return Band.PACKED_ICE;
        if (n >= 0.5 && n <= 0.7) return Band.CALCITE;
        return Band.NONE;
    }
    public enum Band { CALCITE, PACKED_ICE, NONE }
    /**
     * NONE maps to null, which leaves the position to the next rule in the enclosing sequence.
     */
    public static class_2680 stateFor(double n) {
        return switch (band(n)) {
            case CALCITE -> class_2246.field_27114.method_9564();
            case PACKED_ICE -> class_2246.field_10225.method_9564();
            case NONE -> null;
        };
    }

    private static boolean enabled() {
        return CommonInit.features().isEnabled(IceCavesRegistrar.FEATURE);
    }

    private static final class BandsRuleSource
            implements class_6686.class_6708 {
        /**
         * The source holds no state, so a unit codec decodes it to a fresh equivalent instance.
         */
        private static final class_7243<BandsRuleSource> CODEC =
                class_7243.method_42116(MapCodec.unit(new BandsRuleSource()));

        @Override public class_7243<? extends class_6686.class_6708> method_39061() {
            return CODEC;
        }

        @Override public class_6686.class_6715 apply(
                class_6686.class_6694 context) {
            // The noise is looked up once per apply call; the cast through Object lets the context
            // be viewed as the accessor interface added by the mixin.
            class_5216 gradient = ((SurfaceRuleContextAccessor) (Object) context)
                    .brecherBackport$getRandomState().method_41558(
                            IceCavesRegistrar.ICE_CAVE_GRADIENT);
            return (x, y, z) -> stateFor(gradient.method_27406(x, y, z));
        }
    }
}
