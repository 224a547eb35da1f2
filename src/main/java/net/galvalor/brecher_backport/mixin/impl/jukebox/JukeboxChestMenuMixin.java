/*
 * Replaces the menu a class_2595 opens with a JukeboxMenu when JukeboxPlaylist.enabled holds for
 * its level and the block entity below is a class_2619. The JukeboxMenu is built from the chest
 * itself plus the data of JukeboxPlaylist.state for that block entity. In every other case the
 * hook returns without cancelling, so the normal createMenu runs.
 */
package net.galvalor.brecher_backport.mixin.impl.jukebox;

import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1937;
import net.minecraft.class_2595;
import net.minecraft.class_2619;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.jukebox.JukeboxMenu;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.jukebox.JukeboxPlaylist;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2595.class)
abstract class JukeboxChestMenuMixin implements AppliedMixinMarkers.JukeboxChestMenu {
    @Inject(method = "createMenu", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$playlistMenu(
            int id, class_1661 inventory, CallbackInfoReturnable<class_1703> cir
    ) {
        var chest = (class_2595) (Object) this;
        class_1937 level = chest.method_10997();
        // method_10997() may be null, so it is checked before enabled is asked about the level.
        if (level == null || !JukeboxPlaylist.enabled(level)) {
            return;
        }
        // A chest directly above a jukebox opens the playlist menu
        if (level.method_8321(chest.method_11016().method_10074()) instanceof class_2619 jukebox) {
            // Setting the return value cancels the original createMenu; the menu id and inventory
            // are passed straight through.
            cir.setReturnValue(new JukeboxMenu(
                    id,
                    inventory,
                    chest,
                    JukeboxPlaylist.state(jukebox).data()
            ));
        }
    }
}
