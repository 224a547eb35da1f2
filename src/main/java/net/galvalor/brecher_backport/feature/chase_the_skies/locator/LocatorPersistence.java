/*
 * Reads and writes a waypoint icon in a compound tag, keeping it inside a versioned envelope under
 * ENVELOPE_KEY and, when not default, as a plain copy under TERMINAL_KEY. read prefers the
 * envelope, falls back to the plain copy, and returns the icon with a canonical payload. write
 * takes that Loaded value and stores its payload with the given icon. Payloads from a future
 * schema are written back as loaded.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.locator;

import java.util.Optional;

import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;

public final class LocatorPersistence {
	public static final int SCHEMA = 1;
	public static final String ENVELOPE_KEY = "brecher_backport:locator_waypoint";
	public static final String TERMINAL_KEY = "locator_bar_icon";
	public static final String ICON_KEY = "icon";
	public static final String STYLE_KEY = "style";
	public static final String COLOR_KEY = "color";

	private LocatorPersistence() {
	}

	public static Loaded read(class_2487 root) {
		boolean hasEnvelope = root.method_10573(ENVELOPE_KEY, 10);
		VersionedTag.Payload payload = VersionedTag.read(root, ENVELOPE_KEY, SCHEMA, LocatorPersistence::migrate);
		// A newer-schema payload is not interpreted: the icon stays default, sourceValid is false,
		// and the payload is kept so write can store it back.
		if (payload.fromFuture()) {
			return new Loaded(LocatorIcon.DEFAULT, payload, false);
		}
		class_2487 source;
		// The icon inside the envelope wins over the root TERMINAL_KEY copy; a missing compound
		// becomes a new empty tag.
		if (hasEnvelope) {
			source = payload.tag().method_10573(ICON_KEY, 10) ? payload.tag().method_10562(ICON_KEY) : new class_2487();
		} else {
			source = root.method_10573(TERMINAL_KEY, 10) ? root.method_10562(TERMINAL_KEY) : new class_2487();
		}
		Decode decoded = decode(source);
		// The returned payload always carries the decoded icon, re-encoded, at the current SCHEMA.
		class_2487 canonical = payload.tag().method_10553();
		canonical.method_10566(ICON_KEY, encode(decoded.icon()));
		return new Loaded(decoded.icon(), new VersionedTag.Payload(canonical, SCHEMA, false), decoded.valid());
	}

	public static void write(class_2487 root, Loaded loaded, LocatorIcon icon, boolean enabled) {
		VersionedTag.Payload payload = loaded.payload();
		if (payload.fromFuture()) {
			VersionedTag.write(root, ENVELOPE_KEY, payload);
			return;
		}
		class_2487 data = payload.tag().method_10553();
		data.method_10566(ICON_KEY, encode(icon));
		VersionedTag.write(root, ENVELOPE_KEY, new VersionedTag.Payload(data, SCHEMA, false));
		// The plain copy is removed when the icon is the default style with no colour.
		if (icon.hasData()) {
			root.method_10566(TERMINAL_KEY, encode(icon));
		} else {
			root.method_10551(TERMINAL_KEY);
		}
	}

	static class_2487 encode(LocatorIcon icon) {
		class_2487 tag = new class_2487();
		tag.method_10582(STYLE_KEY, icon.style().toString());
		icon.color().ifPresent(color -> tag.method_10569(COLOR_KEY, color));
		return tag;
	}

	static Decode decode(class_2487 tag) {
		// Checks run in order; each rejection returns the default icon with valid false, and only
		// this first early return reports the default as valid.
		if (tag.method_33133()) {
			return new Decode(LocatorIcon.DEFAULT, true);
		}
		if (!tag.method_10573(STYLE_KEY, 8)) {
			return new Decode(LocatorIcon.DEFAULT, false);
		}
		String rawStyle = tag.method_10558(STYLE_KEY);
		// Overlong strings are rejected before parsing, and a style that fails to parse yields
		// null and so the default icon.
		class_2960 style = rawStyle.length() <= LocatorIcon.MAX_STYLE_ID_LENGTH ? class_2960.method_12829(rawStyle) : null;
		if (style == null) {
			return new Decode(LocatorIcon.DEFAULT, false);
		}
		Optional<Integer> color = Optional.empty();
		if (tag.method_10545(COLOR_KEY)) {
			if (!tag.method_10573(COLOR_KEY, 3)) {
				return new Decode(LocatorIcon.DEFAULT, false);
			}
			int value = tag.method_10550(COLOR_KEY);
			if (value < 0 || value > 0xFFFFFF) {
				return new Decode(LocatorIcon.DEFAULT, false);
			}
			color = Optional.of(value);
		}
		return new Decode(new LocatorIcon(style, color), true);
	}

	private static class_2487 migrate(class_2487 tag, int fromSchema) {
		// Only schema 0 data is reshaped: top-level style and colour move into an ICON_KEY
		// compound unless one already exists. Entries failing the type check are not copied but
		// are still removed.
		if (fromSchema != 0) {
			return tag;
		}
		if (!tag.method_10573(ICON_KEY, 10) && (tag.method_10545(STYLE_KEY) || tag.method_10545(COLOR_KEY))) {
			class_2487 icon = new class_2487();
			if (tag.method_10573(STYLE_KEY, 8)) {
				icon.method_10582(STYLE_KEY, tag.method_10558(STYLE_KEY));
			}
			if (tag.method_10573(COLOR_KEY, 3)) {
				icon.method_10569(COLOR_KEY, tag.method_10550(COLOR_KEY));
			}
			tag.method_10566(ICON_KEY, icon);
			tag.method_10551(STYLE_KEY);
			tag.method_10551(COLOR_KEY);
		}
		return tag;
	}

	public record Loaded(LocatorIcon icon, VersionedTag.Payload payload, boolean sourceValid) {
	}

	record Decode(LocatorIcon icon, boolean valid) {
	}
}
