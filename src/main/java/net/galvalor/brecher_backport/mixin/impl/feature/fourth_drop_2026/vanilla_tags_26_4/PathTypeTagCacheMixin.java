/*
 * Before each call to the target's getOrCompute, and only while the feature is enabled, refreshes
 * a per-instance VanillaTags264PathCache from the target's field_49420 array. Running at HEAD puts
 * the refresh ahead of the original body on every call, and the cache itself is a field added to
 * each target instance.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.fourth_drop_2026.vanilla_tags_26_4;

import net.galvalor.brecher_backport.feature.fourth_drop_2026.vanilla_tags_26_4.VanillaTags264Behavior;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.vanilla_tags_26_4.VanillaTags264PathCache;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(net.minecraft.class_9315.class)
abstract class PathTypeTagCacheMixin implements AppliedMixinMarkers.PathTypeTagCache {
    @Shadow
    @Final
    private net.minecraft.class_7[] field_49420;

    /**
     * Field initializers in a mixin are merged into the target's constructors, so every target
     * instance gets its own cache; the brecherBackport$ prefix keeps the added field from clashing
     * with target members.
     */
    @Unique
    private final VanillaTags264PathCache brecherBackport$tagCache = new VanillaTags264PathCache();

    @Inject(method = "getOrCompute", at = @At("HEAD"), require = 1)
    private void brecherBackport$refreshPathTags(
            net.minecraft.class_1922 level,
            net.minecraft.class_2338 pos,
            CallbackInfoReturnable<net.minecraft.class_7> cir) {
        if (VanillaTags264Behavior.enabled()) {
            brecherBackport$tagCache.refresh(field_49420);
        }
    }
}
