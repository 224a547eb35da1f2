/*
 * Plays a looping sound that follows a harnessed ghast while a player rides it. The constructor
 * starts a RidingSoundSession for the player and places the sound at the ghast with zero volume.
 * On each method_16896 call, the sound either stops through method_24876 or takes a volume from
 * HarnessEquipment.ridingVolume of the ghast's speed and moves to the ghast's position.
 */
package net.galvalor.brecher_backport.client.feature.chase_the_skies.happy_ghast.harness;

import net.minecraft.class_1101;
import net.minecraft.class_1113;
import net.minecraft.class_1657;
import net.galvalor.brecher_backport.feature.chase_the_skies.happy_ghast.harness.HarnessContent;
import net.galvalor.brecher_backport.feature.chase_the_skies.happy_ghast.harness.HarnessEquipment;
import net.galvalor.brecher_backport.feature.chase_the_skies.happy_ghast.lifecycle.HappyGhast;

public final class HappyGhastRidingSound extends class_1101 {
	private final class_1657 player;
	private final RidingSoundSession session;
	private final HappyGhast ghast;

	public HappyGhastRidingSound(class_1657 player, HappyGhast ghast) {
		super(
			HarnessContent.sound("entity.happy_ghast.riding"),
			ghast.method_5634(),
			class_1113.method_43221());
		this.player = player;
		// Makes this sound the player's current session. Any older sound for the same player then
		// fails isCurrent and stops on its next tick.
		this.session = RidingSoundSession.begin(player);
		this.ghast = ghast;
		this.field_5439 = ghast.method_23317();
		this.field_5450 = ghast.method_23318();
		this.field_5449 = ghast.method_23321();
		this.field_5440 = class_1113.class_1114.field_5478;
		this.field_5446 = true;
		this.field_5451 = 0;
		// Starts silent; the first tick sets the speed-based volume.
		this.field_5442 = 0.0F;
	}

	public boolean method_26273() {
		return !this.ghast.method_5701();
	}

	@Override
	public boolean method_4785() {
		return true;
	}

	public void method_16896() {
		// Stops when a newer session replaced this one, the ghast's method_31481 is true, the
		// player is not riding this ghast, or HarnessEquipment.harnessed rejects the ghast.
		if (
			!this.session.isCurrent(this.player) ||
			this.ghast.method_31481() ||
			!this.player.method_5765() ||
			this.player.method_5854() != this.ghast ||
			!HarnessEquipment.harnessed(this.ghast)
		) {
			this.method_24876();
			return;
		}

		// Speed is the length of the ghast's method_18798 vector.
		float speed = (float)this.ghast.method_18798().method_1033();
		this.field_5442 = HarnessEquipment.ridingVolume(speed);
		this.field_5439 = this.ghast.method_23317();
		this.field_5450 = this.ghast.method_23318();
		this.field_5449 = this.ghast.method_23321();
	}
}
