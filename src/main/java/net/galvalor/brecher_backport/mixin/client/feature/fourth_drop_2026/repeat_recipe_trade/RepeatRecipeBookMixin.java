/*
 * Lets the recipe book widget place the last clicked recipe again. A hook just before
 * handlePlaceRecipe stores the recipe and its collection from field_3086 and marks the placement
 * current, and a click on a slot below method_7658's count marks it stale. The repeat key or mouse
 * button runs brecherBackport$repeat. With legacy selection keys on, keys that
 * class_8494.method_51255 accepts also re-place the stored recipe once the book's own keyPressed
 * has declined them.
 */
package net.galvalor.brecher_backport.mixin.client.feature.fourth_drop_2026.repeat_recipe_trade;

import net.minecraft.class_1729;
import net.minecraft.class_1735;
import net.minecraft.class_310;
import net.minecraft.class_342;
import net.minecraft.class_437;
import net.minecraft.class_505;
import net.minecraft.class_507;
import net.minecraft.class_513;
import net.minecraft.class_516;
import net.minecraft.class_8494;
import net.minecraft.class_8786;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.client.feature.fourth_drop_2026.repeat_recipe_trade.RepeatInput;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.repeat_recipe_trade.RepeatRecipeTradeRegistrar;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_507.class)
abstract class RepeatRecipeBookMixin {
    @Shadow
    protected class_310 field_3091;
    @Shadow
    protected class_1729<?, ?> field_3095;
    @Shadow
    private class_342 field_3089;
    @Shadow
    @Final
    private class_513 field_3086;
    @Shadow
    @Final
    protected class_505 field_3092;

    /**
     * Set only by rememberRecipe, so it stays null until a placement click; while null, the legacy
     * key path does nothing and canRepeat is told there is no selection.
     */
    @Unique
    private class_8786<?> brecherBackport$lastRecipe;

    /**
     * Set by each placement click and each re-placement; cleared by a click on a slot below
     * method_7658's count.
     */
    @Unique
    private boolean brecherBackport$placementCurrent;

    /**
     * Collection of the stored recipe; its method_2653 decides whether a placement that is still
     * current gets sent again.
     */
    @Unique
    private class_516 brecherBackport$lastCollection;

    @Shadow
    public abstract boolean method_2605();

    @Shadow
    protected abstract void method_2593(boolean visible);

    @Shadow
    private boolean method_2604() {
        throw new AssertionError();
    }

    /**
     * Injected just before handlePlaceRecipe, so only clicks that request a placement are
     * remembered.
     */
    @Inject(method = "mouseClicked", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/client/multiplayer/MultiPlayerGameMode;handlePlaceRecipe(ILnet/minecraft/world/item/crafting/RecipeHolder;Z)V"))
    private void brecherBackport$rememberRecipe(double mouseX, double mouseY, int button,
            CallbackInfoReturnable<Boolean> callback) {
        this.brecherBackport$placementCurrent = true;
        this.brecherBackport$lastRecipe = this.field_3086.method_2631();
        this.brecherBackport$lastCollection = this.field_3086.method_2635();
    }

    @Inject(method = "slotClicked", at = @At("HEAD"))
    private void brecherBackport$clearPlacement(class_1735 slot, CallbackInfo callback) {
        // Example: if method_7658 returns 10, slot index 3 clears the flag, while index 12 or a
        // null slot leaves it.
        if (slot != null && slot.field_7874 < this.field_3095.method_7658()) {
            this.brecherBackport$placementCurrent = false;
        }
    }

    @Inject(method = "keyPressed", at = @At("RETURN"), cancellable = true)
    private void brecherBackport$key(int keyCode, int scanCode, int modifiers,
            CallbackInfoReturnable<Boolean> callback) {
        // Keys that the vanilla handler already consumed are left alone.
        if (callback.getReturnValue()) {
            return;
        }
        // Suppression is true only when the search field exists and method_25370 reports true on
        // it.
        if (RepeatInput.matches(keyCode, scanCode)
                && this.brecherBackport$repeat(this.field_3089 != null && this.field_3089.method_25370())) {
            callback.setReturnValue(true);
            return;
        }
        // With legacy selection keys, the key places the last clicked recipe again.
        if (this.brecherBackport$lastRecipe != null && class_8494.method_51255(keyCode)
                && RepeatRecipeTradeRegistrar.usesLegacySelectionKeys(ClientFeatureState.current())
                && !this.field_3089.method_25370()) {
            // This path uses field_3095's field_7763 and skips the checks in
            // brecherBackport$repeat, including the id lookup.
            this.field_3091.field_1761.method_2912(this.field_3095.field_7763, this.brecherBackport$lastRecipe,
                    class_437.method_25442());
            callback.setReturnValue(true);
        }
    }

    /**
     * Runs before the vanilla click handling and before the rememberRecipe hook; a consumed repeat
     * cancels both.
     */
    @Inject(method = "mouseClicked", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$mouse(double mouseX, double mouseY, int button,
            CallbackInfoReturnable<Boolean> callback) {
        if (RepeatInput.matchesMouse(button) && this.brecherBackport$repeat(false)) {
            callback.setReturnValue(true);
        }
    }

    @Unique
    private boolean brecherBackport$repeat(boolean suppressKeyPress) {
        // All three conditions must hold; canRepeat receives whether lastRecipe is non-null as its
        // selection flag.
        if (this.method_2605() && !this.field_3091.field_1724.method_7325()
                && RepeatRecipeTradeRegistrar.canRepeat(ClientFeatureState.current(),
                this.brecherBackport$lastRecipe != null, suppressKeyPress)) {
            // The remembered recipe must still be the one the recipe manager knows by that id.
            if (this.field_3091.field_1687.method_8433().method_8130(this.brecherBackport$lastRecipe.comp_1932()).orElse(null)
                    != this.brecherBackport$lastRecipe) {
                // If the lookup finds a different object under that id, or finds nothing, the
                // repeat ends with false and no sound.
                return false;
            }
            RepeatInput.playClick();
            // Example: right after a placement click the flag is true, so a repeat re-places only
            // if method_2653 returns true; after a qualifying slot click it always re-places. If
            // neither holds, the click sound still plays and the method returns true.
            if (!this.brecherBackport$placementCurrent
                    || this.brecherBackport$lastCollection.method_2653(this.brecherBackport$lastRecipe)) {
                this.brecherBackport$placementCurrent = true;
                this.field_3092.method_2571();
                this.field_3091.field_1761.method_2912(this.field_3091.field_1724.field_7512.field_7763,
                        this.brecherBackport$lastRecipe, class_437.method_25442());
                if (!this.method_2604()) {
                    this.method_2593(false);
                }
            }
            return true;
        }
        return false;
    }
}
