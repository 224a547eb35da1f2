/*
 * Overrides the narration message of class_407. When field_2370 is true and the
 * untrusted_link_narration feature is enabled, field_2372 is joined after the parent's message by
 * class_5244.method_37111; otherwise the parent's message is returned.
 */
package net.galvalor.brecher_backport.mixin.client;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;

import net.minecraft.class_2561;
import net.minecraft.class_407;
import net.minecraft.class_410;
import net.minecraft.class_5244;
import net.galvalor.brecher_backport.client.ClientFeatureState;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_407.class)
abstract class ConfirmLinkNarrationMixin extends class_410 {

    @Shadow @Final private static class_2561 field_2372;
    @Shadow @Final private boolean field_2370;

    /**
     * Present only so the class compiles against the class_410 constructor; Mixin never runs it.
     */
    protected ConfirmLinkNarrationMixin(BooleanConsumer callback, class_2561 title, class_2561 message) {
        super(callback, title, message);
    }

    @Override
    public class_2561 method_25435() {
        class_2561 message = super.method_25435();
        return this.field_2370
            && ClientFeatureState.current().isEnabled("untrusted_link_narration")
            ? class_5244.method_37111(message, field_2372)
            : message;
    }
}
