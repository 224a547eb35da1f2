/*
 * Registers one game test that checks thirteen shelf woods, comparing each shelf's ignition
 * property and real lava behaviour against the expected result. Each check builds the same small
 * layout: support blocks, lava, a shelf beside the lava and a block above the shelf where fire
 * should appear. It then turns on two fire-tick game rules and runs one lava tick with a scripted
 * random aimed at the shelf. Finally it checks for fire above the shelf and confirms the shelf is
 * still in place. The rules are restored in finally, even when a check fails.
 */
package net.galvalor.brecher_backport.feature.copper_age.shelf;

import java.util.List;

import net.minecraft.class_1928;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3612;
import net.minecraft.class_4516;
import net.minecraft.class_5820;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.feature.tweaks.simulation.SimulationGameRules;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.registry.ModContent;

public final class ShelfLavaGameTestLogic {
    private ShelfLavaGameTestLogic() {
    }

    public static List<GameTestDescriptor> descriptors() {
        return List.of(new GameTestDescriptor("shelf", "shelf_lava_ignition", GatePolicy.ACTIVE_MECHANICS,
                20, true, true, ShelfLavaGameTestLogic::verifyAllWoods));
    }

    /**
     * Crimson and warped expect false and the other eleven expect true, mirroring
     * FUELLED_AND_FLAMMABLE_WOODS; every call reuses the same positions, so each wood overwrites
     * the previous layout.
     */
    private static void verifyAllWoods(class_4516 helper) {
        verifyIgnition(helper, "acacia", ModContent.ACACIA_SHELF.get(), true);
        verifyIgnition(helper, "bamboo", ModContent.BAMBOO_SHELF.get(), true);
        verifyIgnition(helper, "birch", ModContent.BIRCH_SHELF.get(), true);
        verifyIgnition(helper, "cherry", ModContent.CHERRY_SHELF.get(), true);
        verifyIgnition(helper, "crimson", ModContent.CRIMSON_SHELF.get(), false);
        verifyIgnition(helper, "dark_oak", ModContent.DARK_OAK_SHELF.get(), true);
        verifyIgnition(helper, "jungle", ModContent.JUNGLE_SHELF.get(), true);
        verifyIgnition(helper, "mangrove", ModContent.MANGROVE_SHELF.get(), true);
        verifyIgnition(helper, "oak", ModContent.OAK_SHELF.get(), true);
        verifyIgnition(helper, "spruce", ModContent.SPRUCE_SHELF.get(), true);
        verifyIgnition(helper, "warped", ModContent.WARPED_SHELF.get(), false);
        verifyIgnition(helper, "pale_oak", ModContent.PALE_OAK_SHELF.get(), true);
        verifyIgnition(helper, "poplar", ModContent.POPLAR_SHELF.get(), true);
        // Reached only when no earlier check has stopped the test.
        helper.method_36036();
    }

    private static void verifyIgnition(class_4516 helper, String woodName, class_2248 shelf, boolean ignites) {
        class_3218 level = helper.method_35943();
        // Positions are relative to the test: the shelf sits one step east of the lava, and fire
        // is looked for directly above the shelf.
        class_2338 lava = new class_2338(2, 3, 2);
        class_2338 wood = lava.method_10078();
        class_2338 fire = wood.method_10084();

        // Both rules are read before being changed so that finally can restore them.
        class_1928.class_4310 fireTick = level.method_8450().method_20746(class_1928.field_19387);
        class_1928.class_4310 awayFromPlayer = level.method_8450()
                .method_20746(SimulationGameRules.key("allowFireTicksAwayFromPlayer"));
        boolean oldFireTick = fireTick.method_20753();
        boolean oldAwayFromPlayer = awayFromPlayer.method_20753();

        try {
            fireTick.method_20758(true, level.method_8503());
            awayFromPlayer.method_20758(true, level.method_8503());
            helper.method_35984(lava.method_10074(), class_2246.field_10340);
            helper.method_35984(wood.method_10074(), class_2246.field_10340);
            helper.method_35984(lava, class_2246.field_10164);
            helper.method_35984(wood, shelf);
            helper.method_35984(fire, class_2246.field_10124);
            // Checks the shelf state's own flag against the expectation before any lava tick runs.
            helper.method_46226(helper.method_35980(wood).method_50011() == ignites,
                    woodName + " shelf lava ignition property differs from the terminal wood rule");
            // Runs one lava tick on the level with the scripted random; the lava position goes
            // through method_36052 because this call bypasses the helper.
            class_3612.field_15908.method_15785().method_15757(level, helper.method_36052(lava),
                    new HorizontalIgnitionRandom());
            helper.method_46226(helper.method_35980(fire).method_27852(class_2246.field_10036) == ignites,
                    woodName + " real lava ignition differs from the terminal shelf wood rule");
            // Ignition must add fire above the shelf, not remove the shelf itself.
            helper.method_46226(helper.method_35980(wood).method_27852(shelf),
                    woodName + " lava ignition unexpectedly replaced the shelf");
        } finally {
            // Runs even when a check throws, so later woods and other tests see the original rule
            // values.
            fireTick.method_20758(oldFireTick, level.method_8503());
            awayFromPlayer.method_20758(oldAwayFromPlayer, level.method_8503());
        }
    }

    /**
     * Scripted random for the lava tick: the first draw returns 0, after which
     * draws alternate between 2 and 1, so every sampled offset points one block
     * east, toward the shelf.
     */
    private static final class HorizontalIgnitionRandom extends class_5820 {
        /**
         * Counts the draws so far, starting at 0, and picks which scripted value comes next.
         */
        private int calls;

        private HorizontalIgnitionRandom() {
            super(0L);
        }

        @Override
        public int method_43048(int bound) {
            // Any bound other than 3 means the tick is drawing something the script does not
            // cover, so the test fails loudly instead of sampling blindly.
            if (bound != 3) {
                throw new IllegalStateException("unexpected lava ignition draw: " + bound);
            }
            int call = this.calls++;
            // Trace: call 0 returns 0, call 1 returns 2, call 2 returns 1, call 3 returns 2, and
            // so on.
            return call == 0 ? 0 : call % 2 == 1 ? 2 : 1;
        }
    }
}
