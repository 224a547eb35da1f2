/*
 * Carries a salmon's size through the four AbstractFish persistence hooks: the entity's own save
 * and load, and the bucket save and load, each delegating to SalmonVariantHooks. Every hook runs
 * at TAIL, after vanilla has written or read its own data. Each one does nothing unless the
 * instance implements SalmonVariantCarrier, so other fish pass through untouched.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.content.salmon_sizes.SalmonVariantCarrier;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.content.salmon_sizes.SalmonVariantHooks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Saves the salmon size with the entity and its bucket. Salmon inherits all four methods from
 * AbstractFish in 1.21.1, so they are joined there, for salmon carriers only.
 */
@Mixin(targets = "net.minecraft.world.entity.animal.AbstractFish")
abstract class SalmonVariantFishMixin {
    @Inject(method = "addAdditionalSaveData(Lnet/minecraft/nbt/CompoundTag;)V", at = @At("TAIL"))
    private void brecherBackport$saveSalmonSize(class_2487 tag, CallbackInfo callback) {
        if (this instanceof SalmonVariantCarrier carrier) {
            SalmonVariantHooks.save(carrier, tag);
        }
    }

    /**
     * Reading at TAIL means the size is applied after vanilla has applied the rest of the saved
     * data.
     */
    @Inject(method = "readAdditionalSaveData(Lnet/minecraft/nbt/CompoundTag;)V", at = @At("TAIL"))
    private void brecherBackport$loadSalmonSize(class_2487 tag, CallbackInfo callback) {
        if (this instanceof SalmonVariantCarrier carrier) {
            SalmonVariantHooks.load(carrier, tag);
        }
    }

    /**
     * This hook receives the bucket item stack rather than a tag, so SalmonVariantHooks is handed
     * the stack itself.
     */
    @Inject(method = "saveToBucketTag(Lnet/minecraft/world/item/ItemStack;)V", at = @At("TAIL"))
    private void brecherBackport$saveSalmonSizeToBucket(class_1799 bucket, CallbackInfo callback) {
        if (this instanceof SalmonVariantCarrier carrier) {
            SalmonVariantHooks.saveToBucket(carrier, bucket);
        }
    }

    /**
     * Bucket loading gets a CompoundTag rather than a stack, so the save and load sides of the
     * bucket path take different argument types.
     */
    @Inject(method = "loadFromBucketTag(Lnet/minecraft/nbt/CompoundTag;)V", at = @At("TAIL"))
    private void brecherBackport$loadSalmonSizeFromBucket(class_2487 tag, CallbackInfo callback) {
        if (this instanceof SalmonVariantCarrier carrier) {
            SalmonVariantHooks.loadFromBucket(carrier, tag);
        }
    }
}
