/*
 * Builds the two spawn declarations that place frostbite and stray into ICE_CAVES, plus a check
 * that a row is active only when both its own feature and the Ice Caves feature are enabled. Each
 * factory call returns a new declaration.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_caves;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.class_1311;
import net.minecraft.class_2960;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.worldgen.BiomeSpawnDeclaration;

/** Brecher-owned ordinary Ice Caves spawn declarations. */
public final class IceCavesSpawns {
    private IceCavesSpawns() {
    }

    /**
     * Owned by the "frostbite" feature and pointing at a Constants.id entity id; stray() differs
     * in its owner, its id built through class_2960, and 10 in place of 50.
     */
    public static BiomeSpawnDeclaration frostbite() {
        return new BiomeSpawnDeclaration(
                "frostbite",
                Constants.id("frostbite_ice_caves"),
                List.of(IceCavesRegistrar.ICE_CAVES),
                class_1311.field_6302,
                Constants.id("frostbite"),
                50,
                4,
                4);
    }

    public static BiomeSpawnDeclaration stray() {
        return new BiomeSpawnDeclaration(
                "stray_spawn_expansion",
                Constants.id("stray_ice_caves"),
                List.of(IceCavesRegistrar.ICE_CAVES),
                class_1311.field_6302,
                class_2960.method_60656("stray"),
                10,
                4,
                4);
    }

    /**
     * Both ids must pass, and the && short-circuits; for stray() the predicate must accept
     * "stray_spawn_expansion" and then "ice_caves_biome".
     */
    public static boolean enabled(BiomeSpawnDeclaration row,
                                  Predicate<String> enabled) {
        return enabled.test(row.owningFeatureId())
                && enabled.test(IceCavesRegistrar.FEATURE);
    }
}
