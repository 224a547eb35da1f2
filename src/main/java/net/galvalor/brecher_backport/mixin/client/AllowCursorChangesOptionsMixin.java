/*
 * Adds a Boolean class_7172 option, built by AllowCursorChanges.createOption once per class_315
 * instance, and exposes it through the AllowCursorChangesOptions interface. At the end of
 * processOptions, it passes that option with the id allowCursorChanges to the access object's
 * process method through the invoker interface.
 */
package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_315;
import net.minecraft.class_7172;
import net.galvalor.brecher_backport.client.feature.tweaks.allow_cursor_changes.AllowCursorChanges;
import net.galvalor.brecher_backport.client.feature.tweaks.allow_cursor_changes.AllowCursorChangesOptions;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Coerce;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_315.class)
abstract class AllowCursorChangesOptionsMixin implements AllowCursorChangesOptions {
	@Unique
	private final class_7172<Boolean> brecherBackport$allowCursorChanges = AllowCursorChanges.createOption();

	@Override
	public class_7172<Boolean> brecherBackport$allowCursorChanges() {
		return this.brecherBackport$allowCursorChanges;
	}

	@Inject(method = "processOptions(Lnet/minecraft/client/Options$FieldAccess;)V", at = @At("TAIL"), require = 1)
	private void brecherBackport$processAllowCursorChanges(@Coerce Object optionAccess, CallbackInfo callback) {
		((AllowCursorChangesOptions.OptionAccess) optionAccess).brecherBackport$processAllowCursorChangesOption("allowCursorChanges", this.brecherBackport$allowCursorChanges);
	}
}
