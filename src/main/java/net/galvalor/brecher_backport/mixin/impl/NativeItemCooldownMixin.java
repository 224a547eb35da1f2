/*
 * Adds a per-instance NativeCooldownUse slot to the targeted cooldown class and reroutes
 * "addCooldown" through it. Callers install a use with swapCooldownUse, which hands back the
 * previous one so it can be restored later. While a use is installed whose item is the item being
 * written, the write is dropped, applied as given, moved to the registered item named by the
 * group, or started as a custom group in EntityItemCooldowns. Writes for other items, or made with
 * no use installed, pass through unchanged.
 */
package net.galvalor.brecher_backport.mixin.impl;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import java.util.Optional;

import net.minecraft.class_1792;
import net.minecraft.class_1796;
import net.minecraft.class_7923;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.entity_item_cooldown.EntityItemCooldowns;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.entity_item_cooldown.NativeCooldownUse;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(class_1796.class)
abstract class NativeItemCooldownMixin
		implements NativeCooldownUse.Tracker, AppliedMixinMarkers.NativeItemCooldown {
	@Unique
	private NativeCooldownUse brecherBackport$use;

	@Override
	public NativeCooldownUse brecherBackport$cooldownUse() {
		return brecherBackport$use;
	}

	@Override
	public NativeCooldownUse brecherBackport$swapCooldownUse(NativeCooldownUse next) {
		NativeCooldownUse previous = brecherBackport$use;
		brecherBackport$use = next;
		return previous;
	}

	@WrapMethod(method = "addCooldown")
	private void brecherBackport$groupNativeWrite(
			class_1792 item,
			int ticks,
			Operation<Void> original
	) {
		NativeCooldownUse use = brecherBackport$use;

		// Identity comparison: only the exact item instance the use was built for is rerouted, and
		// every other item passes through below.
		if (use != null && use.item() == item) {
			if (use.deferNativeWrite()) {
				return;
			}

			// A use without a group writes the cooldown on the original item.
			if (use.group() == null) {
				original.call(item, ticks);
			} else {
				// Groups naming a registered item use the native cooldown; others are tracked separately
				Optional<class_1792> groupedItem = class_7923.field_41178.method_17966(use.group());

				if (groupedItem.isPresent()) {
					original.call(groupedItem.get(), ticks);
				} else {
					// Here the cooldown is tracked per player under the group id, so this tracker
					// records nothing for the write.
					EntityItemCooldowns
							.of(use.player())
							.startCustomGroup(use.player(), use.group(), ticks);
				}
			}

			// Prevents the fall-through write on the used item once the use has handled it.
			return;
		}

		original.call(item, ticks);
	}
}
