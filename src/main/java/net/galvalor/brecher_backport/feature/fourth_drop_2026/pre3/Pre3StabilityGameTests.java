/*
 * Defines two game tests, each checking a behaviour against whether its own guard feature is
 * enabled. The furnace test loads a furnace from saved recipe history twice. The first load names
 * a crafting recipe and the second names a cooking recipe; each time the test checks which recipes
 * are awarded and what experience orbs appear. The randomized-state test builds integer-property
 * state providers over a source that returns a different block when x is 0. It checks a constant
 * value, a range that only one block accepts, and the disabled-guard failure. descriptors()
 * exposes both tests under ACTIVE_MECHANICS.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.pre3;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1303;
import net.minecraft.class_2246;
import net.minecraft.class_2266;
import net.minecraft.class_2302;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3866;
import net.minecraft.class_4516;
import net.minecraft.class_4651;
import net.minecraft.class_4652;
import net.minecraft.class_5819;
import net.minecraft.class_5929;
import net.minecraft.class_6016;
import net.minecraft.class_6019;
import net.minecraft.class_8786;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

final class Pre3StabilityGameTests {
    static List<GameTestDescriptor> descriptors() {
        return List.of(
                new GameTestDescriptor("furnace_recipe_xp_guard",
                        "furnace_recipe_xp_guard_contract", GatePolicy.ACTIVE_MECHANICS, 40,
                        true, true, Pre3StabilityGameTests::furnace),
                new GameTestDescriptor("randomized_int_state_guard",
                        "randomized_int_state_guard_contract", GatePolicy.ACTIVE_MECHANICS, 40,
                        true, true, Pre3StabilityGameTests::randomizedState));
    }

    /**
     * Both rounds share the same saved tag and load into a furnace at (2,2,2) relative to the
     * test. The orb search box is the block box at pos widened by 1.0.
     */
    private static void furnace(class_4516 helper) {
        class_3218 level = helper.method_35943();
        class_2338 pos = helper.method_36052(new class_2338(2, 2, 2));
        class_3866 furnace = new class_3866(pos, class_2246.field_10181.method_9564());
        class_2960 cooking = class_2960.method_60656("gold_ingot_from_smelting_gold_ore");
        class_2960 crafting = class_2960.method_60656("crafting_table");
        class_2487 history = new class_2487();
        class_2487 saved = new class_2487();
        saved.method_10566("RecipesUsed", history);
        history.method_10569(crafting.toString(), 1);
        furnace.method_58690(saved, level.method_30349());
        class_243 center = class_243.method_24953(pos);
        class_238 area = new class_238(pos).method_1014(1.0D);
        boolean enabled = CommonInit.features().isEnabled("furnace_recipe_xp_guard");

        // With the guard on, the crafting recipe must come back as the only award. With it off, a
        // ClassCastException is the expected outcome, and a normal return fails because the check
        // requires enabled.
        try {
            List<class_8786<?>> awards = furnace.method_27354(level, center);
            helper.method_46226(enabled && awards.size() == 1
                    && awards.getFirst().comp_1932().equals(crafting),
                    "The changed recipe should remain in the award list");
        } catch (ClassCastException error) {
            helper.method_46226(!enabled, "Saved recipe history threw when the recipe changed type");
        }
        // No orbs may appear in either branch, whatever the award list held.
        helper.method_46226(level.method_18467(class_1303.class, area).isEmpty(),
                "A crafting recipe produced furnace XP");

        // Second round: the crafting entry is swapped for the cooking recipe with count 1, and the
        // history is reloaded into a new furnace so nothing from the first furnace carries over.
        history.method_10551(crafting.toString());
        history.method_10569(cooking.toString(), 1);
        furnace = new class_3866(pos, class_2246.field_10181.method_9564());
        furnace.method_58690(saved, level.method_30349());
        List<class_8786<?>> awards = furnace.method_27354(level, center);
        List<class_1303> orbs = level.method_18467(class_1303.class, area);
        // Expects exactly one award, the cooking recipe, and orb values that total 1 across every
        // orb in the area.
        helper.method_46226(awards.size() == 1 && awards.getFirst().comp_1932().equals(cooking)
                && orbs.stream().mapToInt(class_1303::method_5919).sum() == 1,
                "A valid cooking recipe should still be awarded with its XP");
        // The orbs are removed so they do not remain in the test area.
        orbs.forEach(class_1297::method_31472);
        helper.method_36036();
    }

    /**
     * Seed 17 makes draws repeatable. The source returns tall when x is 0 and shortRange
     * otherwise, so field_10980 and field_10980.method_10078() are expected to yield different
     * blocks.
     */
    private static void randomizedState(class_4516 helper) {
        class_5819 random = class_5819.method_43049(17L);
        class_2680 tall = class_2246.field_10029.method_9564();
        class_2680 shortRange = class_2246.field_10293.method_9564();
        class_4651 source = new class_4651() {
            protected class_4652<?> method_28862() {
                return class_4652.field_21305;
            }

            @Override
            public class_2680 method_23455(class_5819 random, class_2338 pos) {
                return pos.method_10263() == 0 ? tall : shortRange;
            }
        };

        // Constant 5 on "age" must be applied through each returned block's own property:
        // field_10709 is read for tall and field_10835 for shortRange.
        class_5929 valid = new class_5929(source, "age", class_6016.method_34998(5));
        helper.method_46226(valid.method_23455(random, class_2338.field_10980)
                        .method_11654(class_2266.field_10709) == 5
                        && valid.method_23455(random, class_2338.field_10980.method_10078())
                        .method_11654(class_2302.field_10835) == 5,
                "A valid value must use the property for each actual block");

        boolean enabled = CommonInit.features().isEnabled("randomized_int_state_guard");
        // The checks below expect range 7 to 15 to be accepted on tall at the first position,
        // while the guarded branch treats shortRange as incompatible with it.
        class_5929 mixed = new class_5929(source, "age", class_6019.method_35017(7, 15));
        helper.method_46226(mixed.method_23455(random, class_2338.field_10980).method_26204()
                        == class_2246.field_10029,
                "A compatible range failed on its first source");
        // Guard on: the incompatible draw must return the shortRange instance unchanged. A later
        // draw at x 0 must still land at 7 or above, showing the failed draw did not affect later
        // sampling.
        if (enabled) {
            helper.method_46226(mixed.method_23455(random, class_2338.field_10980.method_10078())
                            == shortRange,
                    "An incompatible declared range must return the original state before sampling");
            helper.method_46226(mixed.method_23455(random, class_2338.field_10980)
                            .method_11654(class_2266.field_10709) >= 7,
                    "An incompatible source poisoned later valid draws");
        } else {
            // Guard off: constant 15 at the shortRange position must throw
            // IllegalArgumentException; a normal return fails through method_35995.
            class_5929 invalid = new class_5929(source, "age", class_6016.method_34998(15));
            try {
                invalid.method_23455(random, class_2338.field_10980.method_10078());
                helper.method_35995("Disabled guard unexpectedly accepted an invalid native value");
            } catch (IllegalArgumentException expected) {
            }
        }
        helper.method_36036();
    }

    private Pre3StabilityGameTests() {
    }
}
