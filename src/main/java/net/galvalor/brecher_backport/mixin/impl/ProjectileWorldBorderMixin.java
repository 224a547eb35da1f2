/*
 * Gives ProjectileWorldBorderBehavior.bounceIfNeeded the first say on every
 * "hitTargetOrDeflectSelf" call. A result other than class_9109.field_48347 is returned at once
 * and the original hit handling is skipped. The mixin checks no feature flag itself.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1676;
import net.minecraft.class_239;
import net.minecraft.class_9109;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.content.projectiles_bounce_world_border.ProjectileWorldBorderBehavior;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1676.class)
abstract class ProjectileWorldBorderMixin {
	@Inject(
			method = "hitTargetOrDeflectSelf",
			at = @At("HEAD"),
			cancellable = true
	)
	private void brecherBackport$bounceOnWorldBorder(
			class_239 result,
			CallbackInfoReturnable<class_9109> callback
	) {
		class_9109 deflection = ProjectileWorldBorderBehavior.bounceIfNeeded(
				(class_1676) (Object) this,
				result
		);

		// Reference comparison against the single field_48347 instance: only that exact value
		// means the original hit handling should continue.
		if (deflection != class_9109.field_48347) {
			callback.setReturnValue(deflection);
		}
	}
}
