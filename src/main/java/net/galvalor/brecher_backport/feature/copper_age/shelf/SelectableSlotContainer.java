package net.galvalor.brecher_backport.feature.copper_age.shelf;

import java.util.OptionalInt;

import net.minecraft.class_243;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3965;

/**
 * A block whose front face is split into a grid of slots, rows from the top and columns from the
 * viewer's left, so the point a player clicks picks the slot.
 */
public interface SelectableSlotContainer {
    int getRows();

    int getColumns();

    /**
     * The slot under the hit point, or empty when the hit is not on the front face. Slots count
     * row by row, so with one row of three a hit in the middle third of a north-facing front gives
     * slot 1.
     */
    default OptionalInt getHitSlot(class_3965 hit, class_2350 facing) {
        if (hit.method_17780() != facing) {
            return OptionalInt.empty();
        }
        class_2338 pos = hit.method_17777();
        class_243 point = hit.method_17784();
        double x = point.field_1352 - pos.method_10263();
        double y = point.field_1351 - pos.method_10264();
        double z = point.field_1350 - pos.method_10260();
        // Distance from the viewer's left edge of the face. A viewer facing a north front looks
        // south and has east on the left, so x runs backwards there.
        double across = switch (facing) {
            case field_11043 -> 1.0 - x;
            case field_11035 -> x;
            case field_11039 -> z;
            case field_11034 -> 1.0 - z;
            default -> -1.0;
        };
        if (across < 0.0) {
            return OptionalInt.empty();
        }
        int column = section(across, getColumns());
        int row = section(1.0 - y, getRows());
        return OptionalInt.of(row * getColumns() + column);
    }

    /** Clamped, so a hit exactly on the far edge still lands in the last section. */
    private static int section(double fraction, int count) {
        return Math.max(0, Math.min(count - 1, (int) Math.floor(fraction * count)));
    }
}
