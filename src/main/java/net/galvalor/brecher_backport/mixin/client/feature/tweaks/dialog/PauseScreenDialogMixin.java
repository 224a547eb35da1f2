/*
 * At the end of init on the class_433 screen, adds one extra button when DialogScreenController
 * supplies a pause menu title. The new button takes the position of the existing field_40792
 * button, and that button is pushed down 24 pixels to make room. Clicking the new button passes
 * this screen to openPauseMenuDialog. When field_19319 is false or field_40792 is null, init's
 * layout is left unchanged.
 */
package net.galvalor.brecher_backport.mixin.client.feature.tweaks.dialog;

import net.minecraft.class_2561;
import net.minecraft.class_4185;
import net.minecraft.class_433;
import net.minecraft.class_437;
import net.minecraft.class_7919;
import net.galvalor.brecher_backport.client.feature.tweaks.dialog.DialogScreenController;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_433.class)
abstract class PauseScreenDialogMixin extends class_437 {
  /**
   * Built once when the class loads and reused by every button created in init, from the
   * translation key menu.custom_options.tooltip.
   */
  private static final class_7919 BRECHER_BACKPORT$CUSTOM_OPTIONS_TOOLTIP = class_7919.method_47407(
      class_2561.method_43471("menu.custom_options.tooltip"));

  /**
   * Exists only so the mixin compiles against class_437's constructor; Mixin discards mixin
   * constructors rather than merging them into the target.
   */
  protected PauseScreenDialogMixin(final class_2561 title) {
    super(title);
  }

  @Shadow
  @Final
  private boolean field_19319;

  @Shadow
  @Nullable
  private class_4185 field_40792;

  @Inject(method = "init", at = @At("TAIL"))
  private void brecherBackport$addDialogOptions(final CallbackInfo callback) {
    // The anchor button is required, because the new button's position is copied from it.
    if (!field_19319 || field_40792 == null)
      return;
    DialogScreenController.pauseMenuTitle().ifPresent(label -> {
      // x and y are read before the move, so the new button lands exactly where field_40792 used
      // to be.
      final var x = field_40792.method_46426();
      final var y = field_40792.method_46427();
      // A 24-pixel step is the 20-pixel button height plus a 4-pixel gap, e.g. y = 100 moves the
      // old button to 124 and puts the new one at 100.
      field_40792.method_46419(y + 24);
      method_37063(class_4185.method_46430(
          label,
          button -> DialogScreenController.openPauseMenuDialog((class_433) (Object) this)).method_46434(x, y, 204, 20)
          .method_46436(BRECHER_BACKPORT$CUSTOM_OPTIONS_TOOLTIP).method_46431());
    });
  }
}
