/*
 * Swaps the armor layer's models, part visibility, textures and trims for qualifying class_1641
 * entities. The constructor hook builds two BabyZombieVillagerArmorModel instances, but only when
 * the parent renderer is a class_971. The wrapped render raises a flag for the length of one
 * original call. While that call runs, the getArmorModel, renderModel and renderTrim hooks read
 * the flag, and the setPartVisibility hook checks the model type.
 */
package net.galvalor.brecher_backport.mixin.client.feature.tiny_takeover.baby_models.villagers.zombie;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import net.minecraft.class_1092;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1641;
import net.minecraft.class_1741;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_572;
import net.minecraft.class_6880;
import net.minecraft.class_8053;
import net.minecraft.class_970;
import net.minecraft.class_971;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.villagers.zombie.BabyZombieVillagerArmorModel;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.villagers.zombie.BabyZombieVillagerArmorTextures;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.villagers.zombie.BabyZombieVillagerTextures;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_970.class)
abstract class BabyZombieVillagerArmorLayerMixin {
	@Unique
	private BabyZombieVillagerArmorModel brecherBackport$babyInnerArmor;
	@Unique
	private BabyZombieVillagerArmorModel brecherBackport$babyOuterArmor;
	/**
	 * True only while the wrapped render is running for a qualifying entity. Every other hook keys
	 * off it, directly or through the model getArmorModel returned.
	 */
	@Unique
	private boolean brecherBackport$renderingBabyZombieVillagerArmor;

	@Inject(method = "<init>", at = @At("TAIL"))
	private void brecherBackport$createBabyZombieVillagerArmor(
		class_3883<?, ?> parent,
		class_572<?> innerModel,
		class_572<?> outerModel,
		class_1092 modelManager,
		CallbackInfo callback
	) {
		// Layers built for any other parent leave both baby models null, so the render wrapper
		// never raises the flag for them.
		if (!((Object) parent instanceof class_971)) {
			return;
		}

		// Inner and outer differ only in the deformation passed to createArmorLayer. Both are
		// baked once here and reused for every render.
		this.brecherBackport$babyInnerArmor = new BabyZombieVillagerArmorModel(
			BabyZombieVillagerArmorModel
				.createArmorLayer(BabyZombieVillagerArmorModel.INNER_DEFORMATION)
				.method_32109()
		);
		this.brecherBackport$babyOuterArmor = new BabyZombieVillagerArmorModel(
			BabyZombieVillagerArmorModel
				.createArmorLayer(BabyZombieVillagerArmorModel.OUTER_DEFORMATION)
				.method_32109()
		);
	}

	@WrapMethod(method = "render")
	private void brecherBackport$withBabyZombieVillagerArmor(
		class_4587 poseStack,
		class_4597 buffers,
		int light,
		class_1309 entity,
		float walkAnimationPos,
		float walkAnimationSpeed,
		float partialTick,
		float ageInTicks,
		float yRot,
		float xRot,
		Operation<Void> original
	) {
		// The old value is saved and restored in finally. That way a nested render of this layer,
		// or an exception from the original, cannot leave the flag set for the next entity.
		boolean previousRendering = this.brecherBackport$renderingBabyZombieVillagerArmor;
		// Checking only babyInnerArmor is enough, because both models are assigned together in the
		// constructor hook.
		this.brecherBackport$renderingBabyZombieVillagerArmor =
			this.brecherBackport$babyInnerArmor != null
				&& entity instanceof class_1641
				&& BabyZombieVillagerTextures.enabledBaby(entity.method_6109());

		try {
			original.call(
				poseStack,
				buffers,
				light,
				entity,
				walkAnimationPos,
				walkAnimationSpeed,
				partialTick,
				ageInTicks,
				yRot,
				xRot
			);
		} finally {
			this.brecherBackport$renderingBabyZombieVillagerArmor = previousRendering;
		}
	}

	@ModifyReturnValue(method = "getArmorModel", at = @At("RETURN"))
	private class_572<?> brecherBackport$selectBabyZombieVillagerArmor(
		class_572<?> originalModel,
		class_1304 slot
	) {
		if (!this.brecherBackport$renderingBabyZombieVillagerArmor) {
			return originalModel;
		}

		// Slot field_6172 gets the inner model and every other slot gets the outer one. For
		// example, with the flag on, field_6172 yields babyInnerArmor whatever originalModel was.
		return slot == class_1304.field_6172
			? this.brecherBackport$babyInnerArmor
			: this.brecherBackport$babyOuterArmor;
	}

	@Inject(method = "setPartVisibility", at = @At("HEAD"), cancellable = true)
	private void brecherBackport$setBabyZombieVillagerArmorParts(
		class_572<?> model,
		class_1304 slot,
		CallbackInfo callback
	) {
		// Matching on model type works because getArmorModel hands out a
		// BabyZombieVillagerArmorModel only while the flag is set. configureSlot then replaces the
		// original visibility logic entirely.
		if (!(model instanceof BabyZombieVillagerArmorModel armorModel)) {
			return;
		}

		armorModel.configureSlot(slot);
		callback.cancel();
	}

	@ModifyVariable(method = "renderModel", at = @At("HEAD"), argsOnly = true)
	private class_2960 brecherBackport$babyZombieVillagerArmorTexture(class_2960 texture) {
		// Runs on every renderModel call, including calls for other entities. The incoming texture
		// and the flag both go to select, and its result becomes the texture argument.
		return BabyZombieVillagerArmorTextures.select(
			texture,
			this.brecherBackport$renderingBabyZombieVillagerArmor
		);
	}

	@Inject(method = "renderTrim", at = @At("HEAD"), cancellable = true)
	private void brecherBackport$suppressBabyZombieVillagerArmorTrim(
		class_6880<class_1741> material,
		class_4587 poseStack,
		class_4597 buffers,
		int light,
		class_8053 trim,
		class_572<?> model,
		boolean inner,
		CallbackInfo callback
	) {
		// Only qualifying entities lose their trim; all others reach the original trim drawing.
		if (this.brecherBackport$renderingBabyZombieVillagerArmor) {
			callback.cancel();
		}
	}
}
