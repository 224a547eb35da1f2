/*
 * Replaces the sheep fur layer's render with a baby wool model for sheep that
 * BabyMobModelsQuadrupedsTextures.enabledBaby accepts. The constructor hook bakes
 * BabySheepWoolModel from the SHEEP_WOOL layer only when ModelLayerRegistration.available allows
 * it, and the render hook uses the model only if that bake happened. Rendering hands the wool
 * model to the parent model, runs the model's two animation methods, and then takes one of two
 * paths. When method_5767() is true, it makes a separate pass with a fixed colour; otherwise it
 * makes a tinted pass through method_23196 using brecherBackport$sheepColor.
 */
package net.galvalor.brecher_backport.mixin.client.feature.tiny_takeover.baby_models.quadrupeds;

import net.minecraft.class_1472;
import net.minecraft.class_1767;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5253;
import net.minecraft.class_5599;
import net.minecraft.class_601;
import net.minecraft.class_922;
import net.minecraft.class_994;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.client.ModelLayerRegistration;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.quadrupeds.BabyMobModelsQuadrupedsModelLayers;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.quadrupeds.BabyMobModelsQuadrupedsTextures;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.quadrupeds.BabySheepWoolModel;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_994.class)
abstract class BabySheepFurLayerMixin extends class_3887<class_1472, class_601<class_1472>> {
	@Unique private static final class_2960 BRECHER_BACKPORT$BABY_WOOL = Constants.id("textures/entity/sheep/sheep_wool_baby.png");
	/**
	 * Stays null when the layer is unavailable, and render then falls back to the original layer.
	 */
	@Unique private BabySheepWoolModel brecherBackport$babyWool;

	private BabySheepFurLayerMixin(class_3883<class_1472, class_601<class_1472>> parent) {
		super(parent);
	}

	@Inject(method = "<init>", at = @At("TAIL"))
	private void brecherBackport$bakeBabyWool(
		class_3883<class_1472, class_601<class_1472>> parent,
		class_5599 modelSet,
		CallbackInfo callback
	) {
		// method_32072 is reached only after availability is confirmed, which leaves the null
		// check in render as the only gate on the baked model.
		if (!ModelLayerRegistration.available("the baby sheep wool layer")) return;
		brecherBackport$babyWool = new BabySheepWoolModel(modelSet.method_32072(BabyMobModelsQuadrupedsModelLayers.SHEEP_WOOL));
	}

	@Inject(method = "render", at = @At("HEAD"), cancellable = true)
	private void brecherBackport$renderBabyWool(
		class_4587 poseStack,
		class_4597 buffers,
		int light,
		class_1472 sheep,
		float walkPos,
		float walkSpeed,
		float partialTick,
		float age,
		float yaw,
		float pitch,
		CallbackInfo callback
	) {
		if (brecherBackport$babyWool == null || !BabyMobModelsQuadrupedsTextures.enabledBaby(sheep.method_6109())) return;

		// The cancel comes before the method_6629() check, so an enabled baby for which
		// method_6629() is true draws no wool at all.
		callback.cancel();
		if (sheep.method_6629()) return;

		// The parent model receives the wool model via method_17081 before method_2816 and
		// method_17119 run with the same inputs this layer received.
		method_17165().method_17081(brecherBackport$babyWool);
		brecherBackport$babyWool.method_2816(sheep, walkPos, walkSpeed, partialTick);
		brecherBackport$babyWool.method_17119(sheep, walkPos, walkSpeed, age, yaw, pitch);
		// The colour is computed before the branch but used only by the method_23196 path.
		var color = brecherBackport$sheepColor(sheep, partialTick);
		if (sheep.method_5767()) {
			// When method_5767() is true, drawing continues only if method_27022 on the
			// class_310.method_1551() instance accepts the sheep; otherwise nothing is drawn.
			if (!class_310.method_1551().method_27022(sheep)) return;

			var consumer = buffers.getBuffer(class_1921.method_23287(BRECHER_BACKPORT$BABY_WOOL));
			// The final -16777216 is 0xFF000000, only the top byte set, so this path ignores the
			// sheep's colour.
			brecherBackport$babyWool.method_2828(
				poseStack,
				consumer,
				light,
				class_922.method_23622(sheep, 0.0F),
				-16777216
			);
		} else {
			// The visible path passes the computed colour, unlike the fixed int in the other
			// branch.
			method_23196(
				method_17165(),
				brecherBackport$babyWool,
				BRECHER_BACKPORT$BABY_WOOL,
				poseStack,
				buffers,
				light,
				sheep,
				walkPos,
				walkSpeed,
				age,
				yaw,
				pitch,
				partialTick,
				color
			);
		}
	}

	/**
	 * Produces the int colour that the method_23196 path passes on.
	 */
	@Unique private static int brecherBackport$sheepColor(class_1472 sheep, float partialTick) {
		// The cycling branch applies only when method_16914() is true and the name string is
		// exactly jeb_.
		if (sheep.method_16914() && "jeb_".equals(sheep.method_5477().getString())) {
			// The index advances once per 25 ticks and is offset by method_5628(); for example,
			// field_6012 = 60 and method_5628() = 3 give 60 / 25 + 3 = 5.
			var index = sheep.field_6012 / 25 + sheep.method_5628();
			var colorCount = class_1767.values().length;
			// The modulo wraps the index and its successor into the class_1767 range, so the last
			// value pairs with the first.
			var first = class_1472.method_6634(class_1767.method_7791(index % colorCount));
			var second = class_1472.method_6634(class_1767.method_7791((index + 1) % colorCount));
			// The blend factor climbs from 0 toward 1 within each 25-tick step; at field_6012 = 60
			// and partialTick 0.5 it is (10 + 0.5) / 25 = 0.42.
			return class_5253.class_5254.method_48780((sheep.field_6012 % 25 + partialTick) / 25.0F, first, second);
		}

		// Otherwise the colour is method_6634 applied to the sheep's method_6633() value.
		return class_1472.method_6634(sheep.method_6633());
	}
}
