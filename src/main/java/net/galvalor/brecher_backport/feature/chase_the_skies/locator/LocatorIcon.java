/*
 * Describes a waypoint's bar icon as a style id plus an optional RGB colour, checked on
 * construction and when decoded through CODEC. When no colour is stored, withTeamColor can fill
 * one from a team colour, and resolvedColor otherwise derives a stable bright colour from the
 * waypoint's UUID.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.locator;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_2960;

public record LocatorIcon(class_2960 style, Optional<Integer> color) {
	public static final int MAX_STYLE_ID_LENGTH = 256;
	public static final int BLACK_TEAM_FALLBACK = 0x303030;
	public static final class_2960 DEFAULT_STYLE = class_2960.method_60656("default");
	public static final LocatorIcon DEFAULT = new LocatorIcon(DEFAULT_STYLE, Optional.empty());

	private static final Codec<LocatorIcon> UNVALIDATED_CODEC = RecordCodecBuilder.create(instance -> instance.group(
			class_2960.field_25139.optionalFieldOf("style", DEFAULT_STYLE).forGetter(LocatorIcon::style),
			Codec.intRange(0, 0xFFFFFF).optionalFieldOf("color").forGetter(LocatorIcon::color)
	).apply(instance, LocatorIcon::new));

	public static final Codec<LocatorIcon> CODEC = UNVALIDATED_CODEC.validate(LocatorIcon::validate);

	public LocatorIcon {
		Objects.requireNonNull(style, "style");
		Objects.requireNonNull(color, "color");
		if (style.toString().length() > MAX_STYLE_ID_LENGTH) {
			throw new IllegalArgumentException("Waypoint style id exceeds 256 characters: " + style);
		}
		color.ifPresent(value -> {
			if (value < 0 || value > 0xFFFFFF) {
				throw new IllegalArgumentException("Waypoint color is outside RGB range: " + value);
			}
		});
	}

	/**
	 * False only for the default style with no colour; LocatorPersistence.write uses this to
	 * decide whether to keep the TERMINAL_KEY copy.
	 */
	public boolean hasData() {
		return !DEFAULT_STYLE.equals(style) || color.isPresent();
	}

	public LocatorIcon withTeamColor(Optional<Integer> teamColor) {
		Objects.requireNonNull(teamColor, "teamColor");
		// An explicit colour always wins over the team; a team colour of 0 becomes 0x303030, and
		// masking keeps the value within the constructor's 24-bit range.
		if (color.isPresent() || teamColor.isEmpty()) {
			return this;
		}
		int resolved = teamColor.orElseThrow();
		if (resolved == 0) {
			resolved = BLACK_TEAM_FALLBACK;
		}
		return new LocatorIcon(style, Optional.of(resolved & 0xFFFFFF));
	}

	public int resolvedColor(UUID stableId) {
		Objects.requireNonNull(stableId, "stableId");
		return color.orElseGet(() -> brighten(stableId.hashCode()));
	}

	/**
	 * Rebuilds the icon through the constructor and turns its IllegalArgumentException into a
	 * DataResult error with the same message.
	 */
	private static DataResult<LocatorIcon> validate(LocatorIcon icon) {
		try {
			return DataResult.success(new LocatorIcon(icon.style, icon.color));
		} catch (IllegalArgumentException exception) {
			return DataResult.error(exception::getMessage);
		}
	}

	/**
	 * Uses the hash's low 24 bits as RGB and scales so the brightest channel becomes 230:
	 * 0x00204060 gives 32, 64, 96, which scale by 230/96 to 77, 153, 230, i.e. 0x4D99E6.
	 */
	private static int brighten(int hash) {
		int red = (hash >>> 16) & 0xFF;
		int green = (hash >>> 8) & 0xFF;
		int blue = hash & 0xFF;
		int maximum = Math.max(red, Math.max(green, blue));
		if (maximum == 0) {
			return 0xE6E6E6;
		}
		double scale = 230.0D / maximum;
		red = Math.min(255, (int) Math.round(red * scale));
		green = Math.min(255, (int) Math.round(green * scale));
		blue = Math.min(255, (int) Math.round(blue * scale));
		return (red << 16) | (green << 8) | blue;
	}
}
