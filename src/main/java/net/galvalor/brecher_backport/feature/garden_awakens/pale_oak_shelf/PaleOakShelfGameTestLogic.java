/*
 * Defines one game test, pale_oak_shelf_persists. It places the shelf block, fills three slots of
 * the shared ShelfBlockEntity and saves it. It then loads a fresh block entity from that data and
 * checks each slot's item and count. It fails early if the placed block does not produce a
 * ShelfBlockEntity.
 */
package net.galvalor.brecher_backport.feature.garden_awakens.pale_oak_shelf;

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

/** Game tests for the pale-oak shelf. */
public final class PaleOakShelfGameTestLogic {
    private static final class_2338 SHELF_POS = new class_2338(2, 2, 2);

    private PaleOakShelfGameTestLogic() {}

    public static List<GameTestDescriptor> descriptors() {
        // Registered under the pale_oak_shelf feature with the DISCOVERY policy, the first policy
        // in the registrar's gate contract.
        return List.of(new GameTestDescriptor("pale_oak_shelf", "pale_oak_shelf_persists",
                GatePolicy.DISCOVERY, 40, true, true, PaleOakShelfGameTestLogic::persists));
    }

    private static void persists(class_4516 context) {
        class_2680 state = PaleOakShelfContent.BLOCK.get().method_9564();
        context.method_35986(SHELF_POS, state);
        if (!(context.method_36014(SHELF_POS) instanceof ShelfBlockEntity shelf)) {
            context.method_35995("pale-oak shelf did not create the shared shelf block entity");
            return;
        }
        // Counts 1, 2 and 3 in slots 0 to 2 make every slot distinct, so a swapped slot or a
        // changed count fails matches.
        shelf.method_5447(0, new class_1799(class_1802.field_8477));
        shelf.method_5447(1, new class_1799(class_1802.field_8687, 2));
        shelf.method_5447(2, new class_1799(class_1802.field_8695, 3));
        // Saving and loading both use the test level's method_30349 value. Loading goes through
        // class_2586.method_11005 at context.method_36052(SHELF_POS) with the same state, so the
        // check runs on a new object rather than on the one just filled.
        class_2487 saved = shelf.method_38242(context.method_35943().method_30349());
        class_2586 loaded = class_2586.method_11005(context.method_36052(SHELF_POS), state, saved,
                context.method_35943().method_30349());
        // A null or non-shelf result fails the instanceof test before any slot is compared.
        if (!(loaded instanceof ShelfBlockEntity persisted)
                || !matches(persisted, 0, class_1802.field_8477, 1)
                || !matches(persisted, 1, class_1802.field_8687, 2)
                || !matches(persisted, 2, class_1802.field_8695, 3)) {
            context.method_35995("pale-oak shelf contents did not survive a fresh block-entity load");
            return;
        }
        context.method_36036();
    }

    /**
     * Requires both the item and the exact count: for slot 1 the stack must hold
     * class_1802.field_8687 with a count of 2.
     */
    private static boolean matches(ShelfBlockEntity shelf, int slot, class_1792 item, int count) {
        class_1799 stack = shelf.method_5438(slot);
        return stack.method_31574(item) && stack.method_7947() == count;
    }
}
