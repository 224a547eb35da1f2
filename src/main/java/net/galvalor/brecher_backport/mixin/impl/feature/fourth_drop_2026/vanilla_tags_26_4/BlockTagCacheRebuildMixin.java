/*
 * Runs VanillaTags264PathCache.tagsRebuilt() when the target's static rebuildCache method
 * finishes, so the path cache hears about each tag rebuild that reaches the end of that method.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.fourth_drop_2026.vanilla_tags_26_4;

import net.galvalor.brecher_backport.feature.fourth_drop_2026.vanilla_tags_26_4.VanillaTags264PathCache;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(net.minecraft.class_2246.class)
abstract class BlockTagCacheRebuildMixin implements AppliedMixinMarkers.BlockTagCacheRebuild {
    /**
     * TAIL places the call just before rebuildCache's final return, after its work is done;
     * require = 1 makes mixin application fail if that method is missing.
     */
    @Inject(method = "rebuildCache", at = @At("TAIL"), require = 1)
    private static void brecherBackport$markPathTagRebuild(CallbackInfo ci) {
        VanillaTags264PathCache.tagsRebuilt();
    }
}
