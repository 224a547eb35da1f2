/*
 * Draws whatever the golem holds in its head equipment slot, starting from the model's custom head
 * transform. Skull blocks go through the skull renderer with their own model and a profile-based
 * render type. Any other item except head-slot armour goes through the item renderer. Head-slot
 * armour is not drawn here, and every transform is undone when the layer finishes.
 */
package net.galvalor.brecher_backport.client.feature.copper_golem;

import java.util.Map;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1738;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2190;
import net.minecraft.class_2484;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5598;
import net.minecraft.class_5599;
import net.minecraft.class_759;
import net.minecraft.class_8080;
import net.minecraft.class_811;
import net.minecraft.class_836;
import net.minecraft.class_9296;
import net.minecraft.class_9334;
import net.minecraft.class_976;
import net.galvalor.brecher_backport.feature.copper_age.copper_golem.entity.CopperGolem;

final class CopperGolemHeadLayer extends class_3887<CopperGolem, CopperGolemModel> {
	/**
	 * Skull models keyed by skull type, built once from the model set in the constructor.
	 */
	private final Map<class_2484.class_2485, class_5598> skullModels;
	private final class_759 itemRenderer;

	CopperGolemHeadLayer(class_3883<CopperGolem, CopperGolemModel> parent, class_5599 modelSet,
			class_759 itemRenderer) {
		super(parent);
		this.skullModels = class_836.method_32160(modelSet);
		this.itemRenderer = itemRenderer;
	}

	@Override
	public void method_4199(class_4587 pose, class_4597 buffers, int light, CopperGolem entity, float walkAnimationPos,
			float walkAnimationSpeed, float partialTick, float ageInTicks, float yRot, float xRot) {
		class_1799 stack = entity.method_6118(class_1304.field_6169);
		if (stack.method_7960()) {
			return;
		}

		pose.method_22903();
		this.method_17165().applyCustomHeadTransform(pose);
		if (stack.method_7909() instanceof class_1747 blockItem
				&& blockItem.method_7711() instanceof class_2190 skullBlock) {
			// A 1.1875 scale with y and z negated enlarges the skull. Because two axes flip, this
			// amounts to a 180-degree turn about x rather than a mirror image.
			pose.method_22905(1.1875F, -1.1875F, -1.1875F);
			class_9296 profile = stack.method_57824(class_9334.field_49617);
			pose.method_22904(-0.5, 0.0, -0.5);
			class_2484.class_2485 type = skullBlock.method_9327();
			class_5598 skullModel = this.skullModels.get(type);
			class_1921 renderType = class_836.method_3578(type, profile);
			// The animation value handed to the skull comes from the vehicle when the golem rides
			// a class_1309, and otherwise from the golem itself.
			class_8080 walk = entity.method_5854() instanceof class_1309 living ? living.field_42108
					: entity.field_42108;
			class_836.method_32161(null, 180.0F, walk.method_48572(partialTick), pose, buffers, light, skullModel,
					renderType);
		} else if (!(stack.method_7909() instanceof class_1738 armor) || armor.method_7685() != class_1304.field_6169) {
			class_976.method_32798(pose, false);
			this.itemRenderer.method_3233(entity, stack, class_811.field_4316, false, pose, buffers, light);
		}

		pose.method_22909();
	}
}
