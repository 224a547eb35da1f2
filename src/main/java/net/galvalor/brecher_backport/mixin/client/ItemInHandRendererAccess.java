/*
 * Lets code outside class_759 call its applyItemArmAttackTransform method by casting an instance
 * to this interface.
 */
package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_1306;
import net.minecraft.class_4587;
import net.minecraft.class_759;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_759.class)
public interface ItemInHandRendererAccess {

	/**
	 * Mixin supplies the body, which forwards all three arguments to the named method.
	 */
	@Invoker("applyItemArmAttackTransform")
	void brecherBackport$applyItemArmAttackTransform(class_4587 poseStack, class_1306 arm, float swingProgress);
}
