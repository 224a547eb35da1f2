/*
 * Lets EntityItemCooldowns rewrite the result of ItemCooldowns.isOnCooldown inside class_636's
 * item-use paths, passing in the held stack taken from the first class_1799 local.
 */
package net.galvalor.brecher_backport.mixin.client;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_636;
import net.minecraft.class_746;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.entity_item_cooldown.EntityItemCooldowns;

import org.spongepowered.asm.mixin.Dynamic;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_636.class)
abstract class EntityCooldownClientGameModeMixin {
    /**
     * Three method names cover two targets, with the lambda listed under two namings. require = 2
     * and allow = 2 make loading fail unless exactly two injection points match.
     */
    @ModifyExpressionValue(
        method = {
            "performUseItemOn",
            "lambda$useItem$5",
            "method_41929"
        },
        at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/ItemCooldowns;isOnCooldown(Lnet/minecraft/world/item/Item;)Z"),
        require = 2,
        allow = 2
    )
    @Dynamic("Fabric names the air-use prediction lambda method_41929")
    private boolean brecherBackport$groupCooldown(boolean nativeResult, @Local(ordinal = 0) class_1799 held) {
        // Without a local player, the native result is returned unchanged.
        class_746 player = class_310.method_1551().field_1724;
        return player == null ? nativeResult : EntityItemCooldowns.useResult(player, held, nativeResult);
    }
}
