/*
 * Holds thirteen fixed profiles and folds those whose tag matches a stack into one Effective
 * value. resolve starts from DEFAULT, applies each match in ALL order and clamps the sum; booleans
 * combine by OR, knockback and sounds come from the last match, and explosion from the last match
 * that has one. matching adds extra rules for the cold profile, controlled by a flag from
 * ColdSulfurCubeRegistrar.
 */
package net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_cube;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_6862;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_cube.SulfurCubeArchetype.ExplosionData;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_cube.SulfurCubeArchetype.KnockbackModifiers;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_cube.SulfurCubeArchetype.SoundSettings;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.cold_sulfur_cube.ColdSulfurCubeEffects;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.cold_sulfur_cube.ColdSulfurCubeRegistrar;

/**
 * Cube-specific behavior profiles. Matching profiles combine additively: knockback resistance around
 * vanilla zero, traction and drag as offsets around vanilla one.
 */
public final class SulfurCubeArchetypes {
    private SulfurCubeArchetypes() {
    }

    /**
     * Knockback used when no profile matches.
     */
    private static final KnockbackModifiers DEFAULT_KNOCKBACK = new KnockbackModifiers(0.33f, 0.06f);

    /**
     * Keyed by the same thirteen ids as the profiles in ALL.
     */
    public static final Map<String, String> SOURCE_SHA256 = Map.ofEntries(
            Map.entry("cold", "5b2c3cd9af3789e1d2a4463d3cbe9b1b9469e6635352dc89b6c80200c32a8da4"),
            Map.entry("bouncy", "c2d8220e78f7a97959cedf9fb50e900d34b3e0ecbdefdb5e3bf47a10d6992e7e"),
            Map.entry("explosive", "83d7041724b423204bce5507eab312f8e63e4f0a317cacf7bbe8b7fc46ea9e39"),
            Map.entry("fast_flat", "0e64c8f2f8e24a7e1fc68a7d847887ae3f2a1625c56a25ac3a505edf77db1129"),
            Map.entry("fast_sliding", "7d3202f0748e23e89f27bfe7dc81e94dfb28a1a72ad8e531d3b22a3b09e3db66"),
            Map.entry("high_resistance", "131a742f291049ee349b572ce87aa672887d722d14eb122be3a015ed40fc2c94"),
            Map.entry("hot", "0d8502323d39193c37a9ade06c86afbef6674fb89320ec7a06e04a22f89198b2"),
            Map.entry("light", "4073b60da22bcd2ffe69054ae12c901117267ca813ec802d437261598d4db15d"),
            Map.entry("regular", "a3331b5ce1093850baecfff5a8f7b9488cab4bf9f94751e65d0a83f0bf207d51"),
            Map.entry("slow_bouncy", "2c14a528deb5dd1654a8079f1cf7e61a51dc12c7348c8b46c9fb569f2e79518a"),
            Map.entry("slow_flat", "13cb6b041d6d67ac8ab5de0567862ccb9355ab97e871c76bd8434fa2512ed15f"),
            Map.entry("slow_sliding", "8c7694d594a10959e182da2c9ef28db6329c22189e17d481e8feaf41a7a11ee7"),
            Map.entry("sticky", "af7b55eb3f43f61981b636c651f07b49a0bfc252790ce3fde1a9a29e5c7876b6")
    );

    /**
     * Order matters because later matches override knockback, sounds and explosion. The cold entry
     * is built directly to use the registrar tag and an effect list; its numbers and sound ids
     * equal fast_sliding's, which matching drops whenever cold applies.
     */
    public static final List<SulfurCubeArchetype> ALL = List.of(
            profile("regular", SulfurCubeTags.REGULAR, -1.0f, 0.5f, 0.3f, 0.1f, true, null, false, 0.4125f, 0.09f, 0.2f, 0.5f),
            profile("bouncy", SulfurCubeTags.BOUNCY, -2.0f, 0.9f, 0.3f, 0.01f, true, null, false, 0.4125f, 0.105f, 0.3f, 0.7f),
            profile("slow_bouncy", SulfurCubeTags.SLOW_BOUNCY, 0.4f, 0.6f, 0.3f, 0.05f, false, null, false, 0.4125f, 0.24f, 0.05f, 0.5f),
            profile("slow_flat", SulfurCubeTags.SLOW_FLAT, 0.5f, 0.4f, 0.4f, 0.1f, false, null, false, 0.4125f, 0.105f, 0.03f, 0.9f),
            profile("fast_flat", SulfurCubeTags.FAST_FLAT, -1.0f, 0.5f, 0.2f, 0.01f, false, null, false, 0.9125f, 0.09f, 0.03f, 0.9f),
            profile("light", SulfurCubeTags.LIGHT, -1.0f, 1.0f, 0.3f, 1.8f, true, null, false, 0.4125f, 0.18f, 0.2f, 0.7f),
            profile("fast_sliding", SulfurCubeTags.FAST_SLIDING, 0.5f, 0.1f, 0.05f, 0.01f, false, null, false, 0.6625f, 0.09f, 0.05f, 1.0f),
            profile("slow_sliding", SulfurCubeTags.SLOW_SLIDING, 0.8f, 0.1f, 0.05f, 0.01f, false, null, false, 0.4125f, 0.09f, 0.02f, 1.0f),
            profile("sticky", SulfurCubeTags.STICKY, -2.0f, 0.0f, 2.0f, 0.01f, false, null, false, 0.4125f, 0.09f, 0.05f, 0.5f),
            profile("high_resistance", SulfurCubeTags.HIGH_RESISTANCE, 0.7f, 0.2f, 1.0f, 0.01f, false, null, false, 0.4125f, 0.09f, 0.03f, 0.7f),
            profile("explosive", SulfurCubeTags.EXPLOSIVE, -1.0f, 0.5f, 0.3f, 0.3f, true,
                    new ExplosionData(3, false, 120), false, 0.4125f, 0.09f, 0.1f, 0.7f),
            profile("hot", SulfurCubeTags.HOT, -1.0f, 0.5f, 0.3f, 0.1f, true, null, true, 0.4125f, 0.09f, 0.2f, 0.7f),
            new SulfurCubeArchetype(vanilla("cold"), ColdSulfurCubeRegistrar.COLD,
                    0.5f, 0.1f, 0.05f, 0.01f, false, Optional.empty(), false,
                    new KnockbackModifiers(0.6625f, 0.09f),
                    new SoundSettings(mod("entity.sulfur_cube.fast_sliding.hit"), mod("entity.sulfur_cube.fast_sliding.push"), 0.05f, 1.0f),
                    ColdSulfurCubeEffects.disk())
    );

