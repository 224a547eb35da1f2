/*
 * Marker hit type whose class alone tells bounceIfNeeded and the game test that the border, not a
 * block, was hit. The two overrides return this subclass again, so copying a hit with a new
 * direction or position keeps the marker instead of falling back to the parent type.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.content.projectiles_bounce_world_border;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3965;

/** Block hit result marking a projectile's contact with the world border. */
public final class WorldBorderHitResult extends class_3965 {
	public WorldBorderHitResult(class_243 location, class_2350 direction, class_2338 blockPos) {
		super(location, direction, blockPos, false);
	}

	/**
	 * Keeps the location and position and replaces only the direction.
	 */
	public WorldBorderHitResult withDirection(class_2350 direction) {
		return new WorldBorderHitResult(method_17784(), direction, method_17777());
	}

	public WorldBorderHitResult withPosition(class_2338 blockPos) {
		return new WorldBorderHitResult(method_17784(), method_17780(), blockPos);
	}

	@Override
	public class_3965 method_29328(class_2338 blockPos) {
		return withPosition(blockPos);
	}

	@Override
	public class_3965 method_17779(class_2350 direction) {
		return withDirection(direction);
	}
}
