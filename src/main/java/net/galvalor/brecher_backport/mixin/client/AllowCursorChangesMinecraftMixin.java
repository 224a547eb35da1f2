/*
 * Calls AllowCursorChangesCursorManager.shutdown with the class_310 instance. It is injected at
 * the head of close(), so the call runs before any of that method's own steps, and require = 1
 * fails loading if close() is absent.
 */
package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_310;
import net.galvalor.brecher_backport.client.feature.tweaks.allow_cursor_changes.AllowCursorChangesCursorManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_310.class)
abstract class AllowCursorChangesMinecraftMixin {
	@Inject(method = "close()V", at = @At("HEAD"), require = 1)
	private void brecherBackport$destroyCursorHandles(CallbackInfo callback) {
		AllowCursorChangesCursorManager.shutdown((class_310) (Object) this);
	}
}
