/*
 * Lets the recipe screen class_507 repeat the last recipe placed by a mouse click when an
 * unhandled key is pressed. The redirect in mouseClicked records the recipe while
 * recipe_book_tweaks is enabled and then forwards the placement. The keyPressed return hook
 * replays the stored recipe against the player's current container. A click must come first, since
 * nothing is replayed while no recipe is stored.
 */
package net.galvalor.brecher_backport.mixin.client.feature.tweaks.systems;

import net.minecraft.class_1729;
import net.minecraft.class_310;
import net.minecraft.class_342;
import net.minecraft.class_437;
import net.minecraft.class_507;
import net.minecraft.class_636;
import net.minecraft.class_8494;
import net.minecraft.class_8786;
import net.galvalor.brecher_backport.client.ClientFeatureState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_507.class)
abstract class RecipeBookRepeatMixin {
    @Shadow protected class_310 field_3091;
    @Shadow protected class_1729<?, ?> field_3095;
    @Shadow private class_342 field_3089;
    /**
     * Per-instance memory of the last clicked recipe. It stays null until a click made while the
     * feature is on and is never cleared here, so later key presses keep replaying it.
     */
    @Unique private class_8786<?> brecherBackport$lastRecipe;

    @Redirect(
            method = "mouseClicked",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/multiplayer/MultiPlayerGameMode;handlePlaceRecipe(ILnet/minecraft/world/item/crafting/RecipeHolder;Z)V"
            )
    )
    private void brecherBackport$rememberPlacedRecipe(class_636 gameMode, int containerId, class_8786<?> recipe, boolean shift) {
        if (ClientFeatureState.current().isEnabled("recipe_book_tweaks")) {
            this.brecherBackport$lastRecipe = recipe;
        }
        // A redirect replaces the original call, so the placement must still be made here, with
        // the arguments unchanged.
        gameMode.method_2912(containerId, recipe, shift);
    }

    @Inject(method = "keyPressed", at = @At("RETURN"), cancellable = true)
    private void brecherBackport$repeatSelectedRecipe(int keyCode, int scanCode, int modifiers, CallbackInfoReturnable<Boolean> cir) {
        // Returns early, leaving the result untouched, if the original keyPressed already returned
        // true, no recipe is stored, or method_2605() returns false.
        if (Boolean.TRUE.equals(cir.getReturnValue()) || this.brecherBackport$lastRecipe == null
                || !((class_507) (Object) this).method_2605()) {
            return;
        }
        // Only repeat when the key was not handled and the search box is not focused
        if (!ClientFeatureState.current().isEnabled("recipe_book_tweaks")
                || !class_8494.method_51255(keyCode)
                || this.field_3089.method_25370()) {
            return;
        }

        // The container id comes from field_1724.field_7512 at key-press time, not from the click.
        // The third argument is the current class_437.method_25442() value.
        this.field_3091.field_1761.method_2912(
                this.field_3091.field_1724.field_7512.field_7763,
                this.brecherBackport$lastRecipe,
                class_437.method_25442()
        );
        // Setting the return value cancels with true, so callers see the key as consumed.
        cir.setReturnValue(true);
    }
}
