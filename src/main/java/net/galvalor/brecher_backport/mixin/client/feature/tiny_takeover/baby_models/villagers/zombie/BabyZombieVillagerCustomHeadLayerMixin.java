/*
 * Replaces the head-slot layer's render for class_1641 entities whose baby texture is enabled,
 * reusing the layer's shadowed scale factors, skull models and item renderer. It scales by the
 * three stored floats and applies the parent model's method_2838 transform. A skull block item is
 * then drawn through class_836 with the stack's profile, while other items go through field_38897.
 * A class_1738 whose slot is field_6169 draws nothing here, and entities that fail the check run
 * the original render.
 */
package net.galvalor.brecher_backport.mixin.client.feature.tiny_takeover.baby_models.villagers.zombie;

import java.util.Map;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1641;
import net.minecraft.class_1738;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2190;
import net.minecraft.class_2484;
import net.minecraft.class_3882;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5598;
import net.minecraft.class_583;
import net.minecraft.class_759;
import net.minecraft.class_7833;
import net.minecraft.class_8080;
import net.minecraft.class_811;
import net.minecraft.class_836;
import net.minecraft.class_9296;
import net.minecraft.class_9334;
import net.minecraft.class_976;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.villagers.zombie.BabyZombieVillagerTextures;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_976.class)
abstract class BabyZombieVillagerCustomHeadLayerMixin
	extends class_3887<class_1309, class_583<class_1309>> {
	@Shadow @Final private float field_24474;
	@Shadow @Final private float field_24475;
	@Shadow @Final private float field_24476;
	@Shadow @Final private Map<class_2484.class_2485, class_5598> field_27771;
	@Shadow @Final private class_759 field_38897;

	private BabyZombieVillagerCustomHeadLayerMixin(
		class_3883<class_1309, class_583<class_1309>> parent
	) {
		super(parent);
	}

	@Inject(method = "render", at = @At("HEAD"), cancellable = true)
	private void brecherBackport$renderNativeBabyZombieVillagerHeadItem(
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
		CallbackInfo callback
	) {
		if (!(entity instanceof class_1641)
			|| !BabyZombieVillagerTextures.enabledBaby(entity.method_6109())) {
			return;
		}

		// The original is cancelled even when the head slot turns out to be empty.
		callback.cancel();

		class_1799 item = entity.method_6118(class_1304.field_6169);
		if (item.method_7960()) {
			return;
		}

		class_1792 itemModel = item.method_7909();

		poseStack.method_22903();
		poseStack.method_22905(
			this.field_24474,
			this.field_24475,
			this.field_24476
		);
		((class_3882) this.method_17165()).method_2838().method_22703(poseStack);

		if (itemModel instanceof class_1747 blockItem
			&& blockItem.method_7711() instanceof class_2190 skull) {
			// -0.07421875 is -1.1875/16. Scaling by (1.1875, -1.1875, -1.1875) flips y and z,
			// which equals a 180 degree turn about x plus an even scale of 1.1875. The later
			// (-0.5, 0, -0.5) shift moves half a unit in x and z within that scaled space.
			poseStack.method_46416(0.0F, -0.07421875F, 0.0F);
			poseStack.method_22905(1.1875F, -1.1875F, -1.1875F);
			class_9296 profile = item.method_57824(class_9334.field_49617);
			poseStack.method_46416(-0.5F, 0.0F, -0.5F);

			class_2484.class_2485 type = skull.method_9327();
			// Skull models are looked up by skull type. method_3578 picks the render type from
			// type and profile, and profile is null when the stack lacks the field_49617
			// component.
			class_5598 skullModel = this.field_27771.get(type);
			class_1921 renderType = class_836.method_3578(type, profile);
			// When the entity rides a class_1309, the mount's field_42108 drives the skull
			// animation; otherwise the entity's own does. Its value at partialTick is passed with
			// a fixed 180 degree yaw and a null first argument.
			class_8080 animation = entity.method_5854() instanceof class_1309 mount
				? mount.field_42108
				: entity.field_42108;

			class_836.method_32161(
				null,
				180.0F,
				animation.method_48572(partialTick),
				poseStack,
				buffers,
				light,
				skullModel,
				renderType
			);
		} else if (!(itemModel instanceof class_1738 helmet)
			|| helmet.method_7685() != class_1304.field_6169) {
			// Non-skull block items reach here as well. -0.3671875 is -5.875/16, and the 180
			// degree turn and the mirrored y and z scale of 0.625 (10/16) orient the item before
			// it is drawn with context field_4316.
			poseStack.method_46416(0.0F, -0.3671875F, 0.0F);
			poseStack.method_22907(class_7833.field_40716.rotationDegrees(180.0F));
			poseStack.method_22905(0.625F, -0.625F, -0.625F);
			this.field_38897.method_3233(
				entity,
				item,
				class_811.field_4316,
				false,
				poseStack,
				buffers,
				light
			);
		}

		// The pop matches the push even when neither branch draws anything.
		poseStack.method_22909();
	}

}
