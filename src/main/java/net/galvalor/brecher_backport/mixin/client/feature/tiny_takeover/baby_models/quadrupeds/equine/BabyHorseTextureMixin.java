package net.galvalor.brecher_backport.mixin.client.feature.tiny_takeover.baby_models.quadrupeds.equine;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import java.util.Map;

import net.minecraft.class_1498;
import net.minecraft.class_5149;
import net.minecraft.class_910;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.quadrupeds.equine.BabyEquineTextures;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Gives an enabled baby horse the baby texture of its variant; BabyEquineTextures answers null for
 * any other.
 */
@Mixin(class_910.class)
abstract class BabyHorseTextureMixin {
	@WrapOperation(
		method = "getTextureLocation(Lnet/minecraft/world/entity/animal/horse/Horse;)Lnet/minecraft/resources/ResourceLocation;",
		at = @At(value = "INVOKE", target = "Ljava/util/Map;get(Ljava/lang/Object;)Ljava/lang/Object;")
	)
	private Object brecherBackport$babyTexture(Map<?, ?> textures, Object variant, Operation<Object> original,
			@Local(argsOnly = true) class_1498 entity) {
		// The variant is the key of the renderer's own lookup; a null result leaves that lookup.
		var texture = BabyEquineTextures.horse((class_5149) variant, entity.method_6109());
		return texture != null ? texture : original.call(textures, variant);
	}
}
