/*
 * Replaces the cooldown fraction drawn over an item in class_332.renderItemDecorations. If entity
 * cooldowns are enabled for the local player and the stack names an explicit group, the value
 * comes from that group instead of the stack's item. A group id naming a registered item reads
 * that item's vanilla cooldown. Any other id reads EntityItemCooldowns' custom progress.
 */
package net.galvalor.brecher_backport.mixin.client;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import java.util.Optional;

import net.minecraft.class_1792;
import net.minecraft.class_1796;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.entity_item_cooldown.EntityItemCooldowns;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_332.class)
abstract class EntityCooldownGuiGraphicsMixin {
    @WrapOperation(
        method = "renderItemDecorations(Lnet/minecraft/client/gui/Font;Lnet/minecraft/world/item/ItemStack;IILjava/lang/String;)V",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/ItemCooldowns;getCooldownPercent(Lnet/minecraft/world/item/Item;F)F"),
        require = 1
    )
    private float brecherBackport$groupProgress(
        class_1796 cooldowns,
        class_1792 item,
        float partial,
        Operation<Float> original,
        @Local(argsOnly = true) class_1799 stack
    ) {
        class_746 player = class_310.method_1551().field_1724;
        // With no player, or the feature off, the original call runs with the stack's own item.
        if (player == null || !EntityItemCooldowns.enabled(player)) {
            return original.call(cooldowns, item, partial);
        }

        Optional<class_2960> group = EntityItemCooldowns.explicitGroup(stack);
        // A stack without an explicit group likewise keeps the vanilla value for its own item.
        if (group.isEmpty()) {
            return original.call(cooldowns, item, partial);
        }

        // A group that names a registered item uses that item's cooldown.
        Optional<class_1792> nativeItem = class_7923.field_41178.method_17966(group.get());
        if (nativeItem.isPresent()) {
            return original.call(cooldowns, nativeItem.get(), partial);
        }

        // For a group that matches no registered item, the player's field_6012 and the partial
        // value are passed along with the group id to compute the custom progress.
        return EntityItemCooldowns.of(player).customProgress(group.get(), player.field_6012, partial);
    }
}
