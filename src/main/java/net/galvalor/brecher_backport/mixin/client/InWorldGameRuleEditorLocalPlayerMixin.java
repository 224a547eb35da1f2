/*
 * Watches handleEntityEvent on class_746 for a change in the result of method_5687(2), and passes
 * the new value to the open screen. The HEAD hook records the value before the event is handled,
 * and the TAIL hook compares it afterwards, so both must wrap the same call. Only screens
 * implementing InWorldGameRulePermissionReaction are told.
 */
package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_746;
import net.galvalor.brecher_backport.client.feature.tweaks.in_world_gamerule_editor.InWorldGameRuleEditorClient;
import net.galvalor.brecher_backport.client.feature.tweaks.in_world_gamerule_editor.InWorldGameRulePermissionReaction;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_746.class)
abstract class InWorldGameRuleEditorLocalPlayerMixin {
    /**
     * Written at the start of every handleEntityEvent call, whatever the event id, and read only
     * at the end of that same call.
     */
    @Unique private boolean brecherBackport$hadGamemasterPermission;

    @Inject(method = "handleEntityEvent(B)V", at = @At("HEAD"), require = 1)
    private void brecherBackport$capturePermission(byte eventId, CallbackInfo callback) {
        brecherBackport$hadGamemasterPermission = ((class_746) (Object) this).method_5687(2);
    }

    @Inject(method = "handleEntityEvent(B)V", at = @At("TAIL"), require = 1)
    private void brecherBackport$reactToPermissionChange(byte eventId, CallbackInfo callback) {
        // Entity events 24 to 28 update the player's permission level.
        if (!InWorldGameRuleEditorClient.enabled() || eventId < 24 || eventId > 28) return;
        boolean hasGamemasterPermission = ((class_746) (Object) this).method_5687(2);
        // An event in 24..28 that leaves the method_5687(2) result unchanged, for example true
        // before and true after, sends nothing.
        if (hasGamemasterPermission == brecherBackport$hadGamemasterPermission) return;
        class_310 minecraft = class_310.method_1551();
        class_437 screen = minecraft.field_1755;
        // A null screen fails the instanceof test, as do screens without the reaction interface,
        // so both are ignored.
        if (screen instanceof InWorldGameRulePermissionReaction reaction) reaction.brecherBackport$onGamemasterPermissionChanged(hasGamemasterPermission);
    }
}
