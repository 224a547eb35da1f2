/*
 * Decides, without stored state, whether a receiver sees a transmitter and in what form. project
 * first rules out a disabled flag, a transmitter that is the receiver, a different dimension and
 * privacy suppression. Non-spectator receivers then face range limits and are excluded if they are
 * among the transmitter's indirect passengers. A surviving pair gets an azimuth when far away, a
 * chunk position when that chunk is not visible to the receiver, and an exact block position
 * otherwise.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.locator;

import java.util.Optional;

/** Pure receiver/transmitter projection. */
public final class LocatorVisibility {
  /**
   * Compared squared against distanceSquared, so the cutoff is 332 * 332 = 110224.
   */
  public static final double REALLY_FAR_DISTANCE = 332.0D;
  /**
   * Half a degree, about 0.00873 radians, is the smallest azimuth change that triggers an update.
   */
  public static final float AZIMUTH_UPDATE_RADIANS = (float) Math.toRadians(0.5D);

  private LocatorVisibility() {}

  public static Optional<LocatorTrackedWaypoint> project(
      LocatorTransmitterSnapshot source,
      LocatorReceiverSnapshot receiver,
      boolean featureEnabled,
      boolean gameRuleEnabled) {
    if (!featureEnabled
        || !gameRuleEnabled
        || source.id().equals(receiver.id())
        || !source.dimension().equals(receiver.dimension())
        || source.privacySuppressed()) {
      return Optional.empty();
    }

    double distanceSquared = distanceSquared(source, receiver);
    if (!receiver.spectator()) {
      if (source.effectiveRange() <= 0.0D
          || receiver.receiveRange() <= 0.0D
          || source.spectator()
          || source.indirectPassengers().contains(receiver.id())) {
        return Optional.empty();
      }
      // With ranges 60 and 100 the limit is 60, so distanceSquared must be below 3600; a distance
      // exactly on the boundary counts as out of range.
      double range = Math.min(source.effectiveRange(), receiver.receiveRange());
      if (distanceSquared >= range * range) {
        return Optional.empty();
      }
    }

    LocatorTrackedWaypoint.Representation representation;
    if (distanceSquared > REALLY_FAR_DISTANCE * REALLY_FAR_DISTANCE) {
      representation = new LocatorTrackedWaypoint.Azimuth(azimuth(source, receiver));
    } else if (!receiver.chunkVisibility().isVisible(source.chunkX(), source.chunkZ())) {
      representation = new LocatorTrackedWaypoint.ChunkPosition(source.chunkX(), source.chunkZ());
    } else {
      representation =
          new LocatorTrackedWaypoint.BlockPosition(source.blockX(), source.blockY(), source.blockZ());
    }
    return Optional.of(
        new LocatorTrackedWaypoint(source.id(), source.transmittedIcon(), representation));
  }

  /**
   * Strictly greater, so a change of exactly the threshold sends no update.
   */
  public static boolean shouldUpdateAzimuth(float previous, float current) {
    return Math.abs(current - previous) > AZIMUTH_UPDATE_RADIANS;
  }

  /**
   * Angle of the receiver-minus-source offset measured from the negative Z axis toward positive X:
   * an offset toward -Z gives 0, and one toward +X gives pi/2.
   */
  static float azimuth(
      LocatorTransmitterSnapshot source, LocatorReceiverSnapshot receiver) {
    double deltaX = receiver.x() - source.x();
    double deltaZ = receiver.z() - source.z();
    return (float) Math.atan2(deltaX, -deltaZ);
  }

  /**
   * Full three-dimensional squared distance, height included; callers compare it with squared
   * thresholds, so no square root is needed.
   */
  static double distanceSquared(
      LocatorTransmitterSnapshot source, LocatorReceiverSnapshot receiver) {
    double dx = source.x() - receiver.x();
    double dy = source.y() - receiver.y();
    double dz = source.z() - receiver.z();
    return dx * dx + dy * dy + dz * dz;
  }
}
