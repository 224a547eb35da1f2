/*
 * Picks the position where the stray spawn check tests for open sky, or returns null when the
 * feature is off. An underground-tagged biome keeps the spawn position itself and is flagged as
 * underground.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.stray_spawns;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_5425;
import net.galvalor.brecher_backport.content.entity.cold_variant_spawn.ColdVariantSpawnRule;

/** Sky probe for stray spawns; underground-tagged biomes probe the spawn position itself. */
public final class StraySpawnRules {
	private StraySpawnRules() {}

	public record Exposure(boolean underground, class_2338 skyProbe) {}

	public static Exposure exposure(boolean enabled, class_5425 level, class_2338 pos) {
		if (!enabled) return null;
		if (level.method_23753(pos).method_40220(ColdVariantSpawnRule.UNDERGROUND)) {
			return new Exposure(true, pos);
		}
		// Outside tagged biomes, the shared probe gets a predicate that reports whether the block
		// at a position is powder snow.
		return new Exposure(
			false,
			ColdVariantSpawnRule.skyProbe(pos, p -> level.method_8320(p).method_27852(class_2246.field_27879))
		);
	}
}
