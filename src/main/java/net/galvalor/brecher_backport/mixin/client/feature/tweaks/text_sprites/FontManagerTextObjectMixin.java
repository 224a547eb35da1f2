/*
 * Empties TextObjectFontRegistry each time class_378.apply returns, so the registry is reset after
 * every apply run.
 */
package net.galvalor.brecher_backport.mixin.client.feature.tweaks.text_sprites;

import net.minecraft.class_3695;
import net.minecraft.class_378;
import net.galvalor.brecher_backport.client.feature.tweaks.text_sprites.TextObjectFontRegistry;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Coerce;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_378.class)
abstract class FontManagerTextObjectMixin {
    @Inject(method = "apply", at = @At("RETURN"))
    private void brecherBackport$clearObjectFonts(@Coerce Object preparation, class_3695 profiler, CallbackInfo callback) {
        TextObjectFontRegistry.clear();
    }
}
