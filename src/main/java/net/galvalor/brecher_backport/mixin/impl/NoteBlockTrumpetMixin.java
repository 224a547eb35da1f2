/*
 * Swaps the sound a note block plays just before triggerEvent hands it to playSeededSound.
 * NoteBlockTrumpetPlayback chooses from the block's state, level and position.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2428;
import net.minecraft.class_2680;
import net.minecraft.class_3414;
import net.minecraft.class_6880;
import net.galvalor.brecher_backport.feature.copper_age.note_block_trumpet.NoteBlockTrumpetPlayback;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/** A note block over copper plays the trumpet of that copper's stage instead of its instrument. */
@Mixin(class_2428.class)
abstract class NoteBlockTrumpetMixin implements AppliedMixinMarkers.NoteBlockTrumpet {
    /**
     * The handler's trailing parameters are triggerEvent's own arguments, captured so the hook can
     * see the block and where it stands.
     */
    @ModifyVariable(method = "triggerEvent", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/world/level/Level;playSeededSound(Lnet/minecraft/world/entity/player/Player;DDDLnet/minecraft/core/Holder;Lnet/minecraft/sounds/SoundSource;FFJ)V"))
    private class_6880<class_3414> brecherBackport$trumpet(class_6880<class_3414> sound, class_2680 state, class_1937 level,
            class_2338 pos) {
        // Vanilla's chosen sound is passed in, and whatever comes back is what playSeededSound
        // plays.
        return NoteBlockTrumpetPlayback.substitute(sound, state, level, pos);
    }
}
