/*
 * Goal that lets a mob holding a spear with a kinetic weapon component charge its target: it walks
 * in, keeps the spear in use for a time taken from the weapon, then runs to a point away from the
 * target and ends. Each run gets a fresh State, created on start and cleared on stop, and the goal
 * continues only while that state is unfinished, the target, spear and component remain, and the
 * mob_spears feature is on.
 */
package net.galvalor.brecher_backport.feature.mounts_of_mayhem.spear;

import java.util.EnumSet;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1352;
import net.minecraft.class_243;
import net.minecraft.class_5534;
import net.galvalor.brecher_backport.content.component.attack.AttackComponents;
import net.galvalor.brecher_backport.content.component.attack.KineticWeapon;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;

import org.jetbrains.annotations.Nullable;

public final class BackportSpearUseGoal extends class_1352 {
	private final class_1314 mob;
	private State state;

	public BackportSpearUseGoal(class_1314 mob) {
		this.mob = mob;
		this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
	}

	@Override
	public boolean method_6264() {
		return FeatureStateAccess.effective().isEnabled("mob_spears")
				&& this.mob.method_5968() != null
				&& !this.mob.method_6115()
				&& this.mob.method_6047().method_7909() instanceof SpearItem
				&& this.kineticWeapon() != null;
	}

	@Override
	public boolean method_6266() {
		return this.state != null
				&& !this.state.done
				&& this.mob.method_5968() != null
				&& this.mob.method_6047().method_7909() instanceof SpearItem
				&& this.kineticWeapon() != null
				&& FeatureStateAccess.effective().isEnabled("mob_spears");
	}

	@Override
	public void method_6269() {
		this.mob.method_19540(true);
		this.state = new State();
	}

	@Override
	public void method_6270() {
		this.mob.method_5942().method_6340();
		this.mob.method_6021();
		this.mob.method_19540(false);
		this.state = null;
	}

	@Override
	public void method_6268() {
		if (this.state == null) {
			return;
		}

		class_1309 target = this.mob.method_5968();
		if (target == null) {
			return;
		}
		double distanceSqr = this.mob.method_5858(target);
		this.mob.method_5988().method_6226(target, 30.0F, 30.0F);

		if (!this.state.engaged) {
			// Beyond 10 blocks (squared distance 100) the mob only paths toward the target;
			// engagement starts once it is inside that range.
			if (distanceSqr > 100.0) {
				this.mob.method_5942().method_6335(target, 1.0);
				return;
			}
			KineticWeapon kinetic = this.kineticWeapon();
			if (kinetic == null) {
				return;
			}
			this.state.engaged = true;
			this.state.engageTicks = this.method_38848(kinetic.computeDamageUseDuration());
			this.mob.method_6019(class_1268.field_5808);
		}

		// The countdown also runs on the tick that engagement begins, so a scaled duration of 3
		// releases the spear on the third tick of use.
		if (this.state.engageTicks > 0 && --this.state.engageTicks == 0) {
			this.mob.method_6021();
			this.state.away = class_5534.method_31534(this.mob, 10, 7, target.method_19538());
			this.state.retreatTicks = 1;
		}

		if (this.state.retreatTicks > 0) {
			this.state.retreatTicks++;
			if (this.state.away != null) {
				this.mob.method_5942().method_6337(this.state.away.field_1352, this.state.away.field_1351, this.state.away.field_1350, 1.0);
			}
			// Retreat ends after the scaled limit of 100 ticks, or sooner once navigation to a
			// found point goes idle; when no point was found, only the limit applies.
			if (this.state.retreatTicks > this.method_38848(100) || (this.state.away != null && this.mob.method_5942().method_6357())) {
				this.state.done = true;
			}
		} else if (distanceSqr > 4.0) {
			this.mob.method_5942().method_6335(target, 1.0);
		}
	}

	@Nullable
	private KineticWeapon kineticWeapon() {
		return (KineticWeapon) this.mob.method_6047().method_57824(AttackComponents.KINETIC_WEAPON.get());
	}

	private static final class State {
		private boolean engaged;
		private int engageTicks;
		private int retreatTicks;
		@Nullable
		private class_243 away;
		private boolean done;
	}
}
