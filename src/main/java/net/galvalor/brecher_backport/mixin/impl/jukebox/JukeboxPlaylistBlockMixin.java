/*
 * Keeps class_2387's block state in step with JukeboxPlaylist. The overridden method_9605,
 * method_9612 and method_9559 each take the state the superclass produces and pass it through
 * JukeboxPlaylist.updatedState with the level and position, while method_9588 hands off to
 * JukeboxPlaylist.reconcileLoaded. A getTicker hook swaps in a playlist ticker when the feature is
 * enabled for the level. Extending class_2237 makes the super calls and method_31618 available,
 * and the constructor exists only to satisfy that superclass's constructor.
 */
package net.galvalor.brecher_backport.mixin.impl.jukebox;

import net.minecraft.class_1750;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2387;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_5819;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.jukebox.JukeboxPlaylist;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.jukebox.JukeboxStateSchema;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2387.class)
abstract class JukeboxPlaylistBlockMixin extends class_2237 implements AppliedMixinMarkers.JukeboxPlaylistBlock {
    protected JukeboxPlaylistBlockMixin(class_4970.class_2251 properties) {
        super(properties);
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        // The superclass state is computed first, so updatedState adjusts the normal result using
        // the context's method_8045() and method_8037() values.
        return JukeboxPlaylist.updatedState(
                super.method_9605(context),
                context.method_8045(),
                context.method_8037()
        );
    }

    @Override
    protected void method_9612(
            class_2680 state,
            class_1937 level,
            class_2338 position,
            class_2248 neighborBlock,
            class_2338 neighborPosition,
            boolean movedByPiston
    ) {
        // Superclass behavior runs first, so updatedState sees the level after the original
        // update.
        super.method_9612(
                state,
                level,
                position,
                neighborBlock,
                neighborPosition,
                movedByPiston
        );
        class_2680 updated = JukeboxPlaylist.updatedState(state, level, position);
        // The state is written back only when updatedState returns a different object, so
        // unchanged updates cause no set call.
        if (state != updated) {
            // flag 2: send the change to clients
            level.method_8652(position, updated, 2);
        }
    }

    @Override
    protected class_2680 method_9559(
            class_2680 state,
            class_2350 direction,
            class_2680 neighborState,
            class_1936 level,
            class_2338 position,
            class_2338 neighborPosition
    ) {
        // Unlike method_9612, this returns the adjusted state instead of setting it, leaving the
        // caller to apply it.
        return JukeboxPlaylist.updatedState(
                super.method_9559(
                        state,
                        direction,
                        neighborState,
                        level,
                        position,
                        neighborPosition
                ),
                level,
                position
        );
    }

    protected void method_9588(
            class_2680 state,
            class_3218 level,
            class_2338 position,
            class_5819 random
    ) {
        // Delegates entirely to JukeboxPlaylist.reconcileLoaded for this position on the
        // class_3218 level passed in.
        JukeboxPlaylist.reconcileLoaded(level, position);
    }

    @Inject(method = "getTicker", at = @At("RETURN"), cancellable = true)
    private <T extends class_2586> void brecherBackport$playlistTicker(
            class_1937 level, class_2680 state, class_2591<T> type,
            CallbackInfoReturnable<class_5558<T>> cir
    ) {
        // When the feature is off, the ticker the original getTicker returned is left in place.
        if (!JukeboxPlaylist.enabled(level)) {
            return;
        }
        // The record branch takes precedence. A state with both field_11180 and PLAYLIST_MODE set
        // gets tickWithRecord, with no field_9236 check. Only a state with PLAYLIST_MODE but not
        // field_11180 reaches the second branch, and only where field_9236 is false. If neither
        // applies, the original ticker stays.
        if (state.method_11654(class_2387.field_11180)) {
            cir.setReturnValue(method_31618(
                    type,
                    class_2591.field_11907,
                    JukeboxPlaylist::tickWithRecord
            ));
        } else if (state.method_11654(JukeboxStateSchema.PLAYLIST_MODE) && !level.field_9236) {
            cir.setReturnValue(method_31618(
                    type,
                    class_2591.field_11907,
                    JukeboxPlaylist::tickWithoutRecord
            ));
        }
    }
}
