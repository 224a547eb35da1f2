/*
 * Changes how "onHurt" of the targeted class, a class_1512 subclass built from a class_1510,
 * handles damage while VanillaTags264Behavior is enabled. A source in the PERCHING_DRAGON_IMMUNITY
 * tag yields 0.0F, and if its method_5526 value is non-null, method_5639(1.0F) is called on it.
 * Every other source yields the superclass method_6852 result. When the feature is disabled, the
 * original method runs.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1282;
import net.minecraft.class_1510;
import net.minecraft.class_1512;
import net.minecraft.class_1514;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.vanilla_tags_26_4.VanillaTags264Behavior;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.vanilla_tags_26_4.VanillaTags264Tags;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1514.class)
abstract class PerchingDragonDamageMixin
		extends class_1512
		implements AppliedMixinMarkers.PerchingDragonDamage {
	protected PerchingDragonDamageMixin(class_1510 dragon) {
		super(dragon);
	}

	@Inject(
			method = "onHurt",
			at = @At("HEAD"),
			require = 1,
			cancellable = true
	)
	private void brecherBackport$perchingDamageTag(
			class_1282 source,
			float amount,
			CallbackInfoReturnable<Float> cir
	) {
		if (!VanillaTags264Behavior.enabled()) {
			return;
		}

		if (source.method_48789(VanillaTags264Tags.PERCHING_DRAGON_IMMUNITY)) {
			// method_5526 is called twice, and the null check guards sources for which it returns
			// null.
			if (source.method_5526() != null) {
				source.method_5526().method_5639(1.0F);
			}

			cir.setReturnValue(0.0F);
			return;
		}

		// For untagged sources the original onHurt body is cancelled, and the value comes from
		// class_1512's method_6852 instead.
		cir.setReturnValue(super.method_6852(source, amount));
	}
}
