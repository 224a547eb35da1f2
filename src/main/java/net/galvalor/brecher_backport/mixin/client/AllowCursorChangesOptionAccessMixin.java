/*
 * Exposes the process method of the nested Options$OptionAccess type as
 * brecherBackport$processAllowCursorChangesOption. Code holding such an object can then cast it to
 * AllowCursorChangesOptions.OptionAccess and pass an id and an option.
 */
package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_7172;
import net.galvalor.brecher_backport.client.feature.tweaks.allow_cursor_changes.AllowCursorChangesOptions;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(targets = "net.minecraft.client.Options$OptionAccess")
interface AllowCursorChangesOptionAccessMixin extends AllowCursorChangesOptions.OptionAccess {
	@Override
	@Invoker("process")
	<T> void brecherBackport$processAllowCursorChangesOption(String id, class_7172<T> option);
}
