/*
 * Builds game-test descriptors for the poplar wood set, red shrub, shelf mushroom and mushroom
 * stew recipe features, and holds each test body. descriptors() pairs every body with a feature
 * name through one of four factory helpers. Each gated body asks CommonInit.features() whether its
 * feature is on at run time and checks that the behaviour matches that answer. A body either
 * reports one failure message and returns, or reaches the final success call. Every block
 * placement is made relative to the shared PRIMARY position.
 */
package net.galvalor.brecher_backport.feature.wilderness_bound.poplar;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.class_1299;
import net.minecraft.class_1531;
import net.minecraft.class_1752;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2625;
import net.minecraft.class_2960;
import net.minecraft.class_4516;
import net.minecraft.class_8786;
import net.minecraft.class_9694;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.recipe.SwitchingShapelessRecipe;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.feature.wilderness_bound.shelf_mushroom.ShelfMushroomBlock;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.registry.ModContent;

public final class WildernessBoundGameTestLogic {
    /**
     * Relative anchor cell shared by every block-placing test; the sign test also lays out cells
     * 2, 4 and 6 steps along one axis from it.
     */
    private static final class_2338 PRIMARY = new class_2338(2, 2, 2);

    private WildernessBoundGameTestLogic() {
    }

    /**
     * Gated features appear twice, once built with true and once with false, so the flag values
     * (true, false) and (false, true) are both registered under one feature name.
     */
    public static List<GameTestDescriptor> descriptors() {
        return List.of(both("poplar_sign_persists", WildernessBoundGameTestLogic::signPersists),
                both("poplar_boat_persists", WildernessBoundGameTestLogic::boatPersists),
                pair("red_shrub_bonemeal_active", true, WildernessBoundGameTestLogic::redShrubBonemeal),
                pair("red_shrub_bonemeal_inert", false, WildernessBoundGameTestLogic::redShrubBonemeal),
                shelfPair("shelf_mushroom_bounce_active", true, WildernessBoundGameTestLogic::shelfBounce),
                shelfPair("shelf_mushroom_bounce_inert", false, WildernessBoundGameTestLogic::shelfBounce),
                shelfPair("shelf_mushroom_bonemeal_active", true, WildernessBoundGameTestLogic::shelfBonemeal),
                shelfPair("shelf_mushroom_bonemeal_inert", false, WildernessBoundGameTestLogic::shelfBonemeal),
                stewPair("mushroom_stew_recipe_active", true, WildernessBoundGameTestLogic::mushroomStewRecipe),
                stewPair("mushroom_stew_recipe_vanilla", false, WildernessBoundGameTestLogic::mushroomStewRecipe));
    }

    /**
     * Passes true for both boolean flags, unlike the other factories, which pass complementary
     * values.
     */
    private static GameTestDescriptor both(String name, Consumer<class_4516> body) {
        return new GameTestDescriptor("poplar_wood_set", name, GatePolicy.ACTIVE_MECHANICS, 20, true, true, body);
    }

    /**
     * With enabled=true the flags become (true, false); with enabled=false they become (false,
     * true).
     */
    private static GameTestDescriptor pair(String name, boolean enabled, Consumer<class_4516> body) {
        return new GameTestDescriptor("red_shrub", name, GatePolicy.ACTIVE_MECHANICS, 20, enabled, !enabled, body);
    }

    private static GameTestDescriptor shelfPair(String name, boolean enabled, Consumer<class_4516> body) {
        return new GameTestDescriptor("shelf_mushroom", name, GatePolicy.ACTIVE_MECHANICS, 20, enabled, !enabled,
                body);
    }

    private static GameTestDescriptor stewPair(String name, boolean enabled, Consumer<class_4516> body) {
        return new GameTestDescriptor("mushroom_stew_recipe", name, GatePolicy.ACTIVE_MECHANICS, 20, enabled, !enabled,
                body);
    }

    /**
     * Each sign variant needs its own cell and its own supporting block, so the four cells are
     * kept two steps apart along one axis.
     */
    private static void signPersists(class_4516 helper) {
        var standing = PRIMARY;
        var hanging = PRIMARY.method_10089(2);
        var wall = PRIMARY.method_10089(4);
        var wallHanging = PRIMARY.method_10089(6);
        // The standing sign gets a block below it, the hanging sign a block above it and the wall
        // sign one neighbour, while the wall hanging sign gets a block on each of two opposite
        // sides.
        helper.method_35984(standing.method_10074(), class_2246.field_10340);
        helper.method_35984(hanging.method_10084(), class_2246.field_10340);
        helper.method_35984(wall.method_10072(), class_2246.field_10340);
        helper.method_35984(wallHanging.method_10078(), class_2246.field_10340);
        helper.method_35984(wallHanging.method_10067(), class_2246.field_10340);
        helper.method_35984(standing, ModContent.POPLAR_SIGN.get());
        helper.method_35984(hanging, ModContent.POPLAR_HANGING_SIGN.get());
        helper.method_35984(wall, ModContent.POPLAR_WALL_SIGN.get());
        helper.method_35984(wallHanging, ModContent.POPLAR_WALL_HANGING_SIGN.get());
        // The || chain stops at the first failed round trip, and roundTripSign has already
        // reported that failure.
        if (!roundTripSign(helper, standing, PoplarSigns.SignEntity.class, ModContent.POPLAR_SIGN_BE.get(), "standing")
                || !roundTripSign(helper, hanging, PoplarSigns.HangingSignEntity.class,
                        ModContent.POPLAR_HANGING_SIGN_BE.get(), "hanging")
                || !roundTripSign(helper, wall, PoplarSigns.SignEntity.class, ModContent.POPLAR_SIGN_BE.get(), "wall")
                || !roundTripSign(helper, wallHanging, PoplarSigns.HangingSignEntity.class,
                        ModContent.POPLAR_HANGING_SIGN_BE.get(), "wall_hanging")) {
            return;
        }
        helper.method_36036();
    }

