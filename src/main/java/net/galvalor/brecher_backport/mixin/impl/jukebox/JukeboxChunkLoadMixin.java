/*
 * Hooks the tail of class_2818.setBlockEntity so that each class_2619 block entity set into the
 * chunk is passed, together with the chunk, to JukeboxPlaylist.scheduleReconciliation. Other block
 * entity types are ignored. Because the hook sits at TAIL, it runs after the original body has
 * completed.
 */
package net.galvalor.brecher_backport.mixin.impl.jukebox;

import net.minecraft.class_2586;
import net.minecraft.class_2619;
import net.minecraft.class_2818;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.jukebox.JukeboxPlaylist;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2818.class)
abstract class JukeboxChunkLoadMixin implements AppliedMixinMarkers.JukeboxChunkLoad {
    @Inject(method = "setBlockEntity", at = @At("TAIL"))
    private void brecherBackport$queueLoadedJukebox(class_2586 entity, CallbackInfo ci) {
        if (entity instanceof class_2619 jukebox) {
            JukeboxPlaylist.scheduleReconciliation((class_2818) (Object) this, jukebox);
        }
    }
}
