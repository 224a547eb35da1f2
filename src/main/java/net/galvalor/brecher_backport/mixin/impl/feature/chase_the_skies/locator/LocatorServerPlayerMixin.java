/*
 * Copies locator data from the old server player to this one once restoreFrom has finished its own
 * copying.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.chase_the_skies.locator;

import net.minecraft.class_3222;
import net.galvalor.brecher_backport.feature.chase_the_skies.locator.LocatorEntityHooks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
abstract class LocatorServerPlayerMixin {
    @Inject(method = "restoreFrom", at = @At("RETURN"))
    private void brecherBackport$copyLocatorIcon(class_3222 oldPlayer, boolean keepEverything, CallbackInfo ci) {
        LocatorEntityHooks.restoreFrom((class_3222) (Object) this, oldPlayer);
    }
}
