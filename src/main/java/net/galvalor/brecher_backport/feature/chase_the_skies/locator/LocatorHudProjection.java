/*
 * Computes, for each tracked waypoint, the signed horizontal angle from the camera's facing and
 * whether an up or down arrow is needed, producing the Projection that LocatorHudLayout.plan
 * consumes. The projector factories capture a camera and screen projection in a lambda; the
 * entity-aware overload also resolves interpolated entity eye positions for block waypoints.
 * Azimuth waypoints carry their own angle, chunk and block waypoints derive one from coordinates,
 * and only block waypoints take pitch from their own projected point rather than the horizon.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.locator;

import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

public final class LocatorHudProjection {
	/**
	 * Defaults for the overloads without entity lookups: no entity is ever found, so block
	 * waypoints always use block centres.
	 */
	private static final EntityPositionResolver NO_ENTITIES = (id, partialTick) -> Optional.empty();
	private static final PartialTickResolver ZERO_PARTIAL_TICK = id -> 0.0F;

	private LocatorHudProjection() {
	}

	public interface ScreenProjection {
		ScreenPoint projectPointToScreen(double x, double y, double z);

		double projectHorizonToScreen();
	}

	public record ScreenPoint(double y, boolean behindCamera) {
	}

	/**
	 * Rejecting non-finite values keeps NaN out of the angle arithmetic below.
	 */
	public record Camera(double x, double y, double z, double yawDegrees) {
		public Camera {
			if (!Double.isFinite(x) || !Double.isFinite(y) || !Double.isFinite(z) || !Double.isFinite(yawDegrees)) {
				throw new IllegalArgumentException("Camera values must be finite");
			}
		}
	}

	public record Position(double x, double y, double z) {
		public Position {
			if (!Double.isFinite(x) || !Double.isFinite(y) || !Double.isFinite(z)) {
				throw new IllegalArgumentException("Projected entity position must be finite");
			}
		}
	}

	public record EntityPosition(int blockX, int blockY, int blockZ, Position interpolatedEyePosition) {
		public EntityPosition {
			Objects.requireNonNull(interpolatedEyePosition, "interpolatedEyePosition");
		}
	}

	@FunctionalInterface
	public interface EntityPositionResolver {
		Optional<EntityPosition> resolve(UUID id, float partialTick);
	}

	@FunctionalInterface
	public interface PartialTickResolver {
		float partialTick(UUID id);
	}

	public static LocatorHudLayout.Projector projector(Camera camera, ScreenProjection screenProjection) {
		Objects.requireNonNull(camera, "camera");
		Objects.requireNonNull(screenProjection, "screenProjection");
		return waypoint -> project(waypoint, camera, screenProjection);
	}

	public static LocatorHudLayout.Projector projector(Camera camera, ScreenProjection screenProjection, EntityPositionResolver entities, PartialTickResolver partialTicks) {
		Objects.requireNonNull(camera, "camera");
		Objects.requireNonNull(screenProjection, "screenProjection");
		Objects.requireNonNull(entities, "entities");
		Objects.requireNonNull(partialTicks, "partialTicks");
		return waypoint -> project(waypoint, camera, screenProjection, entities, partialTicks);
	}

	public static LocatorHudLayout.Projection project(LocatorTrackedWaypoint waypoint, Camera camera, ScreenProjection screenProjection) {
		return project(waypoint, camera, screenProjection, NO_ENTITIES, ZERO_PARTIAL_TICK);
	}

	public static LocatorHudLayout.Projection project(LocatorTrackedWaypoint waypoint, Camera camera, ScreenProjection screenProjection, EntityPositionResolver entities, PartialTickResolver partialTicks) {
		Objects.requireNonNull(waypoint, "waypoint");
		Objects.requireNonNull(camera, "camera");
		Objects.requireNonNull(screenProjection, "screenProjection");
		Objects.requireNonNull(entities, "entities");
		Objects.requireNonNull(partialTicks, "partialTicks");
		double waypointAngle;
		LocatorHudLayout.Pitch pitch;
		LocatorTrackedWaypoint.Representation representation = waypoint.representation();
		if (representation instanceof LocatorTrackedWaypoint.Azimuth azimuth) {
			waypointAngle = Math.toDegrees(azimuth.radians());
			pitch = horizonPitch(screenProjection.projectHorizonToScreen());
		} else if (representation instanceof LocatorTrackedWaypoint.ChunkPosition chunk) {
			// Chunk waypoints aim at a fixed point inside the chunk: chunk x = 2 gives 2 * 16 +
			// 8.5 = 40.5.
			double x = chunk.x() * 16.0 + 8.5;
			double z = chunk.z() * 16.0 + 8.5;
			waypointAngle = angle(camera.x(), camera.z(), x, z);
			pitch = horizonPitch(screenProjection.projectHorizonToScreen());
		} else if (representation instanceof LocatorTrackedWaypoint.BlockPosition block) {
			Position position = blockPosition(waypoint.id(), block, entities, partialTicks);
			double x = position.x();
			double y = position.y();
			double z = position.z();
			waypointAngle = angle(camera.x(), camera.z(), x, z);
			// Pitch here comes from the waypoint's own projected point, while the other branches
			// only use where the horizon lands.
			ScreenPoint point = screenProjection.projectPointToScreen(x, y, z);
			pitch = pointPitch(point);
		} else {
			// Any new Representation subtype must be added to this chain, or projecting it throws.
			throw new IllegalStateException("Unsupported locator representation " + representation.getClass().getName());
		}
		return new LocatorHudLayout.Projection(degreesDifference(camera.yawDegrees(), waypointAngle), pitch);
	}

	private static Position blockPosition(UUID id, LocatorTrackedWaypoint.BlockPosition block, EntityPositionResolver entities, PartialTickResolver partialTicks) {
		float partialTick = partialTicks.partialTick(id);
		if (!Float.isFinite(partialTick)) {
			throw new IllegalArgumentException("Entity partial tick must be finite");
		}
		Optional<EntityPosition> entity = Objects.requireNonNull(entities.resolve(id, partialTick), "resolved entity position");
		if (entity.isPresent()) {
			EntityPosition position = entity.orElseThrow();
			// Differences are taken in long so extreme block coordinates cannot overflow; an
			// entity at (10, 64, 10) and block (11, 65, 11) are 3 apart and use the eye position,
			// while 4 apart falls back to the block centre.
			long manhattan = Math.abs((long) position.blockX() - block.x()) + Math.abs((long) position.blockY() - block.y()) + Math.abs((long) position.blockZ() - block.z());
			if (manhattan <= 3L) {
				return position.interpolatedEyePosition();
			}
		}
		return new Position(block.x() + 0.5, block.y() + 0.5, block.z() + 0.5);
	}

	private static double angle(double cameraX, double cameraZ, double targetX, double targetZ) {
		double deltaX = cameraX - targetX;
		double deltaZ = cameraZ - targetZ;
		// Heading from camera to target in degrees: a target along +Z gives atan2(0, positive) =
		// 0, and one along +X gives atan2(negative, 0) = -90.
		return Math.toDegrees(Math.atan2(deltaX, -deltaZ));
	}

	private static double degreesDifference(double cameraYaw, double waypointAngle) {
		// Java's % keeps the dividend's sign, so the remainder lies in (-360, 360); the two
		// corrections bring it into [-180, 180). For example, waypoint 170 and yaw -170 give 340,
		// which becomes -20.
		double wrapped = (waypointAngle - cameraYaw) % 360.0;
		if (wrapped >= 180.0) {
			wrapped -= 360.0;
		}
		if (wrapped < -180.0) {
			wrapped += 360.0;
		}
		return wrapped;
	}

	private static LocatorHudLayout.Pitch horizonPitch(double horizon) {
		// Only values beyond ±1 produce an arrow; -1 to 1 inclusive gives NONE.
		if (horizon < -1.0) {
			return LocatorHudLayout.Pitch.DOWN;
		}
		if (horizon > 1.0) {
			return LocatorHudLayout.Pitch.UP;
		}
		return LocatorHudLayout.Pitch.NONE;
	}

	private static LocatorHudLayout.Pitch pointPitch(ScreenPoint point) {
		// For points behind the camera, y is negated before the ±1 test; behind with y = 2 gives
		// -2 and so DOWN.
		double visibleY = point.behindCamera() ? -point.y() : point.y();
		if (visibleY < -1.0) {
			return LocatorHudLayout.Pitch.DOWN;
		}
		if (visibleY > 1.0) {
			return LocatorHudLayout.Pitch.UP;
		}
		// Behind the camera, a point inside the band still gets an arrow from the sign of the raw
		// y: y = 0.5 gives UP, and only y exactly 0 gives NONE.
		if (point.behindCamera()) {
			if (point.y() > 0.0) {
				return LocatorHudLayout.Pitch.UP;
			}
			if (point.y() < 0.0) {
				return LocatorHudLayout.Pitch.DOWN;
			}
		}
		return LocatorHudLayout.Pitch.NONE;
	}
}
