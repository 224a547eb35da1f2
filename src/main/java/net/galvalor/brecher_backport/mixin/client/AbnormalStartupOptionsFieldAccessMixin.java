package net.galvalor.brecher_backport.mixin.client;

import net.galvalor.brecher_backport.client.feature.tweaks.abnormal_startup_fullscreen_reset.AbnormalStartupOptions;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Makes Options$FieldAccess implement AbnormalStartupOptions.FieldAccess by binding its boolean
 * method to the target's process. The options mixin uses it to pass startedCleanly through
 * alongside the other options.
 */
@Mixin(targets = "net.minecraft.client.Options$FieldAccess")
interface AbnormalStartupOptionsFieldAccessMixin extends AbnormalStartupOptions.FieldAccess {
    @Override
    @Invoker("process")
    boolean brecherBackport$processAbnormalStartupBoolean(String id, boolean value);
}
