/*
 * Tracks a per-thread nesting depth for strict placement and offers two placement helpers. Each
 * helper first removes the block entity at the target position when it does not accept the new
 * state, and only then places. call runs an operation with the depth raised, and active reports
 * whether such a call is running on the current thread.
 */
package net.galvalor.brecher_backport.feature.tweaks.command_pack_a.strict;

import java.util.function.Supplier;

import net.minecraft.class_2247;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

public final class StrictPlacementScope {
	public static final int STRICT_FLAGS = 818;

	/**
	 * Counts nested call invocations on this thread; 0 means outside any scope.
	 */
	private static final ThreadLocal<Integer> DEPTH = ThreadLocal.withInitial(() -> 0);

	private StrictPlacementScope() {}

	public static boolean active() {
		return DEPTH.get() > 0;
	}

	public static <T> T call(Supplier<T> operation) {
		int previous = DEPTH.get();

		DEPTH.set(previous + 1);

		try {
			return operation.get();
		} finally {
			// The outermost exit removes the thread-local entry instead of storing 0, while nested
			// exits restore the outer depth, e.g. 2 back to 1.
			if (previous == 0) {
				DEPTH.remove();
			} else {
				DEPTH.set(previous);
			}
		}
	}

	static boolean place(class_3218 level, class_2338 pos, class_2247 input) {
		removeIncompatibleBlockEntity(level, pos, input.method_9494());

		return input.method_9495(level, pos, STRICT_FLAGS);
	}

	static boolean setBlock(class_3218 level, class_2338 pos, class_2680 state, int flags) {
		removeIncompatibleBlockEntity(level, pos, state);

		return level.method_8652(pos, state, flags);
	}

	private static void removeIncompatibleBlockEntity(class_3218 level, class_2338 pos, class_2680 targetState) {
		class_2586 existing = level.method_8321(pos);

		if (existing != null && !existing.method_61176(targetState)) {
			level.method_8544(pos);
		}
	}
}
