/*
 * Replaces the music-particle spawn inside the song player's tick with a spawn that happens only
 * on the server. Its height is chosen by a supplier that JukeboxPlaylistEntityMixin installs
 * through JukeboxParticleAccess once the block entity is built.
 */
package net.galvalor.brecher_backport.mixin.impl.jukebox;

import java.util.function.BooleanSupplier;

import net.minecraft.class_1936;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_9794;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.jukebox.JukeboxParticleAccess;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_9794.class)
abstract class JukeboxSongPlayerMixin implements JukeboxParticleAccess, AppliedMixinMarkers.JukeboxParticles {
    /**
     * Defaults to a supplier returning false, so a player that never receives one spawns particles
     * at the base height.
     */
    @Unique
    private BooleanSupplier brecherBackport$higher = () -> false;

    @Override
    public void brecherBackport$particleHeight(final BooleanSupplier supplier) {
        this.brecherBackport$higher = supplier;
    }

    @Redirect(method = "tick", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/JukeboxSongPlayer;spawnMusicParticles(Lnet/minecraft/world/level/LevelAccessor;Lnet/minecraft/core/BlockPos;)V"))
    private void brecherBackport$playlistParticles(final class_1936 level, final class_2338 pos) {
        // On any level that is not a class_3218, nothing spawns.
        if (level instanceof final class_3218 server) {
            // The height is 1.2 above the block position, or 2.2 when the supplier returns true.
            final float height = 1.2F + (this.brecherBackport$higher.getAsBoolean() ? 1.0F : 0.0F);
            final class_243 origin = class_243.method_24955(pos).method_1031(0.0D, height, 0.0D);
            // An integer from method_43048(4) divided by 24, so a draw of 3 gives 0.125.
            final float color = level.method_8409().method_43048(4) / 24.0F;
            server.method_14199(class_2398.field_11224, origin.field_1352, origin.field_1351, origin.field_1350, 0, color, 0.0D, 0.0D, 1.0D);
        }
    }
}
