/*
 * Lays out the locator bar: fixed pixel geometry and sprite ids, a plan step that turns tracked
 * waypoints into positioned dots, and a rule for which bar owns the shared HUD slot. plan takes
 * waypoints from the client state and asks a caller-supplied Projector, such as one from
 * LocatorHudProjection.projector, for each yaw and pitch. It then emits immutable Dot records that
 * LocatorHudRenderer draws in list order.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.locator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.class_2960;

public final class LocatorHudLayout {
	public static final int BAR_WIDTH = 182;
	public static final int BAR_HEIGHT = 5;
	public static final int DOT_SIZE = 9;
	public static final int ARROW_WIDTH = 7;
	public static final int ARROW_HEIGHT = 5;
	/**
	 * The distance a dot's left edge can travel, so dots at the ±60 degree limits still fit inside
	 * the bar: 182 - 9 = 173.
	 */
	public static final int HORIZONTAL_SPAN = BAR_WIDTH - DOT_SIZE;
	public static final double VISIBLE_DEGREES = 60.0;
	public static final class_2960 BACKGROUND = class_2960.method_60656("hud/locator_bar_background");
	public static final class_2960 ARROW_UP = class_2960.method_60656("hud/locator_bar_arrow_up");
	public static final class_2960 ARROW_DOWN = class_2960.method_60656("hud/locator_bar_arrow_down");

	private LocatorHudLayout() {
	}

	public enum Pitch {
		NONE,
		UP,
		DOWN
	}

	public record Projection(double yawDegrees, Pitch pitch) {
		public Projection {
			Objects.requireNonNull(pitch, "pitch");
		}
	}

	@FunctionalInterface
	public interface Projector {
		Projection project(LocatorTrackedWaypoint waypoint);
	}

	public static RenderPlan plan(int screenWidth, int top, UUID cameraId, double cameraX, double cameraY, double cameraZ, LocatorClientState state, LocatorStyleManager styles, Projector projector) {
		Objects.requireNonNull(cameraId, "cameraId");
		Objects.requireNonNull(state, "state");
		Objects.requireNonNull(styles, "styles");
		Objects.requireNonNull(projector, "projector");
		// This left edge centres a 9-pixel dot on screen; width 320 gives ceil(311 / 2) = 156.
		int dotCenterLeft = (int) Math.ceil((screenWidth - DOT_SIZE) / 2.0F);
		List<Dot> dots = new ArrayList<>();
		for (LocatorTrackedWaypoint waypoint : state.farthestFirst(cameraX, cameraY, cameraZ)) {
			if (waypoint.id().equals(cameraId)) {
				continue;
			}
			Projection projection = projector.project(waypoint);
			double yaw = projection.yawDegrees();
			// Only yaws in (-60, 60] are kept; a NaN or infinite yaw drops the waypoint.
			if (!Double.isFinite(yaw) || yaw <= -VISIBLE_DEGREES || yaw > VISIBLE_DEGREES) {
				continue;
			}
			double squared = waypoint.distanceSquared(cameraX, cameraY, cameraZ);
			float distance = squared == Double.POSITIVE_INFINITY ? Float.POSITIVE_INFINITY : (float) Math.sqrt(squared);
			LocatorStyle style = styles.get(waypoint.icon().style());
			class_2960 sprite = style.sprite(distance);
			// Maps yaw linearly onto half the span on each side: yaw 30 gives floor(30 * 173 /
			// 120) = 43, yaw 60 gives 86, and yaw -30 gives -44 because of floor.
			int offset = (int) Math.floor(yaw * HORIZONTAL_SPAN / 2.0 / VISIBLE_DEGREES);
			int dotX = dotCenterLeft + offset;
			// The 9-pixel dot starts 2 pixels above the 5-pixel bar so both share a vertical
			// centre; arrows sit 6 pixels above or below, shifted 1 pixel right to centre the
			// 7-pixel arrow.
			int dotY = top - 2;
			Arrow arrow = switch (projection.pitch()) {
				case NONE -> null;
				case UP -> new Arrow(ARROW_UP, dotX + 1, top - 6);
				case DOWN -> new Arrow(ARROW_DOWN, dotX + 1, top + 6);
			};
			dots.add(new Dot(waypoint.id(), sprite, waypoint.icon().resolvedColor(waypoint.id()), dotX, dotY, arrow));
		}
		return new RenderPlan(List.copyOf(dots));
	}

	/**
	 * With waypoints, a prioritized jump bar wins first, then a prioritized experience bar, else
	 * LOCATOR; without waypoints, jump beats experience and nothing gives EMPTY.
	 */
	public static Slot selectSlot(boolean hasWaypoints, boolean hasJumpableVehicle, boolean prioritizeJump, boolean hasExperience, boolean prioritizeExperience) {
		if (hasWaypoints) {
			if (hasJumpableVehicle && prioritizeJump) {
				return Slot.JUMP;
			}
			if (hasExperience && prioritizeExperience) {
				return Slot.EXPERIENCE;
			}
			return Slot.LOCATOR;
		}
		if (hasJumpableVehicle) {
			return Slot.JUMP;
		}
		return hasExperience ? Slot.EXPERIENCE : Slot.EMPTY;
	}

	public record RenderPlan(List<Dot> dots) {
	}

	public record Dot(UUID id, class_2960 sprite, int color, int x, int y, Arrow arrow) {
	}

	public record Arrow(class_2960 sprite, int x, int y) {
	}

	public enum Slot {
		EMPTY,
		EXPERIENCE,
		LOCATOR,
		JUMP
	}
}
