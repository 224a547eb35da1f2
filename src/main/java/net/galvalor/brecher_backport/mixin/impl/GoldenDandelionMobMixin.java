/*
 * Hooks four points of every Mob to carry the golden dandelion age lock: synced-data definition,
 * the end of each tick, and the end of writing and reading the extra save data. Definition, save
 * and load act only when the mob's class also implements GoldenDandelionDataInitializer or
 * GoldenDandelionCarrier, so other mobs are passed over there. The tick hook hands every mob to
 * GoldenDandelionHooks.tick. The lock's entry is defined while the entity is built, before any
 * tick or load can read it.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1308;
import net.minecraft.class_2487;
import net.minecraft.class_2945;
import net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.golden_dandelion.GoldenDandelionCarrier;
import net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.golden_dandelion.GoldenDandelionDataInitializer;
import net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.golden_dandelion.GoldenDandelionHooks;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Defines, ticks, saves and loads the age lock of every mob that carries one. */
@Mixin(class_1308.class)
abstract class GoldenDandelionMobMixin implements AppliedMixinMarkers.GoldenDandelionMob {
    /** The lock's synced entry exists before the lock is first read. */
    @Inject(method = "defineSynchedData(Lnet/minecraft/network/syncher/SynchedEntityData$Builder;)V",
            at = @At("TAIL"), require = 1)
    private void brecherBackport$defineGoldenDandelionData(class_2945.class_9222 builder, CallbackInfo callback) {
        // The pattern match is needed because only some mob classes carry the initializer
        // interface; at TAIL, Mob's own entries are already defined.
        if ((Object) this instanceof GoldenDandelionDataInitializer initializer) {
            initializer.brecherBackport$defineGoldenDandelionData(builder);
        }
    }

    /** Counts the lock particles down, and sends them from the server. */
    @Inject(method = "tick()V", at = @At("TAIL"), require = 1)
    private void brecherBackport$tickGoldenDandelion(CallbackInfo callback) {
        // Unlike the other three hooks, this one checks for no carrier here; any filtering is left
        // to GoldenDandelionHooks.tick.
        GoldenDandelionHooks.tick((class_1308) (Object) this);
    }

    /**
     * At TAIL the lock's data goes into the same tag after vanilla has written its own, and only
     * for carriers.
     */
    @Inject(method = "addAdditionalSaveData(Lnet/minecraft/nbt/CompoundTag;)V", at = @At("TAIL"), require = 1)
    private void brecherBackport$saveGoldenDandelion(class_2487 tag, CallbackInfo callback) {
        if ((Object) this instanceof GoldenDandelionCarrier carrier) GoldenDandelionHooks.save(carrier, tag);
    }

    /**
     * Loading at TAIL reads the lock from the tag save wrote to, after vanilla has restored the
     * rest of the mob.
     */
    @Inject(method = "readAdditionalSaveData(Lnet/minecraft/nbt/CompoundTag;)V", at = @At("TAIL"), require = 1)
    private void brecherBackport$loadGoldenDandelion(class_2487 tag, CallbackInfo callback) {
        if ((Object) this instanceof GoldenDandelionCarrier carrier) GoldenDandelionHooks.load(carrier, tag);
    }
}
