package net.galvalor.brecher_backport.feature.chase_the_skies.locator;

import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;
import java.util.function.UnaryOperator;

import net.minecraft.class_2960;

/**
 * Pure decision seam for the waypoint profile:
 * permission-gated, current-dimension-only listing, exact-one-by-UUID target
 * selection, and locator-icon cosmetic mutation.
 * It performs no mutation itself -- {@link #setStyle} and {@link #setColor}
 * delegate to {@link LocatorTrackingManager#rebroadcast}.
 */
public final class WaypointCommandService {
	/** Operator level required to inspect or mutate waypoints. */
	public static final int REQUIRED_PERMISSION = 2;

	private WaypointCommandService() {
	}

	/**
	 * The shared permission + config gate: the feature must be enabled and the
	 * caller must hold at least {@link #REQUIRED_PERMISSION}.
	 */
	public static boolean allows(boolean featureEnabled, int permissionLevel) {
		return featureEnabled && permissionLevel >= REQUIRED_PERMISSION;
	}

	/**
	 * Current-dimension-only listing of every transmitter with a positive
	 * effective range. Other dimensions are never returned; a disabled feature
	 * or missing permission lists nothing rather than reporting an error.
	 */
	public static List<LocatorTransmitterSnapshot> list(LocatorTrackingManager manager,
					class_2960 currentDimension,
					boolean featureEnabled,
					int permissionLevel) {
		Objects.requireNonNull(manager, "manager");
		Objects.requireNonNull(currentDimension, "currentDimension");
		// Unlike mutate, list gives no status and returns an empty list for either failure.
		if (!allows(featureEnabled, permissionLevel)) {
			return List.of();
		}
		return manager.transmitters().stream()
				.filter(transmitter -> transmitter.dimension().equals(currentDimension))
				.filter(transmitter -> transmitter.effectiveRange() > 0.0D)
				.toList();
	}

	/** Outcome of a waypoint selection or mutation. */
	public enum Status {
		SUCCESS, DISABLED, NO_PERMISSION, NOT_FOUND, MULTIPLE
	}

	/**
	 * Exact-one-by-UUID selection outcome. Zero matches, or any multiple
	 * match, yields no target -- there is never an implicit "choose one".
	 */
	public record Selection(Status status, Optional<LocatorTransmitterSnapshot> target) {
		public Selection {
			Objects.requireNonNull(status, "status");
			Objects.requireNonNull(target, "target");
		}
	}

	/** Resolves {@code id} against {@code candidates} as exact-one or not. */
	public static Selection selectExactlyOne(Collection<LocatorTransmitterSnapshot> candidates, UUID id) {
		Objects.requireNonNull(candidates, "candidates");
		Objects.requireNonNull(id, "id");
		// Take at most two matches: two is enough to tell one match from several, and the stream
		// stops at the second.
		List<LocatorTransmitterSnapshot> matches = candidates.stream()
				.filter(candidate -> candidate.id().equals(id))
				.limit(2L)
				.toList();
		if (matches.isEmpty()) {
			return new Selection(Status.NOT_FOUND, Optional.empty());
		}
		// Because of the limit of two, this branch means exactly two matches were seen, not a full
		// count.
		if (matches.size() != 1) {
			return new Selection(Status.MULTIPLE, Optional.empty());
		}
		return new Selection(Status.SUCCESS, Optional.of(matches.getFirst()));
	}

	/**
	 * Cosmetic locator style mutation: replaces the icon style and preserves
	 * the existing color verbatim. Delegates to
	 * {@link LocatorTrackingManager#rebroadcast}.
	 */
	public static Status setStyle(LocatorTrackingManager manager,
					UUID target,
					class_2960 style,
					boolean featureEnabled,
					int permissionLevel) {
		// Checked here, before the mutation lambda runs, so a null style fails even when the
		// feature is disabled or the target is missing.
		Objects.requireNonNull(style, "style");
		return mutate(manager, target, icon -> new LocatorIcon(style, icon.color()),
				featureEnabled, permissionLevel);
	}

	/** Cosmetic locator color mutation, preserving the style verbatim. */
	public static Status setColor(LocatorTrackingManager manager,
					UUID target,
					Optional<Integer> color,
					boolean featureEnabled,
					int permissionLevel) {
		Objects.requireNonNull(color, "color");
		// An empty color Optional is accepted and passed into the icon as given.
		return mutate(manager, target, icon -> new LocatorIcon(icon.style(), color),
				featureEnabled, permissionLevel);
	}

	private static Status mutate(LocatorTrackingManager manager,
					UUID target,
					UnaryOperator<LocatorIcon> mutation,
					boolean featureEnabled,
					int permissionLevel) {
		Objects.requireNonNull(manager, "manager");
		Objects.requireNonNull(target, "target");
		// The feature check comes first, so a disabled feature reports DISABLED even to a caller
		// without permission.
		if (!featureEnabled) {
			return Status.DISABLED;
		}
		if (permissionLevel < REQUIRED_PERMISSION) {
			return Status.NO_PERMISSION;
		}
		// A false result from rebroadcast is reported as NOT_FOUND; no other failure is
		// distinguished here.
		return manager.rebroadcast(target, mutation) ? Status.SUCCESS : Status.NOT_FOUND;
	}
}
