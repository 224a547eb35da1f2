/*
 * Before class_327.getFontSet runs, asks TextObjectFontRegistry.resolve for the requested id. When
 * resolve returns a value, the original lookup is cancelled and that font set is returned instead.
 */
package net.galvalor.brecher_backport.mixin.client.feature.tweaks.text_sprites;

import net.minecraft.class_2960;
import net.minecraft.class_327;
import net.minecraft.class_377;
import net.galvalor.brecher_backport.client.feature.tweaks.text_sprites.TextObjectFontRegistry;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_327.class)
abstract class FontTextObjectMixin {
    @Inject(method = "getFontSet", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$objectFont(class_2960 id, CallbackInfoReturnable<class_377> callback) {
        // An empty result leaves the callback untouched, so the original getFontSet proceeds.
        TextObjectFontRegistry.resolve(id).ifPresent(callback::setReturnValue);
    }
}