    /**
     * Returns false after reporting a failure, so the caller only has to stop.
     */
    private static boolean roundTripSign(class_4516 helper, class_2338 pos, Class<? extends class_2625> expectedClass,
            class_2591<?> expectedType, String label) {
        var original = helper.method_36014(pos);
        // Checks the live block entity's class and type before any cast, so the cast below cannot
        // fail.
        if (!expectedClass.isInstance(original) || original.method_11017() != expectedType) {
            helper.method_35995(label + " poplar sign used the wrong block entity");
            return false;
        }
        var sign = (class_2625) original;
        sign.method_49840(sign.method_49853().method_49857(0,
                class_2561.method_43470("poplar_" + label)), true);
        // Serialises with the level's registry access, then builds a new block entity from that
        // data at the same position and block state.
        var saved = sign.method_38242(helper.method_35943().method_30349());
        var loaded = class_2586.method_11005(helper.method_36052(pos),
                helper.method_35980(pos), saved, helper.method_35943().method_30349());
        // A null result fails isInstance, so the cast in the text check is reached only for a
        // loaded entity of the expected class.
        if (!expectedClass.isInstance(loaded) || loaded.method_11017() != expectedType
                || !("poplar_" + label).equals(((class_2625) loaded).method_49853()
                        .method_49859(0, false).getString())) {
            helper.method_35995(label + " poplar sign failed its NBT round trip");
            return false;
        }
        return true;
    }

    private static void boatPersists(class_4516 helper) {
        // Converts the relative PRIMARY vector into absolute coordinates for the entity
        // constructor.
        var position = helper.method_35978(class_243.method_24955(PRIMARY));
        var original = new PoplarBoats.Standard(helper.method_35943(), position.field_1352, position.field_1351,
                position.field_1350);
        if (!helper.method_35943().method_8649(original)) {
            helper.method_35995("could not spawn poplar boat");
            return;
        }
        var saved = new class_2487();
        // The save call reports a refusal through its boolean result, which is checked before the
        // data is used.
        if (!original.method_5662(saved)) {
            helper.method_35995("poplar boat refused its NBT save");
            return;
        }
        // Function.identity() returns the created entity unchanged. The type id is read only when
        // loading produced an entity, so a null result gives a null type.
        var loaded = class_1299.method_17842(saved, helper.method_35943(), Function.identity());
        var type = loaded == null ? null : class_1299.method_5890(loaded.method_5864());
        // Passes only if the class, the registered type object and its id all survive the reload.
        if (!(loaded instanceof PoplarBoats.Standard) || loaded.method_5864() != ModContent.POPLAR_BOAT.get()
                || !Constants.id("poplar_boat").equals(type)) {
            helper.method_35995("poplar boat entity type changed across NBT reload: " + type);
            return;
        }
        // The original boat is removed only after every check has passed.
        original.method_31472();
        helper.method_36036();
    }

    private static void redShrubBonemeal(class_4516 helper) {
        boolean enabled = CommonInit.features().isEnabled("red_shrub");
        helper.method_35984(PRIMARY.method_10074(), class_2246.field_10566);
        helper.method_35984(PRIMARY, ModContent.RED_SHRUB.get());
        // Each listed direction gets a block under its neighbour cell. The neighbour itself is
        // filled, except in one direction where it receives a different block, leaving the cell
        // that the spread check inspects.
        class_2350[] directions = com.google.common.collect.Iterables.toArray(class_2350.class_2353.field_11062, class_2350.class);
        for (var direction : directions) {
            var side = PRIMARY.method_10093(direction);
            helper.method_35984(side.method_10074(), class_2246.field_10566);
            helper.method_35984(side, direction == class_2350.field_11034 ? class_2246.field_10124
                    : class_2246.field_10340);
        }
        // Starts with a stack of 2. Enabled means one item is used (2 → 1); inert means the stack
        // stays at 2.
        var boneMeal = new class_1799(class_1802.field_8324, 2);
        boolean accepted = class_1752.method_7720(boneMeal, helper.method_35943(),
                helper.method_36052(PRIMARY));
        boolean spread = helper.method_35980(PRIMARY.method_10078()).method_27852(ModContent.RED_SHRUB.get());
        // All three results must follow the flag together: acceptance, spread into the checked
        // cell, and the remaining count.
        if (accepted != enabled || spread != enabled || boneMeal.method_7947() != (enabled ? 1 : 2)) {
            helper.method_35995("red shrub gate mismatch: accepted=" + accepted
                    + ", spread=" + spread + ", count=" + boneMeal.method_7947() + ", enabled=" + enabled);
            return;
        }
        helper.method_36036();
    }

