/*
 * Swaps the horizontal argument that the mouse handler passes to the local player's turn call. The
 * invert option is read from the client's options on every turn, and InvertMouseX.horizontalTurn
 * chooses the final value from that selection and from whether the feature is enabled. The
 * vertical argument passes through untouched.
 */
package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_310;
import net.minecraft.class_312;
import net.galvalor.brecher_backport.client.feature.tweaks.invert_mouse_x.InvertMouseX;
import net.galvalor.brecher_backport.client.feature.tweaks.invert_mouse_x.InvertMouseXOptions;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/**
 * Flips the horizontal turn the mouse gives the player while invert mouse X is selected.
 */
@Mixin(class_312.class)
abstract class InvertMouseXMouseHandlerMixin {
    /**
     * The handler's own class_310 instance; only its field_1690 options are read here.
     */
    @Shadow @Final private class_310 field_1779;

    /**
     * index = 0 selects the first argument of turn, the horizontal one; require = 1 makes loading
     * fail if that call is not found.
     */
    @ModifyArg(
            method = "turnPlayer(D)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/player/LocalPlayer;turn(DD)V"),
            index = 0,
            require = 1
    )
    private double brecherBackport$invertHorizontal(double horizontal) {
        // The option is added to Options by InvertMouseXOptionsMixin.
        boolean selected = ((InvertMouseXOptions) this.field_1779.field_1690).brecherBackport$invertMouseX().method_41753();
        return InvertMouseX.horizontalTurn(horizontal, InvertMouseX.isEnabled(), selected);
    }
}
