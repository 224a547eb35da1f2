/*
 * Adds JukeboxStateSchema.PLAYLIST_MODE to the block states of class_2387 and sets that property
 * to false in the default state.
 */
package net.galvalor.brecher_backport.mixin.impl.jukebox;

import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2387;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_4970;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.jukebox.JukeboxStateSchema;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2387.class)
abstract class JukeboxStateMixin extends class_2237 implements AppliedMixinMarkers.JukeboxState {
    protected JukeboxStateMixin(final class_4970.class_2251 properties) {
        super(properties);
    }

    /**
     * Runs at TAIL, so the property joins whatever the original method has already added to the
     * builder.
     */
    @Inject(method = "createBlockStateDefinition", at = @At("TAIL"))
    private void brecherBackport$playlistProperty(
        final class_2689.class_2690<class_2248, class_2680> builder,
        final CallbackInfo ci
    ) {
        builder.method_11667(JukeboxStateSchema.PLAYLIST_MODE);
    }

    /**
     * By the end of the constructor the state definition already holds PLAYLIST_MODE, so the
     * current default can take it; only that property changes and the default's other values are
     * kept.
     */
    @Inject(method = "<init>", at = @At("TAIL"))
    private void brecherBackport$playlistDefault(final class_4970.class_2251 properties, final CallbackInfo ci) {
        this.method_9590(this.method_9564().method_11657(JukeboxStateSchema.PLAYLIST_MODE, false));
    }
}
