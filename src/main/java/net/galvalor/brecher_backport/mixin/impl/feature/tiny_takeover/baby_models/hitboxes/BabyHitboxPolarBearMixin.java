/*
 * Exposes a generated setter for the polar bear's clientSideStandAnimation field through the
 * access interface, so code outside the class can write that private value.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.tiny_takeover.baby_models.hitboxes;

import net.minecraft.class_1456;
import net.galvalor.brecher_backport.feature.tiny_takeover.baby_models.hitboxes.BabyHitboxPolarBearAccess;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(value = {class_1456.class})
interface BabyHitboxPolarBearMixin extends BabyHitboxPolarBearAccess {

    @Override
    @Accessor("clientSideStandAnimation")
    void brecherBackport$setBabyHitboxStandAnimation(float standAnimation);
}