    /**
     * Friction and drag start at 1.0 so apply's "- 1.0f" makes a single match reproduce its own
     * values: regular alone gives friction 1.0 + 0.3 - 1.0 = 0.3 and drag 0.1.
     */
    public static final Effective DEFAULT = new Effective(
            0.0f, 0.0f, 1.0f, 1.0f, false, Optional.empty(), false, DEFAULT_KNOCKBACK,
            sounds("regular", 0.2f, 0.5f)
    );

    /**
     * Reads the cold switch at call time.
     */
    public static Effective resolve(class_1799 stack) {
        return resolve(stack, ColdSulfurCubeRegistrar.enabled());
    }

    /**
     * With no matches the result is DEFAULT, whose values already lie inside the clamp ranges.
     */
    public static Effective resolve(class_1799 stack, boolean coldEnabled) {
        Effective result = DEFAULT;
        for (SulfurCubeArchetype profile : matching(stack, coldEnabled)) result = result.apply(profile);
        return result.clamped();
    }

    public static List<SulfurCubeArchetype> matching(class_1799 stack, boolean coldEnabled) {
        // The cold profile counts only when enabled and the stack carries its tag; a stack tagged
        // both COLD and FAST_SLIDING yields cold when enabled and fast_sliding when not.
        boolean cold = coldEnabled && stack.method_31573(ColdSulfurCubeRegistrar.COLD);
        return ALL.stream()
                .filter(profile -> stack.method_31573(profile.items()))
                .filter(profile -> !profile.items().equals(ColdSulfurCubeRegistrar.COLD) || cold)
                .filter(profile -> !cold || !profile.items().equals(SulfurCubeTags.FAST_SLIDING))
                .toList();
    }

    public record Effective(float knockbackResistanceDelta, float bounciness, float friction, float airDrag,
                            boolean buoyant, Optional<ExplosionData> explosion, boolean hotContactDamage,
                            KnockbackModifiers knockback, SoundSettings sounds) {
        /**
         * Sums can leave the valid range before clamping: regular then bouncy gives resistance -3,
         * bounciness 1.4 and friction 0.3 + 0.3 - 1.0 = -0.4.
         */
        Effective apply(SulfurCubeArchetype p) {
            return new Effective(knockbackResistanceDelta + p.knockbackResistanceDelta(),
                    bounciness + p.bounciness(), friction + p.friction() - 1.0f,
                    airDrag + p.airDrag() - 1.0f, buoyant || p.buoyant(),
                    p.explosion().isPresent() ? p.explosion() : explosion,
                    hotContactDamage || p.hotContactDamage(), p.knockback(), p.sounds());
        }

        /**
         * Continuing that example, clamping yields -2, 1 and 0.
         */
        Effective clamped() {
            return new Effective(class_3532.method_15363(knockbackResistanceDelta, -2.0f, 1.0f),
                    class_3532.method_15363(bounciness, 0.0f, 1.0f),
                    class_3532.method_15363(friction, 0.0f, 2048.0f),
                    class_3532.method_15363(airDrag, 0.0f, 2048.0f),
                    buoyant, explosion, hotContactDamage, knockback, sounds);
        }
    }

    /**
     * A null explosion becomes Optional.empty(), the effect list is empty and sound ids derive
     * from the profile id.
     */
    private static SulfurCubeArchetype profile(
            String id, class_6862<class_1792> tag, float resistanceDelta, float bounce, float friction,
            float drag, boolean buoyant, ExplosionData explosion, boolean hot,
            float horizontal, float vertical, float threshold, float cooldown) {
        return new SulfurCubeArchetype(vanilla(id), tag, resistanceDelta, bounce, friction, drag,
                buoyant, Optional.ofNullable(explosion), hot,
                new KnockbackModifiers(horizontal, vertical), sounds(id, threshold, cooldown), List.of());
    }

    private static SoundSettings sounds(String id, float threshold, float cooldown) {
        // For "regular" this gives "entity.sulfur_cube.regular.hit" and ".push", both built
        // through Constants.id.
        return new SoundSettings(mod("entity.sulfur_cube." + id + ".hit"),
                mod("entity.sulfur_cube." + id + ".push"), threshold, cooldown);
    }

    private static class_2960 vanilla(String path) {
        return class_2960.method_60656(path);
    }

    private static class_2960 mod(String path) {
        return Constants.id(path);
    }
}
