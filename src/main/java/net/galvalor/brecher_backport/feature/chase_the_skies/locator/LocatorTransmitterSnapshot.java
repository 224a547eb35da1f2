/*
 * Immutable view of one transmitter: exact position, block and chunk coordinates, spectator and
 * privacy flags, transmit range, indirect passenger ids, icon and optional team color.
 * LocatorVisibility reads it to decide whether a receiver sees it and in what form.
 * LocatorTrackingManager skips snapshots equal to the stored one and replaces only the icon
 * through withIcon.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.locator;

import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_2960;

public record LocatorTransmitterSnapshot(
    UUID id,
    class_2960 dimension,
    double x,
    double y,
    double z,
    int blockX,
    int blockY,
    int blockZ,
    int chunkX,
    int chunkZ,
    boolean spectator,
    boolean crouching,
    boolean headHidden,
    boolean invisible,
    double transmitRange,
    Set<UUID> indirectPassengers,
    LocatorIcon icon,
    Optional<Integer> teamColor) {

  /**
   * Rejects nulls and non-finite coordinates and takes an unmodifiable copy of the passenger set;
   * a team color must fit 24-bit RGB, 0 through 0xFFFFFF.
   */
  public LocatorTransmitterSnapshot {
    Objects.requireNonNull(id, "id");
    Objects.requireNonNull(dimension, "dimension");
    Objects.requireNonNull(indirectPassengers, "indirectPassengers");
    Objects.requireNonNull(icon, "icon");
    Objects.requireNonNull(teamColor, "teamColor");
    requireFinite(x, "x");
    requireFinite(y, "y");
    requireFinite(z, "z");
    LocatorAttributes.bounded(transmitRange);
    indirectPassengers = Set.copyOf(indirectPassengers);
    teamColor.ifPresent(color -> {
      if (color < 0 || color > 0xFFFFFF) {
        throw new IllegalArgumentException("Team color is outside RGB range: " + color);
      }
    });
  }

  /**
   * Any of crouching, a hidden head or invisibility forces 0, which upsertTransmitter treats as
   * removal.
   */
  public double effectiveRange() {
    return privacySuppressed() ? 0.0D : LocatorAttributes.bounded(transmitRange);
  }

  public boolean privacySuppressed() {
    return crouching || headHidden || invisible;
  }

  public LocatorIcon transmittedIcon() {
    return this.icon.withTeamColor(this.teamColor);
  }

  /**
   * Goes back through the constructor, so all validation runs again on the copy.
   */
  public LocatorTransmitterSnapshot withIcon(LocatorIcon next) {
    return new LocatorTransmitterSnapshot(
        id,
        dimension,
        x,
        y,
        z,
        blockX,
        blockY,
        blockZ,
        chunkX,
        chunkZ,
        spectator,
        crouching,
        headHidden,
        invisible,
        transmitRange,
        indirectPassengers,
        next,
        teamColor);
  }

  private static void requireFinite(double value, String name) {
    if (!Double.isFinite(value)) {
      throw new IllegalArgumentException("Transmitter " + name + " must be finite");
    }
  }
}
