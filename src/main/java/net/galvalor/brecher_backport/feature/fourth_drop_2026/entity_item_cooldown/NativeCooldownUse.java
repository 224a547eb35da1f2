package net.galvalor.brecher_backport.feature.fourth_drop_2026.entity_item_cooldown;

import java.util.function.BiPredicate;
import java.util.function.Supplier;

import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;

/** Attribution for one finishable item-use gameplay interaction. */
public final class NativeCooldownUse {
	private final class_1657 player;
	private final class_1792 item;
	private final EntityItemCooldowns.Pending pending;
	private final class_2960 group;
	private final boolean deferNativeWrite;
	private boolean releaseSucceeded;

	/**
	 * A pending stack cooldown is captured only when appliesStackCooldown is set, and group stays
	 * null when the stack has no explicit group.
	 */
	private NativeCooldownUse(class_1657 player, class_1799 stack, boolean appliesStackCooldown) {
		this.player = player;
		this.item = stack.method_7909();
		this.pending = appliesStackCooldown ? EntityItemCooldowns.Pending.capture(stack) : null;
		this.group = EntityItemCooldowns.explicitGroup(stack).orElse(null);
		// Defer when a pending stack cooldown was captured or the item has a vanilla default.
		this.deferNativeWrite = appliesStackCooldown
				&& (pending != null
				|| EntityItemCooldowns.vanillaDefaults().containsKey(item));
	}

	public class_1792 item() {
		return item;
	}

	public class_1657 player() {
		return player;
	}

	public class_2960 group() {
		return group;
	}

	/** True when the native cooldown write is deferred for this use. */
	public boolean deferNativeWrite() {
		return deferNativeWrite;
	}

	public boolean releaseSucceeded() {
		return releaseSucceeded;
	}

	public void finish() {
		EntityItemCooldowns.of(player).finish(player, pending);
	}

	/**
	 * Marks the player's current tracked use as a successful release when it
	 * belongs to {@code item}.
	 */
	public static void markRelease(class_1657 player, class_1792 item) {
		// This cast requires the object from method_7357 to implement Tracker, or it throws
		// ClassCastException. The item check uses reference equality.
		NativeCooldownUse use = ((Tracker) player.method_7357())
				.brecherBackport$cooldownUse();
		if (use != null && use.item == item) use.releaseSucceeded = true;
	}

	/** Runs {@code action} and finishes only if the action returns {@code completed.test(...)} true. */
	public static <T> T during(class_1657 player, class_1799 stack,
			boolean appliesStackCooldown, Supplier<T> action,
			BiPredicate<NativeCooldownUse, T> completed) {
		// With a null player the action runs untracked and nothing is finished.
		if (player == null) return action.get();
		Tracker tracker = (Tracker) player.method_7357();
		NativeCooldownUse next = EntityItemCooldowns.enabled(player)
				? new NativeCooldownUse(
						player,
						stack,
						appliesStackCooldown)
				: null;
		// The swap returns the outer use so that nested calls can restore it. When the feature is
		// disabled, null is installed and finish is never called.
		NativeCooldownUse previous = tracker.brecherBackport$swapCooldownUse(next);
		try {
			T result = action.get();
			if (next != null && completed.test(next, result)) {
				// Clearing the tracked use before finish means code reached from finish sees no
				// current use.
				tracker.brecherBackport$swapCooldownUse(null);
				next.finish();
			}
			return result;
		} finally {
			// This restores the outer use even when the action or the completion test throws.
			tracker.brecherBackport$swapCooldownUse(previous);
		}
	}

	public interface Tracker {
		NativeCooldownUse brecherBackport$cooldownUse();

		NativeCooldownUse brecherBackport$swapCooldownUse(NativeCooldownUse next);
	}
}
