/*
 * Finds the hovered slot and draws back and front highlight sprites over the same rectangle around
 * it.
 */
package net.galvalor.brecher_backport.client.feature.tweaks.client_options_visual_accessibility;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.class_1735;
import net.minecraft.class_2960;
import net.minecraft.class_332;

public final class InventorySlotHighlightRenderer {
	public static final class_2960 BACK_SPRITE = class_2960.method_60656("container/slot_highlight_back");
	public static final class_2960 FRONT_SPRITE = class_2960.method_60656("container/slot_highlight_front");
	public static final int SIZE = 24;
	public static final int SLOT_OFFSET = 4;

	private InventorySlotHighlightRenderer() {
	}

	public static class_1735 firstActiveHovered(List<class_1735> slots, Predicate<class_1735> isHovered) {
		for (class_1735 slot : slots) {
			// Slots failing method_7682 are skipped without testing the predicate; the first match
			// in list order wins, and an empty list or no match returns null.
			if (slot.method_7682() && isHovered.test(slot)) {
				return slot;
			}
		}

		return null;
	}

	public static void renderBack(class_332 graphics, class_1735 slot) {
		// The 24-pixel square starts 4 less on both axes than the slot, e.g. slot (8,18) draws
		// from (4,14) to (28,38).
		graphics.method_52706(BACK_SPRITE, slot.field_7873 - SLOT_OFFSET, slot.field_7872 - SLOT_OFFSET, SIZE, SIZE);
	}

	public static void renderFront(class_332 graphics, class_1735 slot) {
		graphics.method_52706(FRONT_SPRITE, slot.field_7873 - SLOT_OFFSET, slot.field_7872 - SLOT_OFFSET, SIZE, SIZE);
	}
}
