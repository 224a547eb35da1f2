/*
 * Turns a marker id into a font set that draws the same single glyph for every codepoint, or
 * returns empty when the feature is off, the marker has no description, or building the glyph
 * fails. resolve looks up the marker's description and builds its font set once through create,
 * keeping it in CACHE. A marker whose build threw goes into MISSING, so later calls return empty
 * without retrying. Atlas descriptions become a glyph cut from a sprite's UV bounds, and player
 * descriptions become a head glyph whose skin is fetched on each use. clear empties both sets, so
 * the next resolve rebuilds.
 */
package net.galvalor.brecher_backport.client.feature.tweaks.text_sprites;

import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.class_1058;
import net.minecraft.class_1723;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_377;
import net.minecraft.class_379;
import net.minecraft.class_382;
import net.minecraft.class_383;
import net.minecraft.class_4588;
import net.minecraft.class_8538;
import net.minecraft.class_8685;
import net.minecraft.class_9296;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.feature.tweaks.text_sprites.TextObjectInfo;
import net.galvalor.brecher_backport.feature.tweaks.text_sprites.TextObjectMarkers;

import org.joml.Matrix4f;

/** Backs each text-object marker with a single cached glyph: an atlas sprite or a skin-mapped player head. */
public final class TextObjectFontRegistry {
	/**
	 * Glyph metrics in text units: 8 wide with an 8 advance, spanning from 1 above the text y to 7
	 * below it, which matches the 8-unit quads PlayerHeadGlyph emits.
	 */
	static final float GLYPH_ADVANCE = 8.0F;
	static final float GLYPH_WIDTH = 8.0F;
	static final float GLYPH_TOP = -1.0F;
	static final float GLYPH_BOTTOM = 7.0F;
	/**
	 * Normalized skin UVs; on a 64-pixel-wide texture, 0.125–0.25 is columns 8 to 16 for the face
	 * and 0.625–0.75 is columns 40 to 48 for the hat layer.
	 */
	static final Uv BASE_HEAD_UV = new Uv(0.125F, 0.25F, 0.125F, 0.25F);
	static final Uv HAT_UV = new Uv(0.625F, 0.75F, 0.125F, 0.25F);

	/**
	 * Concurrent map, so resolve may run from several threads; computeIfAbsent builds at most one
	 * font set per marker.
	 */
	private static final Map<class_2960, class_377> CACHE = new ConcurrentHashMap<>();
	/**
	 * Checked before CACHE so that a failed marker is not rebuilt on every call until clear runs.
	 */
	private static final Set<class_2960> MISSING = ConcurrentHashMap.newKeySet();

	private TextObjectFontRegistry() {
	}

	public static Optional<class_377> resolve(class_2960 marker) {
		if (!ClientFeatureState.current().isEnabled("text_object_sprites")) return Optional.empty();
		if (MISSING.contains(marker)) return Optional.empty();
		Optional<TextObjectInfo> description = TextObjectMarkers.description(marker);
		if (description.isEmpty()) return Optional.empty();
		try {
			// If create throws, computeIfAbsent stores nothing and rethrows, which lands in the
			// catch below.
			return Optional.of(CACHE.computeIfAbsent(marker, ignored -> create(marker, description.orElseThrow())));
		} catch (RuntimeException exception) {
			MISSING.add(marker);
			Constants.LOG.debug("Using missing-font fallback for text object {}", marker, exception);
			return Optional.empty();
		}
	}

	public static void clear() {
		// Close is called before the map is emptied, because after clear the instances are no
		// longer reachable here.
		CACHE.values().forEach(class_377::close);
		CACHE.clear();
		MISSING.clear();
	}

	private static class_377 create(class_2960 marker, TextObjectInfo description) {
		class_382 glyph = switch (description) {
			case TextObjectInfo.AtlasSprite atlas -> atlasGlyph(atlas);
			case TextObjectInfo.PlayerSprite player -> playerGlyph(player);
		};
		return new SingleGlyphFontSet(marker, glyph);
	}

	private static class_382 atlasGlyph(TextObjectInfo.AtlasSprite description) {
		class_2960 atlas = targetAtlas(description.atlas());
		// A sprite that cannot be found becomes an exception, which resolve catches and records in
		// MISSING.
		class_1058 sprite = resolveAtlasSprite(description, value -> class_310.method_1551().method_1549(value))
				.orElseThrow(() -> new IllegalArgumentException("Unknown text-object atlas " + atlas));
		return new class_382(class_8538.method_51643(sprite.method_45852()), sprite.method_4594(), sprite.method_4577(),
				sprite.method_4593(), sprite.method_4575(), 0.0F, GLYPH_WIDTH, GLYPH_TOP, GLYPH_BOTTOM);
	}

	private static class_382 playerGlyph(TextObjectInfo.PlayerSprite description) {
		var resolved = resolveProfile(description.player());
		// The supplier calls getNow each time, so it uses the unresolved profile until the lookup
		// completes and the resolved one afterwards, without rebuilding the glyph.
		java.util.function.Supplier<class_8685> skin = () -> class_310.method_1551()
				.method_1582().method_52862(resolved.getNow(description.player()).comp_2413());
		return new PlayerHeadGlyph(skin, description.hat());
	}

