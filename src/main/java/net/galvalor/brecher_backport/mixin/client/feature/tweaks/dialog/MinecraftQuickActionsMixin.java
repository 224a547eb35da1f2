/*
 * At the start of handleKeybinds, checks DialogQuickActionsKey's mapping and opens the dialog
 * quick actions over the current value of field_1755 each time method_1436 reports true.
 */
package net.galvalor.brecher_backport.mixin.client.feature.tweaks.dialog;

import net.minecraft.class_310;
import net.galvalor.brecher_backport.client.feature.tweaks.dialog.DialogQuickActionsKey;
import net.galvalor.brecher_backport.client.feature.tweaks.dialog.DialogScreenController;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_310.class)
abstract class MinecraftQuickActionsMixin {
  @Inject(method = "handleKeybinds", at = @At("HEAD"))
  private void brecherBackport$openQuickActions(CallbackInfo callback) {
    // The cast through Object is needed because the mixin class does not extend class_310 at
    // compile time; at runtime this is the target instance.
    final var minecraft = (class_310) (Object) this;
    // Loops rather than testing once, so every true result from method_1436 opens quick actions
    // again until it returns false.
    while (DialogQuickActionsKey.mapping().method_1436())
      DialogScreenController.openQuickActions(minecraft.field_1755);
  }
}
