package net.galvalor.brecher_backport.feature.bundles_of_bravery.content.projectiles_bounce_world_border;

import net.minecraft.class_243;

import org.jetbrains.annotations.Nullable;

/** Per-arrow record of the last world-border hit location, cleared when consumed. */
public interface WorldBorderArrowState {
	void brecherBackport$recordWorldBorderHit(class_243 location);

	/**
	 * Null when no hit is waiting; each recorded hit is returned once.
	 */
	@Nullable
	class_243 brecherBackport$consumeWorldBorderHit();
}
