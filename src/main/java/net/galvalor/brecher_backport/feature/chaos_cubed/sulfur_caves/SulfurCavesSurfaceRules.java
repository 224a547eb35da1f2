/*
 * Builds surface rule pieces that paint SULFUR_CAVES with cinnabar and sulfur bands chosen from
 * the SULFUR_CAVE_GRADIENT noise. Each public method takes an existing rule and returns it
 * unchanged when the sulfur_caves_biome feature is off. When the feature is on, it combines that
 * rule with a rule gated on SULFUR_CAVES, placed before it for the surface and after it
 * underground. All of them share the single BANDS source, whose apply samples the noise at each
 * position and maps it through band to a block state.
 */
package net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves;

import com.mojang.serialization.MapCodec;

import java.util.Objects;

import net.minecraft.class_2246;
import net.minecraft.class_2680;
import net.minecraft.class_5216;
import net.minecraft.class_6686;
import net.minecraft.class_7243;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.mixin.accessor.SurfaceRuleContextAccessor;
import net.galvalor.brecher_backport.registry.ModContent;

public final class SulfurCavesSurfaceRules extends class_6686 {
    private static final BandsRuleSource BANDS = new BandsRuleSource();

    private SulfurCavesSurfaceRules() {
    }

    /**
     * Reads the feature flag at call time; the two-argument form below takes the flag explicitly.
     */
    public static class_6686.class_6708 prependSurface(final class_6686.class_6708 original) {
        return prependSurface(original, CommonInit.features().isEnabled("sulfur_caves_biome"));
    }

    public static class_6686.class_6708 prependSurface(final class_6686.class_6708 original, final boolean enabled) {
        // The null check runs before the flag check, so a null original throws even when the
        // feature is disabled.
        Objects.requireNonNull(original, "original");
        if (!enabled) return original;
        // Inside the SULFUR_CAVES condition, BANDS comes first and the plain field_10340 default
        // state second, and the whole rule is placed ahead of original.
        class_6686.class_6708 caves = class_6686.method_39049(
                class_6686.method_39055(SulfurCavesRegistrar.SULFUR_CAVES),
                class_6686.method_39050(
                        BANDS,
                        class_6686.method_39047(class_2246.field_10340.method_9564())));
        return class_6686.method_39050(caves, original);
    }

    public static class_6686.class_6708 appendUnderground(final class_6686.class_6708 original) {
        return appendUnderground(original, CommonInit.features().isEnabled("sulfur_caves_biome"));
    }

    public static class_6686.class_6708 appendUnderground(final class_6686.class_6708 original, final boolean enabled) {
        Objects.requireNonNull(original, "original");
        if (!enabled) return original;
        // Here the SULFUR_CAVES rule follows original and has no field_10340 entry, so gap
        // positions get nothing from it.
        return class_6686.method_39050(
                original,
                class_6686.method_39049(class_6686.method_39055(SulfurCavesRegistrar.SULFUR_CAVES), BANDS));
    }

    public static class_6686.class_6708 appendUndergroundForSelectedLocal(
            final class_6686.class_6708 original, final boolean usePreliminarySurface, final boolean slot31) {
        return appendUndergroundForSelectedLocal(original, usePreliminarySurface, slot31,
                CommonInit.features().isEnabled("sulfur_caves_biome"));
    }

    public static class_6686.class_6708 appendUndergroundForSelectedLocal(
            final class_6686.class_6708 original, final boolean usePreliminarySurface,
            final boolean slot31, final boolean enabled) {
        Objects.requireNonNull(original, "original");
        // Appends only when the two booleans match: true/true or false/false go on to
        // appendUnderground with the flag, while true/false returns original even when enabled.
        return usePreliminarySurface == slot31 ? appendUnderground(original, enabled) : original;
    }

    /** Classifies gradient noise into cinnabar and sulfur bands; values in the gaps yield NONE. */
    public static Band band(final double noise) {
        // The checks run in order, so the shared edge 0.4000000059604645 yields SULFUR. For
        // example, -0.25 gives CINNABAR, -0.05 and -0.5 give NONE, 0.2 gives SULFUR and 0.7 gives
        // CINNABAR.
        if (noise >= -0.4000000059604645 && noise <= -0.10000000149011612) return Band.CINNABAR;
        if (noise >= 0.0 && noise <= 0.4000000059604645) return Band.SULFUR;
        if (noise >= 0.4000000059604645) return Band.CINNABAR;
        return Band.NONE;
    }

    public enum Band { CINNABAR, SULFUR, NONE }

    private static final class BandsRuleSource implements class_6686.class_6708 {
        /**
         * MapCodec.unit decodes to its own instance rather than BANDS, which works because the
         * source holds no fields.
         */
        private static final class_7243<BandsRuleSource> CODEC =
                class_7243.method_42116(MapCodec.unit(new BandsRuleSource()));

        @Override
        public class_7243<? extends class_6686.class_6708> method_39061() {
            return CODEC;
        }

        @Override
        public class_6686.class_6715 apply(final class_6686.class_6694 context) {
            // Fetches the noise once per context through the mixin accessor; the cast through
            // Object is the usual way to reach such an accessor interface.
            class_5216 noise = ((SurfaceRuleContextAccessor) (Object) context).brecherBackport$getRandomState()
                    .method_41558(SulfurCavesRegistrar.SULFUR_CAVE_GRADIENT);
            // The returned rule samples the noise at each position and maps the value through band
            // and then stateFor.
            return (x, y, z) -> stateFor(band(noise.method_27406(x, y, z)));
        }

        private static class_2680 stateFor(final Band band) {
            return switch (band) {
                case CINNABAR -> ModContent.CINNABAR.get().method_9564();
                case SULFUR -> ModContent.SULFUR.get().method_9564();
                // null means this rule supplies no state at that position.
                case NONE -> null;
            };
        }
    }

}
