/*
 * When the game_mode_switcher_narration feature is on, replaces the switcher screen's narration
 * with the selected mode's name and the static text in field_25454. It then narrates again
 * whenever the selection changes. The narration override records which mode it last wrote. After
 * every key press and every rendered frame, the current selection is compared with that record,
 * and a difference triggers method_37064(true).
 */
package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_5289;
import net.minecraft.class_6381;
import net.minecraft.class_6382;
import net.galvalor.brecher_backport.client.ClientFeatureState;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_5289.class)
abstract class GameModeSwitcherNarrationMixin extends class_437 {
    @Shadow @Final private static class_2561 field_25454;
    @Shadow private class_5289.class_5290 field_24569;
    /**
     * Starts null, so any selected mode counts as changed until the narration override has run
     * once; compared by reference with field_24569.
     */
    @Unique private class_5289.class_5290 brecherBackport$lastNarratedMode;

    protected GameModeSwitcherNarrationMixin(class_2561 title) { super(title); }

    /**
     * With the feature off, the inherited narration is produced instead and the last narrated mode
     * is not updated.
     */
    @Override protected void method_37062(class_6382 output) {
        if (ClientFeatureState.current().isEnabled("game_mode_switcher_narration")) {
            output.method_37034(class_6381.field_33788, this.field_24569.method_28070());
            output.method_37034(class_6381.field_33791, field_25454);
            // Setting the record here, where the output is actually written, is what stops the
            // change check from firing again for the same mode.
            this.brecherBackport$lastNarratedMode = this.field_24569;
        } else super.method_37062(output);
    }

    /**
     * Runs after every key press regardless of the returned value, since a key may have cycled the
     * selection.
     */
    @Inject(method = "keyPressed", at = @At("RETURN"), require = 1)
    private void brecherBackport$narrateAfterCycle(int key, int scanCode, int modifiers, CallbackInfoReturnable<Boolean> callback) { brecherBackport$narrateChangedMode(); }

    /**
     * Runs at the end of each frame, so a selection changed by hovering is noticed on the next
     * render.
     */
    @Inject(method = "render", at = @At("TAIL"), require = 1)
    private void brecherBackport$narrateAfterHover(class_332 graphics, int mouseX, int mouseY, float delta, CallbackInfo callback) { brecherBackport$narrateChangedMode(); }

    // Narrates again only when the selected mode differs from the last narrated one.
    @Unique private void brecherBackport$narrateChangedMode() {
        // The field_1755 == this test keeps narration to when this screen is the current one in
        // field_22787. Re-checking the feature flag means turning it off stops re-narration at
        // once.
        if (this.field_24569 != this.brecherBackport$lastNarratedMode && ClientFeatureState.current().isEnabled("game_mode_switcher_narration") && this.field_22787.field_1755 == this) {
            this.method_37064(true);
        }
    }
}
