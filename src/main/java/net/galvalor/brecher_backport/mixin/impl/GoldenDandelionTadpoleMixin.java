/*
 * Gives tadpoles an age-lock flag stored in the entity's synced data, with false as its default.
 * The setAge call in aiStep and the isFood call in mobInteract are redirected. While the feature
 * is enabled for the tadpole and the flag is set, aging stops and no item counts as food. Saving
 * to a bucket writes the flag through GoldenDandelionPersistence and loading reads it back, so the
 * lock survives being bucketed. The carrier and access interfaces expose the flag, a particle
 * timer and a versioned payload to feature code.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3489;
import net.minecraft.class_7110;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;
import net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.golden_dandelion.GoldenDandelionCarrier;
import net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.golden_dandelion.GoldenDandelionDataInitializer;
import net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.golden_dandelion.GoldenDandelionHooks;
import net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.golden_dandelion.GoldenDandelionPersistence;
import net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.golden_dandelion.GoldenDandelionTadpoleAccess;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.gen.Invoker;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adds a synced age lock to tadpoles, honoured by aging and feeding and kept in bucket data.
 */
@Mixin(class_7110.class)
abstract class GoldenDandelionTadpoleMixin implements GoldenDandelionCarrier, GoldenDandelionDataInitializer,
        GoldenDandelionTadpoleAccess, AppliedMixinMarkers.GoldenDandelionTadpole {

    /**
     * Single key shared by every tadpole. brecherBackport$defineGoldenDandelionData supplies its
     * default, and isAgeLocked and setAgeLocked read and write through it.
     */
    @Unique
    private static final class_2940<Boolean> BRECHER_BACKPORT$AGE_LOCKED = class_2945.method_12791(
        class_7110.class,
        class_2943.field_13323
    );

    /**
     * Plain per-instance counter starting at 0, not placed in synced data. It is only read and
     * written through the getter and setter below.
     */
    @Unique
    private int brecherBackport$ageLockParticleTimer;

    /**
     * Each tadpole starts with its own VersionedTag.fresh(1) payload, and the setter replaces it
     * wholesale.
     */
    @Unique
    private VersionedTag.Payload brecherBackport$ageLockPayload = VersionedTag.fresh(1);

    @Override
    public void brecherBackport$defineGoldenDandelionData(class_2945.class_9222 builder) {
        // Defaults to false, so a new tadpole ages and eats normally until something sets the
        // lock.
        builder.method_56912(BRECHER_BACKPORT$AGE_LOCKED, false);
    }

    @Override
    @Invoker("setAge")
    public abstract void brecherBackport$setTadpoleAge(int age);

    @Redirect(
        method = "aiStep()V",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/animal/frog/Tadpole;setAge(I)V"),
        require = 1
    )
    private void brecherBackport$honorAgeLock(class_7110 tadpole, int age) {
        // The new age is applied when the feature is off for this tadpole or the lock is clear.
        // Otherwise it is dropped, so a locked tadpole keeps its current age every tick. The
        // invoker calls the real setAge, which this redirect does not affect.
        if (!GoldenDandelionHooks.enabled(tadpole) || !brecherBackport$isAgeLocked()) {
            brecherBackport$setTadpoleAge(age);
        }
    }

    @Redirect(
        method = "mobInteract(Lnet/minecraft/world/entity/player/Player;Lnet/minecraft/world/InteractionHand;)Lnet/minecraft/world/InteractionResult;",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/animal/frog/Tadpole;isFood(Lnet/minecraft/world/item/ItemStack;)Z"),
        require = 1
    )
    private boolean brecherBackport$suppressLockedFood(class_7110 tadpole, class_1799 stack) {
        // Tests the stack against item tag class_3489.field_49944 in place of calling isFood. With
        // the feature enabled and the lock set, the result is false for every stack, so vanilla
        // feeding never starts.
        return stack.method_31573(class_3489.field_49944)
            && (!GoldenDandelionHooks.enabled(tadpole) || !brecherBackport$isAgeLocked());
    }

    @Inject(method = "saveToBucketTag(Lnet/minecraft/world/item/ItemStack;)V", at = @At("TAIL"))
    private void brecherBackport$saveBucketAgeLock(class_1799 bucket, CallbackInfo callback) {
        // Runs at TAIL, after vanilla's own bucket write. It hands the tag to
        // GoldenDandelionPersistence.writeBucket with the current lock state, which is written
        // whether it is true or false.
        class_9279.method_57452(
            class_9334.field_49610,
            bucket,
            tag -> GoldenDandelionPersistence.writeBucket(tag, brecherBackport$isAgeLocked())
        );
    }

    @Inject(method = "loadFromBucketTag(Lnet/minecraft/nbt/CompoundTag;)V", at = @At("TAIL"))
    private void brecherBackport$loadBucketAgeLock(class_2487 tag, CallbackInfo callback) {
        // Also runs at TAIL, and readBucket's result overwrites the lock unconditionally, so a
        // bucket without the stored flag still sets whatever readBucket returns.
        brecherBackport$setAgeLocked(GoldenDandelionPersistence.readBucket(tag));
    }

    @Override
    public boolean brecherBackport$isAgeLocked() {
        // Reads the synced value, so it reflects the last set on this side or data received for
        // this entity.
        return ((class_7110) (Object) this).method_5841().method_12789(BRECHER_BACKPORT$AGE_LOCKED);
    }

    @Override
    public void brecherBackport$setAgeLocked(boolean locked) {
        ((class_7110) (Object) this).method_5841().method_12778(BRECHER_BACKPORT$AGE_LOCKED, locked);
    }

    @Override
    public int brecherBackport$getAgeLockParticleTimer() {
        return brecherBackport$ageLockParticleTimer;
    }

    @Override
    public void brecherBackport$setAgeLockParticleTimer(int ticks) {
        brecherBackport$ageLockParticleTimer = ticks;
    }

    @Override
    public VersionedTag.Payload brecherBackport$getAgeLockPayload() {
        return brecherBackport$ageLockPayload;
    }

    @Override
    public void brecherBackport$setAgeLockPayload(VersionedTag.Payload payload) {
        brecherBackport$ageLockPayload = payload;
    }
}
