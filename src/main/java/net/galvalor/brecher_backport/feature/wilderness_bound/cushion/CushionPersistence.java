/*
 * Reads and writes a Cushion's anchor position and dye colour. Both values go into a versioned
 * payload under brecher_backport and are also mirrored at the top level as block_pos and color.
 * read takes the top-level colour first and the payload anchor first, falling back to the other
 * copy in each case; a missing or unknown colour becomes white.
 */
package net.galvalor.brecher_backport.feature.wilderness_bound.cushion;

import java.util.Optional;

import net.minecraft.class_1767;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2512;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;

/** Versioned persistence for Cushion anchor and colour, defaulting to white. */
public final class CushionPersistence {
  public static final int SCHEMA = 1;
  private static final String ANCHOR = "anchor";
  private static final String COLOR = "color";
  private static final String TERMINAL_ANCHOR = "block_pos";

  private CushionPersistence() {}

  public record Loaded(Optional<class_2338> anchor, class_1767 color, VersionedTag.Payload payload) {
    public Loaded {
      // A null anchor becomes empty and a null colour becomes white; a present anchor is mapped
      // through method_10062.
      anchor = anchor == null ? Optional.empty() : anchor.map(class_2338::method_10062);
      color = color == null ? class_1767.field_7952 : color;
    }
  }

  public static Loaded read(class_2487 root) {
    VersionedTag.Payload payload = VersionedTag.read(root, "brecher_backport", SCHEMA,
        VersionedTag.NO_MIGRATION);
    class_2487 data = payload.tag();
    // The payload anchor wins; block_pos at the root is read only when the payload has none.
    Optional<class_2338> anchor = class_2512.method_10691(data, ANCHOR)
        .or(() -> class_2512.method_10691(root, TERMINAL_ANCHOR));
    // 8 is the NBT string tag type
    String colorName = root.method_10573(COLOR, 8)
        ? root.method_10558(COLOR) : data.method_10558(COLOR);
    // A name that is absent or unknown falls back to white.
    class_1767 color = class_1767.method_7793(colorName, class_1767.field_7952);
    return new Loaded(anchor, color, payload);
  }

  public static void write(class_2487 root, VersionedTag.Payload base, class_2338 anchor, class_1767 color) {
    class_2487 data = base.tag();
    data.method_10566(ANCHOR, class_2512.method_10692(anchor));
    data.method_10582(COLOR, color.method_7792());
    // A payload read from a newer schema keeps that schema number and its future flag; otherwise
    // schema 1 is written.
    VersionedTag.write(root, "brecher_backport", new VersionedTag.Payload(data,
        base.fromFuture() ? base.schema() : SCHEMA, base.fromFuture()));
    // The root copies are written after the payload, and read checks them first for the colour and
    // as the fallback for the anchor.
    root.method_10566(TERMINAL_ANCHOR, class_2512.method_10692(anchor));
    root.method_10582(COLOR, color.method_7792());
  }
}
