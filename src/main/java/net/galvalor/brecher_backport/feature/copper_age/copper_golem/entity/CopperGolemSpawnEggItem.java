/*
 * Implements the copper golem spawn egg, which spawns nothing while the copper_golem feature is
 * off. Both use paths check enabled on every call and defer to the superclass only when the
 * feature is on. The tint comes from BackportedSpawnEggIcons, fed with the two colours given to
 * the constructor.
 */
package net.galvalor.brecher_backport.feature.copper_age.copper_golem.entity;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1826;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.spawn_egg_icons.backported.BackportedSpawnEggIcons;

final class CopperGolemSpawnEggItem extends class_1826 {
	CopperGolemSpawnEggItem(class_1299<? extends class_1308> type, class_1792.class_1793 properties) {
		super(type, 0xb76945, 0x46a28b, properties);
	}

	/**
	 * Passes the superclass colours for indices 0 and 1, plus the requested index, to tint.
	 */
	@Override
	public int method_8016(int tintIndex) {
		return BackportedSpawnEggIcons.tint(tintIndex, super.method_8016(0), super.method_8016(1));
	}

	@Override
	public class_1269 method_7884(class_1838 context) {
		return enabled() ? super.method_7884(context) : class_1269.field_5811;
	}

	/**
	 * When the feature is off, returns class_1271.method_22430 with the stack in hand, so nothing
	 * spawns.
	 */
	@Override
	public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
		return enabled()
			? super.method_7836(level, player, hand)
			: class_1271.method_22430(player.method_5998(hand));
	}

	static boolean enabled() {
		return FeatureStateAccess.effective().isEnabled("copper_golem");
	}
}
