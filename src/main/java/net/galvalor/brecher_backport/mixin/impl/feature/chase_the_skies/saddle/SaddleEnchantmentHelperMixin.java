/*
 * Appends saddle effects to the end of doPostAttackEffectsWithItemSource on class_1890. Once the
 * original post-attack work has finished, SaddleEquipmentHooks.runSaddlePostAttackEffects receives
 * the level, the victim and the damage source.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.chase_the_skies.saddle;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_1890;
import net.minecraft.class_3218;
import net.galvalor.brecher_backport.feature.chase_the_skies.saddle.SaddleEquipmentHooks;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1890.class)
abstract class SaddleEnchantmentHelperMixin {
    @Inject(method = "doPostAttackEffectsWithItemSource", at = @At("TAIL"))
    private static void brecherBackport$runSaddleEffects(
            class_3218 level,
            class_1297 victim,
            class_1282 source,
            @Nullable class_1799 weapon,
            CallbackInfo ci
    ) {
        // The weapon argument may be null and is not forwarded, so the saddle hook runs whether or
        // not a weapon stack was involved.
        SaddleEquipmentHooks.runSaddlePostAttackEffects(level, victim, source);
    }
}
