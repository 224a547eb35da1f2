/*
 * Models one tracked waypoint as an id, an icon and one of three position kinds, and encodes or
 * decodes its body on a packet buffer. writeBody and readBody mirror each other field for field:
 * style id string, color presence flag and color, kind byte, then the kind-specific values. The
 * record and each position type check their ranges in their constructors. readBody turns those
 * failures into DecoderException, so a malformed body fails decoding. distanceSquared delegates to
 * the representation.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.locator;

import io.netty.handler.codec.DecoderException;

import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_2540;
import net.minecraft.class_2960;

public record LocatorTrackedWaypoint(
    UUID id, LocatorIcon icon, Representation representation) {
  public static final int MAX_BLOCK_COORDINATE = 30_000_000;
  public static final int MIN_BLOCK_Y = -2048;
  public static final int MAX_BLOCK_Y = 2047;
  /**
   * Block bound divided by 16: 30,000,000 / 16 = 1,875,000.
   */
  public static final int MAX_CHUNK_COORDINATE = 1_875_000;

  public LocatorTrackedWaypoint {
    Objects.requireNonNull(id, "id");
    Objects.requireNonNull(icon, "icon");
    Objects.requireNonNull(representation, "representation");
    // Both halves are checked, so only the all-zero UUID is refused.
    if (id.getMostSignificantBits() == 0L && id.getLeastSignificantBits() == 0L) {
      throw new IllegalArgumentException("A waypoint id may not be the nil UUID");
    }
  }

  /**
   * Withers build a new record, so the constructor checks run again.
   */
  public LocatorTrackedWaypoint withRepresentation(final Representation next) {
    return new LocatorTrackedWaypoint(id, icon, next);
  }

  public LocatorTrackedWaypoint withIcon(final LocatorIcon next) {
    return new LocatorTrackedWaypoint(id, next, representation);
  }

  public double distanceSquared(final double viewerX, final double viewerY, final double viewerZ) {
    return representation.distanceSquared(viewerX, viewerY, viewerZ);
  }

  /**
   * The id is not written here; the caller handles it and passes it back into readBody.
   */
  void writeBody(final class_2540 buffer) {
    buffer.method_10788(icon.style().toString(), 256);
    buffer.method_52964(icon.color().isPresent());
    // The color int is written only after a true flag, matching readBody's readBoolean branch.
    icon.color().ifPresent(buffer::method_53002);
    buffer.method_52997(representation.kind().wireId());
    representation.write(buffer);
  }

  static LocatorTrackedWaypoint readBody(final class_2540 buffer, final UUID id) {
    // The 256-character cap must match the one in writeBody.
    final String rawStyle = buffer.method_10800(256);
    final class_2960 style = class_2960.method_12829(rawStyle);
    // A null result means the text is not a valid identifier.
    if (style == null) {
      throw new DecoderException("Invalid waypoint style id '" + rawStyle + "'");
    }
    final Optional<Integer> color =
        buffer.readBoolean() ? Optional.of(buffer.readInt()) : Optional.empty();
    final LocatorIcon icon;
    try {
      icon = new LocatorIcon(style, color);
    } catch (final IllegalArgumentException exception) {
      throw new DecoderException("Invalid waypoint icon", exception);
    }
    try {
      // An unknown kind byte throws DecoderException straight from fromWireId.
      final int kindId = buffer.readUnsignedByte();
      final Kind kind = Kind.fromWireId(kindId);
      final Representation representation =
          switch (kind) {
            // Arguments evaluate left to right, reading x, y, z in the order write emits them.
            case BLOCK ->
                new BlockPosition(
                    buffer.method_10816(), buffer.method_10816(), buffer.method_10816());
            case CHUNK -> new ChunkPosition(buffer.method_10816(), buffer.method_10816());
            case AZIMUTH -> new Azimuth(buffer.readFloat());
          };
      return new LocatorTrackedWaypoint(id, icon, representation);
    } catch (final IllegalArgumentException | IndexOutOfBoundsException exception) {
      throw new DecoderException("Invalid tracked waypoint", exception);
    }
  }

  public enum Kind {
    BLOCK(0),
    CHUNK(1),
    AZIMUTH(2);

    private final int wireId;

    Kind(final int wireId) {
      this.wireId = wireId;
    }

    public int wireId() {
      return wireId;
    }

    static Kind fromWireId(final int wireId) {
      for (final Kind value : values()) {
        if (value.wireId == wireId) {
          return value;
        }
      }
      throw new DecoderException("Unknown waypoint representation " + wireId);
    }
  }

  /**
   * Because the interface is sealed, the switch in readBody covers every permitted type without a
   * default branch.
   */
  public sealed interface Representation permits BlockPosition, ChunkPosition, Azimuth {
    Kind kind();

    void write(class_2540 buffer);

    double distanceSquared(double viewerX, double viewerY, double viewerZ);
  }

  public record BlockPosition(int x, int y, int z) implements Representation {
    public BlockPosition {
      // Widening to long before abs matters because Math.abs(Integer.MIN_VALUE) stays negative as
      // an int and would pass the bound.
      if (Math.abs((long) x) > MAX_BLOCK_COORDINATE
          || Math.abs((long) z) > MAX_BLOCK_COORDINATE
          || y < MIN_BLOCK_Y
          || y > MAX_BLOCK_Y) {
        throw new IllegalArgumentException(
            "Waypoint block position is outside protocol bounds: " + x + "," + y + "," + z);
      }
    }

    @Override
    public Kind kind() {
      return Kind.BLOCK;
    }

    @Override
    public void write(final class_2540 buffer) {
      buffer.method_10804(x);
      buffer.method_10804(y);
      buffer.method_10804(z);
    }

    @Override
    public double distanceSquared(final double viewerX, final double viewerY, final double viewerZ) {
      // Measured from the block centre. For block (0,64,0) and a viewer at (0.5,64.5,0.5), the
      // result is 0.
      return LocatorTrackedWaypoint.squared(
          viewerX - (x + 0.5),
          viewerY - (y + 0.5),
          viewerZ - (z + 0.5));
    }
  }

  public record ChunkPosition(int x, int z) implements Representation {
    public ChunkPosition {
      if (Math.abs((long) x) > MAX_CHUNK_COORDINATE || Math.abs((long) z) > MAX_CHUNK_COORDINATE) {
        throw new IllegalArgumentException(
            "Waypoint chunk position is outside protocol bounds: " + x + "," + z);
      }
    }

    @Override
    public Kind kind() {
      return Kind.CHUNK;
    }

    @Override
    public void write(final class_2540 buffer) {
      buffer.method_10804(x);
      buffer.method_10804(z);
    }

    @Override
    public double distanceSquared(final double viewerX, final double viewerY, final double viewerZ) {
      // Uses x*16 + 8.5; chunk 1 gives 24.5. The viewer's height is ignored by passing 0 for y.
      final double centerX = x * 16.0 + 8.5;
      final double centerZ = z * 16.0 + 8.5;
      return LocatorTrackedWaypoint.squared(viewerX - centerX, 0.0, viewerZ - centerZ);
    }
  }

  public record Azimuth(float radians) implements Representation {
    public Azimuth {
      // isFinite rejects NaN first, since every comparison with NaN is false and would let it past
      // the range test.
      if (!Float.isFinite(radians) || radians < -3.1415927F || radians > 3.1415927F) {
        throw new IllegalArgumentException(
            "Waypoint azimuth must be finite and in [-pi, pi]: " + radians);
      }
    }

    @Override
    public Kind kind() {
      return Kind.AZIMUTH;
    }

    @Override
    public void write(final class_2540 buffer) {
      buffer.method_52941(radians);
    }

    @Override
    public double distanceSquared(
        final double viewerX, final double viewerY, final double viewerZ) {
      // Direction-only waypoints have no position, so they compare as farther than any block or
      // chunk waypoint.
      return Double.POSITIVE_INFINITY;
    }
  }

  /**
   * Returns the squared length without a square root; callers compare squared values.
   */
  private static double squared(final double x, final double y, final double z) {
    return x * x + y * y + z * z;
  }
}
