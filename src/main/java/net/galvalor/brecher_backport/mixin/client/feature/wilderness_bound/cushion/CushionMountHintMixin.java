package net.galvalor.brecher_backport.mixin.client.feature.wilderness_bound.cushion;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.class_1297;
import net.minecraft.class_634;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.client.feature.wilderness_bound.cushion.CushionMountHint;
import net.galvalor.brecher_backport.feature.wilderness_bound.cushion.Cushion;
import net.galvalor.brecher_backport.feature.wilderness_bound.cushion.CushionContent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * The prompt shown when the player gets onto a vehicle says "sit" for a cushion.
 */
@Mixin(class_634.class)
abstract class CushionMountHintMixin {
	@ModifyExpressionValue(
		method = "handleSetEntityPassengersPacket",
		at = @At(value = "CONSTANT", args = "stringValue=mount.onboard"),
		require = 1
	)
	private String brecherBackport$cushionMountHint(String original, @Local(ordinal = 0) class_1297 vehicle) {
		// The first entity local is the vehicle the passengers were set on.
		return CushionMountHint.translationKey(original, ClientFeatureState.current().isEnabled(CushionContent.FEATURE), vehicle instanceof Cushion);
	}
}