    private static void shelfBounce(class_4516 helper) {
        boolean enabled = CommonInit.features().isEnabled("shelf_mushroom");
        // Gives the stand a velocity of (0, -1, 0) and calls the mushroom's landing method, then
        // reads the resulting vertical speed.
        var stand = new class_1531(class_1299.field_6131, helper.method_35943());
        stand.method_18800(0.0, -1.0, 0.0);
        ModContent.SHELF_MUSHROOM.get().method_9502(helper.method_35943(), stand);
        double actual = stand.method_18798().field_1351;
        // When the feature is off, the mushroom must land an entity the same way plain stone does.
        var control = new class_1531(class_1299.field_6131, helper.method_35943());
        control.method_18800(0.0, -1.0, 0.0);
        class_2246.field_10340.method_9502(helper.method_35943(), control);
        // Enabled requires exactly 0.75. Inert requires the value the control stand got, within
        // 0.00001, so the test does not fix the plain landing result.
        double expected = enabled ? 0.75 : control.method_18798().field_1351;
        if (Math.abs(actual - expected) > 0.00001) {
            helper.method_35995("shelf mushroom bounce gate mismatch: enabled=" + enabled
                    + ", expected=" + expected + ", actual=" + actual);
            return;
        }
        helper.method_36036();
    }

    private static void shelfBonemeal(class_4516 helper) {
        boolean enabled = CommonInit.features().isEnabled("shelf_mushroom");
        // The neighbouring block is placed before the mushroom's default state is set at PRIMARY.
        helper.method_35984(PRIMARY.method_10072(), class_2246.field_10340);
        helper.method_35986(PRIMARY, ModContent.SHELF_MUSHROOM.get().method_9564());
        var boneMeal = new class_1799(class_1802.field_8324, 2);
        boolean accepted = class_1752.method_7720(boneMeal, helper.method_35943(),
                helper.method_36052(PRIMARY));
        int age = helper.method_35980(PRIMARY).method_11654(ShelfMushroomBlock.AGE);
        // Expects age 1 and count 1 when enabled, and age 0 with count 2 left untouched when
        // inert.
        if (accepted != enabled || age != (enabled ? 1 : 0) || boneMeal.method_7947() != (enabled ? 1 : 2)) {
            helper.method_35995("shelf mushroom bonemeal gate mismatch: enabled=" + enabled
                    + ", accepted=" + accepted + ", age=" + age + ", count=" + boneMeal.method_7947());
            return;
        }
        helper.method_36036();
    }

    private static void mushroomStewRecipe(class_4516 helper) {
        // Looks up the mushroom_stew id through the server's recipe lookup and unwraps the
        // holder's recipe, giving null when nothing is found.
        var loaded = helper.method_35943().method_8503().method_3772()
                .method_8130(class_2960.method_60656("mushroom_stew"))
                .map(class_8786::comp_1933)
                .orElse(null);
        // The pattern binds switching only when the loaded recipe is a SwitchingShapelessRecipe,
        // and null fails this test too.
        if (!(loaded instanceof SwitchingShapelessRecipe switching)) {
            helper.method_35995("minecraft:mushroom_stew is not the switching shapeless recipe");
            return;
        }
        boolean enabled = CommonInit.features().isEnabled("mushroom_stew_recipe");
        boolean shelfMatches = switching.matches(stewInput(
                class_1802.field_17516, ModContent.SHELF_MUSHROOM_ITEM.get()),
                helper.method_35943());
        boolean vanillaMatches = switching.matches(stewInput(
                class_1802.field_17516, class_1802.field_17517),
                helper.method_35943());
        // The shelf mushroom input must match only when the feature is enabled, while the plain
        // two-mushroom input must match in both modes.
        if (shelfMatches != enabled || !vanillaMatches) {
            helper.method_35995("mushroom stew branch mismatch: enabled=" + enabled
                    + ", shelf=" + shelfMatches + ", vanilla=" + vanillaMatches);
            return;
        }
        helper.method_36036();
    }

    /**
     * Builds a grid 3 wide and 1 tall holding the two given items followed by a fixed third item,
     * one of each.
     */
    private static class_9694 stewInput(class_1792 first, class_1792 second) {
        return class_9694.method_59986(3, 1, List.of(new class_1799(first), new class_1799(second),
                new class_1799(class_1802.field_8428)));
    }
}