	private static java.util.concurrent.CompletableFuture<class_9296> resolveProfile(class_9296 fallback) {
		try {
			// Both a synchronous throw and a failed or null future end in the fallback profile, so
			// this never fails.
			return withFallback(fallback.method_57507(), fallback);
		} catch (RuntimeException exception) {
			return java.util.concurrent.CompletableFuture.completedFuture(fallback);
		}
	}

	/**
	 * The lookup is passed in, so this can run without a client; a null lookup result, a null
	 * sprite or any runtime exception all yield empty.
	 */
	static Optional<class_1058> resolveAtlasSprite(TextObjectInfo.AtlasSprite description,
			Function<class_2960, Function<class_2960, class_1058>> atlasLookup) {
		try {
			Function<class_2960, class_1058> sprites = atlasLookup.apply(targetAtlas(description.atlas()));
			return sprites == null ? Optional.empty() : Optional.ofNullable(sprites.apply(description.sprite()));
		} catch (RuntimeException exception) {
			return Optional.empty();
		}
	}

	static <T> java.util.concurrent.CompletableFuture<T> withFallback(java.util.concurrent.CompletableFuture<T> source,
			T fallback) {
		// handle runs on success and failure alike: a failure or a null value gives fallback, and
		// any other value passes through.
		return source.handle((value, failure) -> failure != null || value == null ? fallback : value);
	}

	/**
	 * Examples: the default atlas maps to class_1723.field_21668; "ns:textures/atlas/blocks.png"
	 * is returned unchanged; "ns:blocks" becomes "ns:textures/atlas/blocks.png".
	 */
	static class_2960 targetAtlas(class_2960 terminalAtlas) {
		if (terminalAtlas.equals(TextObjectInfo.DEFAULT_ATLAS)) return class_1723.field_21668;
		String path = terminalAtlas.method_12832();
		if (path.startsWith("textures/atlas/") && path.endsWith(".png")) return terminalAtlas;
		return class_2960.method_60655(terminalAtlas.method_12836(), "textures/atlas/" + path + ".png");
	}

	record Uv(float u0, float u1, float v0, float v1) {
	}

	private static final class SingleGlyphFontSet extends class_377 {
		private final class_382 glyph;
		private final class_379 info;

		private SingleGlyphFontSet(class_2960 marker, class_382 glyph) {
			super(class_310.method_1551().method_1531(), marker);
			this.glyph = glyph;
			// bake ignores the stitcher and hands back the prebuilt glyph.
			this.info = new class_379() {
				public float getAdvance() { return GLYPH_ADVANCE; }
				public class_382 bake(Function<class_383, class_382> stitcher) { return glyph; }
			};
		}

		/**
		 * Every codepoint maps to the same info and glyph, so any character in text using this
		 * font draws the icon.
		 */
		public class_379 method_2011(int codepoint, boolean filterFishyGlyphs) { return info; }
		public class_382 method_2014(int codepoint) { return glyph; }
		public class_382 method_2013(class_379 provider) { return glyph; }
		/**
		 * Empty, so the close calls made by clear release nothing held by this set.
		 */
		@Override public void close() {}
	}

	private static final class PlayerHeadGlyph extends class_382 {
		private final java.util.function.Supplier<class_8685> skin;
		private final boolean hat;

		private PlayerHeadGlyph(java.util.function.Supplier<class_8685> skin, boolean hat) {
			// The texture is read once here with full 0–1 UVs; drawing itself goes through the
			// supplier and the head UVs.
			super(class_8538.method_51643(skin.get().comp_1626()), 0.0F, 1.0F, 0.0F, 1.0F,
					0.0F, GLYPH_WIDTH, GLYPH_TOP, GLYPH_BOTTOM);
			this.skin = skin;
			this.hat = hat;
		}

		/**
		 * Fetched again from the supplier on every call, so a skin that arrives later is used.
		 */
		public class_1921 method_24045(class_327.class_6415 mode) {
			return class_8538.method_51643(skin.get().comp_1626()).method_51642(mode);
		}

		/**
		 * italic is ignored. The hat quad sits 0.001 away in z so that it does not share depth
		 * with the face quad.
		 */
		public void method_2025(boolean italic, float x, float y, Matrix4f pose, class_4588 buffer, float red, float green,
				float blue, float alpha, int light) {
			quad(pose, buffer, x, y + GLYPH_TOP, 0.0F, BASE_HEAD_UV, red, green, blue, alpha, light);
			if (hat) quad(pose, buffer, x, y + GLYPH_TOP, 0.001F, HAT_UV, red, green, blue, alpha, light);
		}

		/**
		 * Vertices go top-left, bottom-left, bottom-right, top-right over an 8 by 8 square
		 * starting at x, y.
		 */
		private static void quad(Matrix4f pose, class_4588 buffer, float x, float y, float z, Uv uv,
				float red, float green, float blue, float alpha, int light) {
			buffer.method_22918(pose, x, y, z).method_22915(red, green, blue, alpha).method_22913(uv.u0(), uv.v0()).method_60803(light);
			buffer.method_22918(pose, x, y + 8.0F, z).method_22915(red, green, blue, alpha).method_22913(uv.u0(), uv.v1()).method_60803(light);
			buffer.method_22918(pose, x + 8.0F, y + 8.0F, z).method_22915(red, green, blue, alpha).method_22913(uv.u1(), uv.v1()).method_60803(light);
			buffer.method_22918(pose, x + 8.0F, y, z).method_22915(red, green, blue, alpha).method_22913(uv.u1(), uv.v0()).method_60803(light);
		}
	}
}
