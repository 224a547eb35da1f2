/*
 * Wraps the interactAt method of the mixed-in class so that a player whose held item is on a
 * cooldown tracked by EntityItemCooldowns gets class_1269.field_5811 back instead of the original
 * interaction. When method_7325() is true, or EntityItemCooldowns.enabled(player) is false, the
 * check is skipped and the original call runs.
 */
package net.galvalor.brecher_backport.mixin.impl;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1531;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.entity_item_cooldown.EntityItemCooldowns;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;

/** Applies the held item's cooldown to armor-stand interaction. */
@Mixin(class_1531.class)
abstract class EntityItemCooldownArmorStandMixin implements AppliedMixinMarkers.EntityItemCooldownArmorStand {
    @WrapMethod(method = "interactAt", require = 1)
    private class_1269 brecherBackport$cooldown(
        class_1657 player, class_243 location, class_1268 hand,
        Operation<class_1269> original) {
        if (player.method_7325() || !EntityItemCooldowns.enabled(player)) { return original.call(player, location, hand); }
        class_1799 held = player.method_5998(hand);
        EntityItemCooldowns cooldowns = EntityItemCooldowns.of(player);
        // The stack in the given hand is checked against the per-player state from
        // EntityItemCooldowns.of(player), and original.call runs only when that stack is not on
        // cooldown.
        return cooldowns.isOnCooldown(player, held) ? class_1269.field_5811
            : original.call(player, location, hand);
    }
}
