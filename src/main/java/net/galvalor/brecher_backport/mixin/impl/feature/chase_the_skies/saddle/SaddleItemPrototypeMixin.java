/*
 * Exposes class_1792's final field_49263 through SaddlePrototypeAccess; @Mutable lets the setter
 * replace it after construction.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.chase_the_skies.saddle;

import net.minecraft.class_1792;
import net.minecraft.class_9323;
import net.galvalor.brecher_backport.feature.chase_the_skies.saddle.SaddlePrototypeAccess;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_1792.class)
abstract class SaddleItemPrototypeMixin implements SaddlePrototypeAccess {
    @Shadow
    @Mutable
    @Final
    private class_9323 field_49263;

    @Override
    public class_9323 brecherBackport$getPrototypeComponents() {
        return this.field_49263;
    }

    @Override
    public void brecherBackport$setPrototypeComponents(class_9323 components) {
        // The given value is stored as is, with no validation here, so callers are responsible for
        // what they pass.
        this.field_49263 = components;
    }
}
