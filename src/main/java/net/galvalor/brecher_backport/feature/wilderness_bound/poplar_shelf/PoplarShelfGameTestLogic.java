/*
 * Places a poplar shelf, fills three slots with different items and counts, saves the block
 * entity, loads a new one from that data, and passes only if all three stacks come back unchanged;
 * descriptors() exposes persists as the test body, and matches compares one slot.
 */
package net.galvalor.brecher_backport.feature.wilderness_bound.poplar_shelf;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_4516;
import net.galvalor.brecher_backport.feature.copper_age.shelf.ShelfBlockEntity;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

/** Round-trip persistence check for the poplar shelf's block-entity contents. */
public final class PoplarShelfGameTestLogic {
    private static final class_2338 SHELF_POS = new class_2338(2, 2, 2);

    private PoplarShelfGameTestLogic() {}

    public static List<GameTestDescriptor> descriptors() {
        return List.of(new GameTestDescriptor(
                PoplarShelfRegistrar.FEATURE,
                "poplar_shelf_persists",
                GatePolicy.DISCOVERY,
                40,
                true,
                true,
                PoplarShelfGameTestLogic::persists));
    }

    private static void persists(class_4516 helper) {
        class_2680 state = PoplarShelfContent.BLOCK.get().method_9564();
        helper.method_35986(SHELF_POS, state);
        // Fails and stops early if the placed block has no ShelfBlockEntity to write slots into.
        if (!(helper.method_36014(SHELF_POS) instanceof ShelfBlockEntity shelf)) {
            helper.method_35995("poplar shelf did not create the shared shelf block entity");
            return;
        }
        // Slot 0's stack is built without a count and is checked below as 1; counts 2 and 3 in the
        // other slots make a lost count show up as a mismatch.
        shelf.method_5447(0, new class_1799(class_1802.field_8477));
        shelf.method_5447(1, new class_1799(class_1802.field_8687, 2));
        shelf.method_5447(2, new class_1799(class_1802.field_8695, 3));
        class_2487 saved = shelf.method_38242(helper.method_35943().method_30349());
        // The checks below read this newly built block entity, not the shelf that was written to,
        // so they test the saved data alone.
        class_2586 loaded = class_2586.method_11005(helper.method_36052(SHELF_POS), state, saved,
                helper.method_35943().method_30349());
        if (!(loaded instanceof ShelfBlockEntity persisted)
                || !matches(persisted, 0, class_1802.field_8477, 1)
                || !matches(persisted, 1, class_1802.field_8687, 2)
                || !matches(persisted, 2, class_1802.field_8695, 3)) {
            helper.method_35995("poplar shelf contents did not survive a fresh block-entity load");
            return;
        }
        helper.method_36036();
    }

    /**
     * True only when the slot holds the given item with exactly the given count.
     */
    private static boolean matches(ShelfBlockEntity shelf, int slot, class_1792 item, int count) {
        class_1799 stack = shelf.method_5438(slot);
        return stack.method_31574(item) && stack.method_7947() == count;
    }
}
