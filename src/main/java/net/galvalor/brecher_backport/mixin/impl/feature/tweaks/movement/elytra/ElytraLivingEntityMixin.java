/*
 * Adjusts elytra gliding behind two feature switches. While travel runs, a gliding player on a
 * climbable block can have the flight ended. A gliding entity inside a block tagged
 * CAN_GLIDE_THROUGH is reported as not climbable. Each switch is checked by name through
 * ElytraBehavior.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.tweaks.movement.elytra;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2680;
import net.galvalor.brecher_backport.feature.tweaks.movement.elytra.ElytraBehavior;
import net.galvalor.brecher_backport.feature.tweaks.movement.elytra.ElytraRegistrar;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
abstract class ElytraLivingEntityMixin {
	@Redirect(
			method = "travel(Lnet/minecraft/world/phys/Vec3;)V",
			at = @At(value = "INVOKE",target = "Lnet/minecraft/world/entity/LivingEntity;isFallFlying()Z"),
			require = 1, allow = 1
	)
	private boolean brecherBackport$cancelElytraOnClimbable(class_1309 entity) {
		boolean fallFlying = entity.method_6128();

		// Only a player counts; other entities, non-gliding players and the feature being off
		// return the vanilla flag.
		if (entity instanceof class_1657 player
				&& fallFlying
				&& ElytraBehavior.featureEnabled(entity, "elytra_climbable_cancel")) {
			// On cancel, method_23670 is called and false is returned, so travel takes its
			// non-gliding branch this tick.
			if (ElytraBehavior.shouldCancelFlight(true, true, entity.method_6101())) {
				player.method_23670();
				return false;
			}

			return fallFlying;
		}

		return fallFlying;
	}

	@Inject(method = "onClimbable()Z",
			at = @At("HEAD"), cancellable = true, require = 1)
	private void brecherBackport$glideThroughTaggedVines(CallbackInfoReturnable<Boolean> callback) {
		class_1309 entity = (class_1309) (Object) this;
		if (!ElytraBehavior.featureEnabled(entity, "elytra_through_cave_vines")) {
			return;
		}

		// The check applies only while gliding. Any state in the CAN_GLIDE_THROUGH tag that
		// shouldGlideThrough approves makes the result false; otherwise vanilla decides.
		if (entity.method_6128()) {
			class_2680 state = entity.method_55667();
			if (ElytraBehavior.shouldGlideThrough(true, true, state.method_26164(ElytraRegistrar.CAN_GLIDE_THROUGH))) {
				callback.setReturnValue(false);
			}
		}
	}
}
