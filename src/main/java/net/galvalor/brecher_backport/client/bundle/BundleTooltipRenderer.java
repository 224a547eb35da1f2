/*
 * Draws the bundle tooltip: a grid of up to twelve 24-pixel slots filled from the bottom-right
 * corner, the selected item's name above it, and a 96-pixel occupancy bar beneath. height must
 * agree with render, which puts the bar four pixels below the grid or below the wrapped empty
 * description. When the bundle holds more than twelve stacks, the bottom-right cell shows a +N
 * count of the items left out instead of an item.
 */
package net.galvalor.brecher_backport.client.bundle;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_5250;
import net.minecraft.class_9276;
import net.minecraft.class_9334;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.bundle.BundleSelectionAccess;

import org.apache.commons.lang3.math.Fraction;

public final class BundleTooltipRenderer {
    private static final class_2960 BAR_BORDER = sprite("bundle_progressbar_border");
    private static final class_2960 BAR_FILL = sprite("bundle_progressbar_fill");
    private static final class_2960 BAR_FULL = sprite("bundle_progressbar_full");
    private static final class_2960 SLOT = sprite("slot_background");
    private static final class_2960 HIGHLIGHT_BACK = sprite("slot_highlight_back");
    private static final class_2960 HIGHLIGHT_FRONT = sprite("slot_highlight_front");
    private static final class_2561 FULL = class_2561.method_43471("item.minecraft.bundle.full");
    private static final class_2561 EMPTY = class_2561.method_43471("item.minecraft.bundle.empty");
    private static final class_2561 EMPTY_DESCRIPTION = class_2561.method_43471("item.minecraft.bundle.empty.description");

    private BundleTooltipRenderer() {
    }

    public static int width() {
        return 96;
    }

    public static int height(class_9276 contents, class_327 font) {
        // Example: five stacks need two rows, giving 2 * 24 + 21 = 69 pixels; the extra 21 covers
        // the four-pixel gap and the 13-pixel bar.
        return contents.method_57429() ? emptyDescriptionHeight(font) + 21 : rows(contents) * 24 + 21;
    }

    public static void render(class_9276 contents, class_327 font, int x, int y, class_332 graphics) {
        if (contents.method_57429()) {
            graphics.method_51440(font, EMPTY_DESCRIPTION, x, y, 96, 11184810);
            drawProgress(contents, font, x, y + emptyDescriptionHeight(font) + 4, graphics);
            return;
        }

        int shownCount = numberToShow(contents);
        // Only the first shownCount stacks of the stream are drawn; the rest are summed into the
        // +N counter.
        List<class_1799> shown = contents.method_59707().limit(shownCount).toList();
        int gridRows = rows(contents);
        int right = x + 96;
        int bottom = y + gridRows * 24;
        int ordinal = 1;
        boolean overflow = contents.method_57426() > 12;
        for (int row = 1; row <= gridRows; row++) {
            for (int column = 1; column <= 4; column++) {
                int slotX = right - column * 24;
                int slotY = bottom - row * 24;
                // column * row equals 1 only for column 1, row 1, which is the bottom-right cell.
                if (overflow && column * row == 1) {
                    int hidden = contents.method_59707().skip(shown.size()).mapToInt(class_1799::method_7947).sum();
                    graphics.method_25300(font, "+" + hidden, slotX + 12, slotY + 10, 0xFFFFFF);
                } else if (shown.size() >= ordinal) {
                    // Cells fill from the bottom-right leftward and then upward, starting with the
                    // last shown stack, so index 0 lands in the last cell drawn.
                    int itemIndex = shown.size() - ordinal;
                    boolean selected = itemIndex == selected(contents);
                    graphics.method_52706(selected ? HIGHLIGHT_BACK : SLOT, slotX, slotY, 24, 24);
                    class_1799 stack = shown.get(itemIndex);
                    graphics.method_51428(stack, slotX + 4, slotY + 4, ordinal);
                    graphics.method_51431(font, stack, slotX + 4, slotY + 4);
                    if (selected) graphics.method_52706(HIGHLIGHT_FRONT, slotX, slotY, 24, 24);
                    ordinal++;
                }
            }
        }

        int selected = selected(contents);
        // The bounds check skips the name when nothing is selected (-1) or when the stored index
        // is past the contents.
        if (selected >= 0 && selected < contents.method_57426()) {
            class_1799 selectedStack = contents.method_57422(selected);
            class_5250 name = class_2561.method_43473().method_10852(selectedStack.method_7964()).method_27692(selectedStack.method_7932().method_58413());
            if (selectedStack.method_57826(class_9334.field_49631)) name.method_27692(class_124.field_1056);
            int nameWidth = font.method_30880(name.method_30937());
            // Centred on x + 36 by subtracting half the rendered width, 15 pixels above the
            // tooltip.
            graphics.method_51438(font, name, x + 36 - nameWidth / 2, y - 15);
        }
        drawProgress(contents, font, x, y + gridRows * 24 + 4, graphics);
    }

    private static void drawProgress(class_9276 contents, class_327 font, int x, int y, class_332 graphics) {
        // Fill width is the occupancy fraction scaled to 94 pixels and clamped, so half full gives
        // 47 and an over-full bundle still stops at 94. It starts one pixel inside the border.
        int fill = class_3532.method_15340(class_3532.method_59515(contents.method_57428(), 94), 0, 94);
        class_2960 fillSprite = contents.method_57428().compareTo(Fraction.ONE) >= 0 ? BAR_FULL : BAR_FILL;
        if (fill > 0) graphics.method_52709(fillSprite, 96, 13, 0, 0, x + 1, y, 0, fill, 13);
        graphics.method_52706(BAR_BORDER, x, y, 96, 13);
        // The label is EMPTY for an empty bundle, FULL at or above one, and absent in between.
        class_2561 label = contents.method_57429() ? EMPTY : contents.method_57428().compareTo(Fraction.ONE) >= 0 ? FULL : null;
        if (label != null) graphics.method_27534(font, label, x + 48, y + 3, 0xFFFFFF);
    }

    private static int rows(class_9276 contents) {
        // Counts at most twelve stacks, at four per row.
        return class_3532.method_38788(Math.min(12, contents.method_57426()), 4);
    }

    // Keeps the grid rows full; one slot is reserved for the "+N" counter when the bundle overflows.
    private static int numberToShow(class_9276 contents) {
        int size = contents.method_57426();
        int limit = size > 12 ? 11 : 12;
        int remainder = size % 4;
        // Subtracts the cells missing from the last row. 14 stacks give remainder 2, so 11 - 2 = 9
        // are shown beside the +N cell; 5 stacks give 12 - 3 = 9, capped by size at 5.
        return Math.min(size, limit - (remainder == 0 ? 0 : 4 - remainder));
    }

    private static int selected(class_9276 contents) {
        return ((BundleSelectionAccess) (Object) contents).brecherBackport$selectedItem();
    }

    private static int emptyDescriptionHeight(class_327 font) {
        return font.method_1728(EMPTY_DESCRIPTION, 96).size() * 9;
    }

    private static class_2960 sprite(String name) {
        return Constants.id("container/bundle/" + name);
    }
}
