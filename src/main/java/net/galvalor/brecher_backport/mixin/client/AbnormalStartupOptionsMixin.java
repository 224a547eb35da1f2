/*
 * Adds a startedCleanly flag to class_315, with a getter and setter through
 * AbnormalStartupOptions. At the end of processOptions it passes the flag's name and current value
 * to the field access and stores what comes back. That lets the flag be handled in the same pass
 * as the other options.
 */
package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_315;
import net.galvalor.brecher_backport.client.feature.tweaks.abnormal_startup_fullscreen_reset.AbnormalStartupOptions;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Coerce;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_315.class)
abstract class AbnormalStartupOptionsMixin implements AbnormalStartupOptions {
    @Unique
    private boolean brecherBackport$startedCleanly = true;

    @Override
    public boolean brecherBackport$startedCleanly() {
        return this.brecherBackport$startedCleanly;
    }

    @Override
    public void brecherBackport$startedCleanly(boolean startedCleanly) {
        this.brecherBackport$startedCleanly = startedCleanly;
    }

    /**
     * require = 1 makes mixin application fail if processOptions is not found, instead of silently
     * skipping the flag.
     */
    @Inject(method = "processOptions(Lnet/minecraft/client/Options$FieldAccess;)V", at = @At("TAIL"), require = 1)
    private void brecherBackport$processStartedCleanly(@Coerce Object access, CallbackInfo callbackInfo) {
        this.brecherBackport$startedCleanly = ((AbnormalStartupOptions.FieldAccess) access)
            .brecherBackport$processAbnormalStartupBoolean(
                "startedCleanly",
                this.brecherBackport$startedCleanly
            );
    }
}
