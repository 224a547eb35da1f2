/*
 * Wraps four item-use methods of class_1799 (use, useOn, finishUsingItem, releaseUsing) so that
 * player uses run inside NativeCooldownUse.during. Each call passes the player, the stack, a flag,
 * the original call as a supplier and a predicate over the use record and its result. The
 * predicate decides from the outcome whether the use counts. When the acting entity is not a
 * class_1657, finishUsingItem and releaseUsing call the original directly.
 */
package net.galvalor.brecher_backport.mixin.impl;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1764;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_5538;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.entity_item_cooldown.NativeCooldownUse;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_1799.class)
abstract class ItemStackCooldownUseMixin implements AppliedMixinMarkers.ItemStackCooldownUse {
    @WrapMethod(method = "use")
    private class_1271<class_1799> brecherBackport$use(class_1937 level, class_1657 player, class_1268 hand, Operation<class_1271<class_1799>> original) {
        class_1799 stack = (class_1799) (Object) this;
        // The flag is true only when method_7935(player) is zero or less. It is computed before
        // the original runs, and the predicate reuses that captured value instead of reading it
        // again after the use.
        boolean registrationWindow = stack.method_7935(player) <= 0;
        // The use counts only if the flag was set and method_23665() on the result's method_5467()
        // is true. For example, if method_7935 returns 3, the flag is false and the predicate
        // rejects every outcome.
        return NativeCooldownUse.during(player, stack, registrationWindow, () -> original.call(level, player, hand),
                (use, result) -> registrationWindow && result.method_5467().method_23665());
    }

    @WrapMethod(method = "useOn")
    private class_1269 brecherBackport$useOn(class_1838 context, Operation<class_1269> original) {
        // useOn always passes true as the flag and leaves the decision to method_36360() on the
        // returned class_1269.
        return NativeCooldownUse.during(context.method_8036(), (class_1799) (Object) this, true, () -> original.call(context),
                (use, result) -> result.method_36360());
    }

    @WrapMethod(method = "finishUsingItem")
    private class_1799 brecherBackport$finish(class_1937 level, class_1309 entity, Operation<class_1799> original) {
        if (entity instanceof class_1657 player) {
            // Every completed finish by a player counts, so the predicate ignores both of its
            // arguments.
            return NativeCooldownUse.during(player, (class_1799) (Object) this, true, () -> original.call(level, entity), (use, result) -> true);
        }
        return original.call(level, entity);
    }

    @WrapMethod(method = "releaseUsing")
    private void brecherBackport$release(class_1937 level, class_1309 entity, int timeCharged, Operation<Void> original) {
        if (entity instanceof class_1657 player) {
            class_1799 stack = (class_1799) (Object) this;
            // The charged state is sampled before the release so the last clause can recognise a
            // stack that changes from uncharged to charged during the call.
            boolean charged = class_1764.method_7781(stack);
            // The release counts if use.releaseSucceeded() is true, if the item is a class_5538,
            // or if it is a class_1764 whose method_7781 went from false before to true after. The
            // && binds tighter than the || operators.
            NativeCooldownUse.during(player, stack, true, () -> original.call(level, entity, timeCharged),
                    (use, result) -> use.releaseSucceeded()
                            || (Object) use.item() instanceof class_5538
                            || (Object) use.item() instanceof class_1764 && !charged && class_1764.method_7781(stack));
            // Returning here keeps the original from running a second time below.
            return;
        }
        original.call(level, entity, timeCharged);
    }
}
