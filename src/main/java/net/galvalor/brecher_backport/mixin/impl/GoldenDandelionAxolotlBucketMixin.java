/*
 * Carries the age lock through bucketing for the mixed-in class. After saveToBucketTag finishes,
 * the flag from GoldenDandelionCarrier is written into the bucket's class_9334.field_49610 data.
 * After loadFromBucketTag finishes, the flag read from the tag is set back on the entity. Both
 * casts need this object to implement GoldenDandelionCarrier; otherwise they throw
 * ClassCastException.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_5762;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.golden_dandelion.GoldenDandelionCarrier;
import net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.golden_dandelion.GoldenDandelionPersistence;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Preserves the age lock in the axolotl bucket payload. */
@Mixin(class_5762.class)
abstract class GoldenDandelionAxolotlBucketMixin
    implements AppliedMixinMarkers.GoldenDandelionAxolotlBucket {
    @Inject(method = "saveToBucketTag(Lnet/minecraft/world/item/ItemStack;)V", at = @At("TAIL"))
    private void brecherBackport$saveBucketAgeLock(class_1799 bucket, CallbackInfo callback) {
        GoldenDandelionCarrier carrier = (GoldenDandelionCarrier) this;
        // Running at TAIL means the flag is written after the vanilla bucket data already put on
        // the stack in the same call.
        class_9279.method_57452(class_9334.field_49610, bucket,
            tag -> GoldenDandelionPersistence.writeBucket(tag, carrier.brecherBackport$isAgeLocked()));
    }

    /**
     * Also at TAIL; whatever readBucket returns always overwrites the entity's current lock flag.
     */
    @Inject(method = "loadFromBucketTag(Lnet/minecraft/nbt/CompoundTag;)V", at = @At("TAIL"))
    private void brecherBackport$loadBucketAgeLock(class_2487 tag, CallbackInfo callback) {
        ((GoldenDandelionCarrier) this).brecherBackport$setAgeLocked(
            GoldenDandelionPersistence.readBucket(tag));
    }
}
