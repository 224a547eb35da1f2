package net.galvalor.brecher_backport.mixin.client;

import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.class_429;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7845;
import net.galvalor.brecher_backport.client.feature.tweaks.in_world_gamerule_editor.InWorldGameRuleEditorClient;
import net.galvalor.brecher_backport.client.feature.tweaks.in_world_gamerule_editor.InWorldGameRulePermissionReaction;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Puts the in-world game-rule editor's button into the options screen's grid, and refreshes it when
 * the player's gamemaster permission changes while the screen is open.
 */
@Mixin(class_429.class)
abstract class InWorldGameRuleEditorOptionsScreenMixin implements InWorldGameRulePermissionReaction {
    @Unique private class_4185 brecherBackport$gameRuleButton;

    @Inject(
            method = "init",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/layouts/HeaderAndFooterLayout;addToContents(Lnet/minecraft/client/gui/layouts/LayoutElement;)Lnet/minecraft/client/gui/layouts/LayoutElement;"),
            require = 1
    )
    private void brecherBackport$addGameRuleButton(CallbackInfo callback, @Local class_7845 grid) {
        // Before the grid joins the contents, so the button is laid out and added with the others;
        // null (feature off, no world) leaves the grid as it was.
        brecherBackport$gameRuleButton = InWorldGameRuleEditorClient.addOptionsButton(grid, (class_437) (Object) this);
    }

    @Override
    public void brecherBackport$onGamemasterPermissionChanged(boolean hasPermission) {
        // The screen stays open either way; only the button's state follows the permission.
        if (brecherBackport$gameRuleButton != null) InWorldGameRuleEditorClient.refreshOptionsButton(brecherBackport$gameRuleButton);
    }
}
