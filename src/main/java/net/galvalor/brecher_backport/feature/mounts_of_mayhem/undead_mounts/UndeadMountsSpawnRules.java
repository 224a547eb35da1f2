/*
 * Spawn predicates for the undead mounts. The registrar passes surfaceMonster to the Parched and
 * camel husk placements, and zombieHorse to the vanilla zombie_horse placement.
 */
package net.galvalor.brecher_backport.feature.mounts_of_mayhem.undead_mounts;

import net.minecraft.class_1267;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1588;
import net.minecraft.class_2338;
import net.minecraft.class_3730;
import net.minecraft.class_5425;
import net.minecraft.class_5819;
import net.galvalor.brecher_backport.feature.tweaks.simulation.SimulationBehavior;

/** Spawn placement rules for the undead mount family. */
public final class UndeadMountsSpawnRules {
	private UndeadMountsSpawnRules() {}

	static boolean surfaceMonster(
			final class_5425 level, final class_3730 spawnType,
			final class_2338 position, final class_5819 random) {
		// Both the monster check and the second test must pass. The second test passes when
		// class_3730.method_54986 accepts the spawn type or level.method_8311 holds at the
		// position.
		return class_1588.method_20680(UndeadMountsContent.parchedType(),
				level, spawnType, position, random)
				&& (class_3730.method_54986(spawnType) || level.method_8311(position));
	}

	public static boolean zombieHorse(
			final class_5425 level, final class_3730 spawnType,
			final class_2338 position, final class_5819 random) {
		// When the difficulty equals class_1267.field_5801 and the peaceful_spawns_26_2 toggle is
		// on, the monster rule is replaced by a spawn-type or method_20679 check combined with the
		// generic mob check.
		if (level.method_8407() == class_1267.field_5801
				&& SimulationBehavior.enabled("peaceful_spawns_26_2")) {
			return (class_3730.method_54987(spawnType)
					|| class_1588.method_20679(level, position, random))
					&& class_1308.method_20636(class_1299.field_6048,
							level, spawnType, position, random);
		}
		return class_1588.method_20680(castMonsterType(class_1299.field_6048),
				level, spawnType, position, random);
	}

	/**
	 * An unchecked cast with no runtime check, which makes class_1299.field_6048 fit the monster
	 * rule's parameter type.
	 */
	@SuppressWarnings("unchecked")
	private static class_1299<? extends class_1588> castMonsterType(
			final class_1299<?> type) {
		return (class_1299<? extends class_1588>) type;
	}
}
