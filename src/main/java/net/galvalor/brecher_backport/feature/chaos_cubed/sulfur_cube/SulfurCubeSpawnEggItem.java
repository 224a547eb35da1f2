/*
 * Spawn egg item for the sulfur cube entity type that tints itself through the backported icon
 * helper and acts on use only while SulfurCube.enabled() returns true.
 */
package net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_cube;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1826;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.spawn_egg_icons.backported.BackportedSpawnEggIcons;

public final class SulfurCubeSpawnEggItem extends class_1826 {
	public SulfurCubeSpawnEggItem(class_1792.class_1793 properties) {
		// These are the primary and secondary colors handed to the parent; method_8016 reads them
		// back with indexes 0 and 1 before passing them to BackportedSpawnEggIcons.tint.
		super(SulfurCubeContent.entityType(), 0xE5D13F, 0xFFF4BC, properties);
	}

	@Override
	public int method_8016(int tintIndex) {
		// Wraps the stock primary and secondary colors with the backported icon tinting.
		return BackportedSpawnEggIcons.tint(tintIndex, super.method_8016(0), super.method_8016(1));
	}

	@Override
	public class_1269 method_7884(class_1838 context) {
		// The enabled check runs on every use, so turning the feature off takes effect without
		// rebuilding the item; when off, this returns class_1269.field_5811 and never reaches the
		// parent.
		return SulfurCube.enabled() ? super.method_7884(context) : class_1269.field_5811;
	}

	@Override
	public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
		// When disabled, the stack in the player's hand is returned wrapped with method_22430
		// instead of delegating to the parent.
		return SulfurCube.enabled()
				? super.method_7836(level, player, hand)
				: class_1271.method_22430(player.method_5998(hand));
	}
}
