/*
 * When a class_3222 instance is rebuilt from another through restoreFrom, tells
 * DialogServerRuntime to move dialog ownership to the new instance once the vanilla copy has
 * finished.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_3222;
import net.galvalor.brecher_backport.feature.tweaks.dialog.DialogServerRuntime;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Migrates dialog ownership onto the replacement server-player instance. */
@Mixin(class_3222.class)
abstract class DialogServerPlayerMixin {

	@Inject(method = "restoreFrom", at = @At("RETURN"))
	private void brecherBackport$replaceDialogPlayer(final class_3222 source, final boolean keepEverything,
			final CallbackInfo callback) {
		// Arguments go old instance first, then the new one.
		DialogServerRuntime.replacePlayer(source, (class_3222) (Object) this);
	}
}
