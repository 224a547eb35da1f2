/*
 * Intercepts level events on the client level renderer. For event id 2014 with the "straw_bed"
 * feature enabled, it calls method_31595 on the shadowed level with the event position and the
 * result of class_2248.method_9531 on the event's integer data, then cancels vanilla handling. Any
 * other event id, or 2014 with the feature disabled, falls through to vanilla.
 */
package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_638;
import net.minecraft.class_761;
import net.galvalor.brecher_backport.client.ClientFeatureState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_761.class)
abstract class StrawBedLevelRendererMixin {
    @Shadow private class_638 field_4085;

    @Inject(method = "levelEvent(ILnet/minecraft/core/BlockPos;I)V", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$strawBedDestroyParticles(int eventId, class_2338 pos, int blockState,
            CallbackInfo callback) {
        if (eventId != 2014 || !ClientFeatureState.current().isEnabled("straw_bed")) {
            return;
        }
        field_4085.method_31595(pos, class_2248.method_9531(blockState));
        // Cancelling stops vanilla from also handling event 2014 after the custom call.
        callback.cancel();
    }
}
