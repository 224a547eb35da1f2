/*
 * Swaps the outer layer drawn by class_980 for entities that
 * BabyHumanoidLayerTransforms.enabledBaby accepts. The constructor hook builds one
 * BabyDrownedModel from BabyDrownedModel.createOuterLayer() per layer instance. The render hook
 * cancels the original and draws that model with BabyZombieTextures.DROWNED_OUTER through
 * method_23196, passing the parent model from method_17165() and the animation inputs. Other
 * entities keep the original render.
 */
package net.galvalor.brecher_backport.mixin.client.feature.tiny_takeover.baby_models.misc.zombie;

import net.minecraft.class_1551;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5599;
import net.minecraft.class_564;
import net.minecraft.class_980;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.misc.humanoid.BabyHumanoidLayerTransforms;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.misc.zombie.BabyDrownedModel;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.misc.zombie.BabyZombieTextures;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_980.class)
abstract class BabyDrownedOuterLayerMixin extends class_3887<class_1551, class_564<class_1551>> {
	/**
	 * Assigned at the tail of the constructor, so it is set before any render call can reach it.
	 */
	@Unique private BabyDrownedModel brecherBackport$miscBabyDrownedOuter;

	private BabyDrownedOuterLayerMixin(class_3883<class_1551, class_564<class_1551>> parent) {
		super(parent);
	}

	@Inject(
		method = "<init>",
		at = @At("TAIL")
	)
	private void brecherBackport$createMiscBabyDrownedOuter(
		class_3883<?, ?> parent,
		class_5599 modelSet,
		CallbackInfo callback
	) {
		// The model is built from method_32109() on createOuterLayer's result, not from modelSet,
		// so it does not depend on any layer registered there.
		brecherBackport$miscBabyDrownedOuter = new BabyDrownedModel(
			BabyDrownedModel.createOuterLayer().method_32109()
		);
	}

	@Inject(
		method = "render",
		at = @At("HEAD"),
		cancellable = true
	)
	private void brecherBackport$renderMiscBabyDrownedOuter(
		class_4587 poseStack,
		class_4597 buffers,
		int light,
		class_1551 drowned,
		float walkAnimationPos,
		float walkAnimationSpeed,
		float partialTick,
		float ageInTicks,
		float yRot,
		float xRot,
		CallbackInfo callback
	) {
		// Drowned that are not enabled return before the cancel, and the original outer layer
		// draws them.
		if (!BabyHumanoidLayerTransforms.enabledBaby(drowned)) return;

		callback.cancel();
		// The arguments follow method_23196's order, so partialTick comes after xRot rather than
		// where it sits in the render signature. The trailing -1 fills the colour slot with an int
		// that has every bit set.
		method_23196(
			method_17165(),
			brecherBackport$miscBabyDrownedOuter,
			BabyZombieTextures.DROWNED_OUTER,
			poseStack,
			buffers,
			light,
			drowned,
			walkAnimationPos,
			walkAnimationSpeed,
			ageInTicks,
			yRot,
			xRot,
			partialTick,
			-1
		);
	}
}
