/*
 * Draws the locator bar through a caller-supplied DrawSink: first the fixed background centred on
 * screen, then each planned dot and its optional arrow, in plan order.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.locator;

import java.util.Objects;

import net.minecraft.class_2960;

public final class LocatorHudRenderer {
	private LocatorHudRenderer() {
	}

	@FunctionalInterface
	public interface DrawSink {
		void sprite(class_2960 sprite, int x, int y, int width, int height, int argb);
	}

	public static void renderBackground(int screenWidth, int top, DrawSink sink) {
		Objects.requireNonNull(sink, "sink");
		// Half of 182 is 91, so the bar is centred; width 320 puts it at x 69.
		sink.sprite(LocatorHudLayout.BACKGROUND, screenWidth / 2 - 91, top, LocatorHudLayout.BAR_WIDTH, LocatorHudLayout.BAR_HEIGHT, 0xFFFFFFFF);
	}

	public static void renderForeground(LocatorHudLayout.RenderPlan plan, DrawSink sink) {
		Objects.requireNonNull(plan, "plan");
		Objects.requireNonNull(sink, "sink");
		for (LocatorHudLayout.Dot dot : plan.dots()) {
			// OR with 0xFF000000 forces full alpha, since icon colours carry only RGB.
			sink.sprite(dot.sprite(), dot.x(), dot.y(), LocatorHudLayout.DOT_SIZE, LocatorHudLayout.DOT_SIZE, 0xFF000000 | dot.color());
			if (dot.arrow() != null) {
				sink.sprite(dot.arrow().sprite(), dot.arrow().x(), dot.arrow().y(), LocatorHudLayout.ARROW_WIDTH, LocatorHudLayout.ARROW_HEIGHT, 0xFFFFFFFF);
			}
		}
	}
}
