/*
 * Declares the Garden Awakens game tests as descriptors and supplies their bodies, each of which
 * reads the owning feature's current state at run time and checks behaviour against it. The resin
 * trim body expects smithing output only while resin_family is enabled, yet expects an
 * already-trimmed item to survive NBT save and load in either state. The pale oak sign and boat
 * bodies save each block entity or entity to NBT, rebuild it, and check its registered type and
 * content. The resin clump body checks placement-time waterlogging in source versus flowing water,
 * with all positions relative to the test structure.
 */
package net.galvalor.brecher_backport.gametest;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1856;
import net.minecraft.class_1934;
import net.minecraft.class_1935;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2404;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2520;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2625;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3612;
import net.minecraft.class_3965;
import net.minecraft.class_4516;
import net.minecraft.class_5321;
import net.minecraft.class_5778;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_8053;
import net.minecraft.class_8054;
import net.minecraft.class_8056;
import net.minecraft.class_8057;
import net.minecraft.class_8062;
import net.minecraft.class_9334;
import net.minecraft.class_9697;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.feature.garden_awakens.block.PaleOakHangingSignBlockEntity;
import net.galvalor.brecher_backport.feature.garden_awakens.block.PaleOakSignBlockEntity;
import net.galvalor.brecher_backport.feature.garden_awakens.block.ResinClumpBlock;
import net.galvalor.brecher_backport.feature.garden_awakens.entity.PaleOakBoat;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.registry.ModContent;

/**
 * Garden Awakens game tests: the resin family (trim, clump placement) and
 * the pale oak wood set (signs, boats).
 */
public final class GardenAwakensGameTestLogic {

    /**
     * Fixed relative positions, five blocks apart, so two setups in the same test keep their
     * support blocks and spawned entities apart.
     */
    private static final class_2338 PRIMARY = new class_2338(2, 2, 2);
    private static final class_2338 SECONDARY = new class_2338(7, 2, 2);
    /**
     * Key of the resin trim material in the trim material registry; hasResinTrim compares a
     * stack's trim material against this exact key.
     */
    private static final class_5321<class_8054> RESIN_TRIM_MATERIAL =
            class_5321.method_29179(class_7924.field_42083, Constants.id("resin"));

    private GardenAwakensGameTestLogic() {
    }

    /**
     * Five descriptors under two features; the two resin trim entries share one body and differ
     * only in which feature-state leg schedules them, so each run gets exactly one of them.
     */
    public static List<GameTestDescriptor> descriptors() {
        return List.of(
                descriptor("resin_family", "resin_trim_apply_active",
                        GatePolicy.ACTIVE_MECHANICS, true, false, GardenAwakensGameTestLogic::resinTrimApply),
                descriptor("resin_family", "resin_trim_apply_inert",
                        GatePolicy.ACTIVE_MECHANICS, false, true, GardenAwakensGameTestLogic::resinTrimApply),
                descriptor("pale_oak_wood_set", "pale_oak_sign_persists",
                        GatePolicy.DISCOVERY, true, true, GardenAwakensGameTestLogic::paleOakSignPersists),
                descriptor("pale_oak_wood_set", "pale_oak_boat_persists",
                        GatePolicy.DISCOVERY, true, true, GardenAwakensGameTestLogic::paleOakBoatPersists),
                descriptor("resin_family", "resin_clump_placement",
                        GatePolicy.DISCOVERY, true, true, GardenAwakensGameTestLogic::resinClumpPlacement));
    }

    /**
     * Gives every Garden Awakens test a 20-tick timeout; each body reports success or failure
     * within the tick it runs, so no body waits out the timeout.
     */
    private static GameTestDescriptor descriptor(
            String feature, String name, GatePolicy policy, boolean enabled, boolean disabled,
            Consumer<class_4516> body) {
        return new GameTestDescriptor(feature, name, policy, 20, enabled, disabled, body);
    }

    /**
     * One body for both trim legs: the expected outcome is chosen from the feature state read
     * here, not from which descriptor scheduled it.
     */
    private static void resinTrimApply(class_4516 helper) {
        boolean enabled = enabled("resin_family");
        class_3218 level = helper.method_35943();
        // Builds the smithing recipe directly from ingredients with resin brick as the third one,
        // so the check does not depend on a recipe being loaded.
        class_8062 recipe = new class_8062(
                class_1856.method_8091(new class_1935[]{class_1802.field_41947}),
                class_1856.method_8091(new class_1935[]{class_1802.field_8523}),
                class_1856.method_8091(new class_1935[]{ModContent.RESIN_BRICK.get()}));
        class_9697 input = new class_9697(
                new class_1799(class_1802.field_41947),
                new class_1799(class_1802.field_8523),
                new class_1799(ModContent.RESIN_BRICK.get()));
        class_1799 assembled = recipe.method_60002(input, level.method_30349());
        // Fails when emptiness matches the enabled flag: enabled=true with an empty result fails,
        // enabled=false with a non-empty result fails; the other two combinations continue.
        if (assembled.method_7960() == enabled) {
            helper.method_35995("resin trim assembly empty=" + assembled.method_7960()
                    + " while resin_family enabled=" + enabled);
            return;
        }
        // A non-empty result alone is not enough while enabled; it must also carry the resin
        // material key.
        if (enabled && !hasResinTrim(assembled)) {
            helper.method_35995("enabled resin smithing result did not carry brecher_backport:resin");
            return;
        }

        // Both registry entries must resolve in either feature state, since the save and load
        // below needs real holders; an absent entry fails the test rather than being skipped.
        class_6880.class_6883<class_8054> resinMaterial = level.method_30349()
                .method_46762(class_7924.field_42083)
                .method_46746(RESIN_TRIM_MATERIAL)
                .orElse(null);
        class_6880.class_6883<class_8056> sentryPattern = level.method_30349()
                .method_46762(class_7924.field_42082)
                .method_46746(class_8057.field_42016)
                .orElse(null);
        if (resinMaterial == null || sentryPattern == null) {
            helper.method_35995("resin trim material or sentry pattern was absent from the runtime registries");
            return;
        }

        // Builds an item that already carries a resin trim and round-trips it through NBT using
        // the level's registry access, checking that existing trims keep loading even while the
        // feature is disabled.
        class_1799 existing = new class_1799(class_1802.field_8523);
        existing.method_57379(class_9334.field_49607, new class_8053(resinMaterial, sentryPattern));
        class_2520 saved = existing.method_57358(level.method_30349());
        // A failed load yields the empty stack, which hasResinTrim rejects, so a parse failure
        // also fails the test.
        class_1799 loaded = class_1799.method_57360(level.method_30349(), saved).orElse(class_1799.field_8037);
        if (!hasResinTrim(loaded)) {
            helper.method_35995("existing resin trim did not survive save/load while enabled=" + enabled);
            return;
        }
        helper.method_36036();
    }

    /**
     * True only when the stack has a trim whose material holder has a key equal to
     * RESIN_TRIM_MATERIAL; a trim without a key returns false.
     */
    private static boolean hasResinTrim(class_1799 stack) {
        class_8053 trim = stack.method_57824(class_9334.field_49607);
        return trim != null
                && trim.method_48431().method_40230()
                .map(RESIN_TRIM_MATERIAL::equals)
                .orElse(false);
    }

    /**
     * Places all four pale oak sign forms, each next to a stone support block, then round-trips
     * them in order and stops at the first failure.
     */
    private static void paleOakSignPersists(class_4516 helper) {
        boolean enabled = enabled("pale_oak_wood_set");
        class_2338 standing = PRIMARY;
        // Spaces the signs by 2, 4 and 6 from PRIMARY, so their support blocks never land on
        // another sign's position.
        class_2338 hanging = PRIMARY.method_10089(2);
        class_2338 wall = PRIMARY.method_10089(4);
        class_2338 wallHanging = PRIMARY.method_10089(6);
        helper.method_35984(standing.method_10074(), class_2246.field_10340);
        helper.method_35984(hanging.method_10084(), class_2246.field_10340);
        helper.method_35984(wall.method_10072(), class_2246.field_10340);
        // The wall hanging sign gets stone on both sides of it, while the other signs get a single
        // support block.
        helper.method_35984(wallHanging.method_10078(), class_2246.field_10340);
        helper.method_35984(wallHanging.method_10067(), class_2246.field_10340);
        helper.method_35984(standing, ModContent.PALE_OAK_SIGN.get());
        helper.method_35984(hanging, ModContent.PALE_OAK_HANGING_SIGN.get());
        helper.method_35984(wall, ModContent.PALE_OAK_WALL_SIGN.get());
        helper.method_35984(wallHanging, ModContent.PALE_OAK_WALL_HANGING_SIGN.get());

        // Standing and wall signs expect PaleOakSignBlockEntity with the plain sign type; the two
        // hanging forms expect the hanging class and type.
        if (!roundTripSign(helper, standing, PaleOakSignBlockEntity.class,
                ModContent.PALE_OAK_SIGN_BE.get(), "standing", enabled)) {
            return;
        }
        if (!roundTripSign(helper, hanging, PaleOakHangingSignBlockEntity.class,
                ModContent.PALE_OAK_HANGING_SIGN_BE.get(), "hanging", enabled)) {
            return;
        }
        if (!roundTripSign(helper, wall, PaleOakSignBlockEntity.class,
                ModContent.PALE_OAK_SIGN_BE.get(), "wall", enabled)) {
            return;
        }
        if (!roundTripSign(helper, wallHanging, PaleOakHangingSignBlockEntity.class,
                ModContent.PALE_OAK_HANGING_SIGN_BE.get(), "wall_hanging", enabled)) {
            return;
        }
        helper.method_36036();
    }

    /**
     * Returns true when the block entity at relativePos has the expected class and type both
     * before and after an NBT round trip, and its first text line survives unchanged; on any
     * mismatch it reports the failure and returns false so the caller stops.
     */
    private static boolean roundTripSign(
            class_4516 helper, class_2338 relativePos,
            Class<? extends class_2625> expectedClass, class_2591<?> expectedType,
            String label, boolean enabled) {
        class_2586 original = helper.method_36014(relativePos);
        if (!expectedClass.isInstance(original) || original.method_11017() != expectedType) {
            helper.method_35995(label + " pale oak sign used "
                    + original.getClass().getName() + "/" + class_2591.method_11033(original.method_11017())
                    + " while enabled=" + enabled);
            return false;
        }

        class_2625 sign = (class_2625) original;
        // The label makes each sign's text distinct, for example label wall_hanging gives
        // pale_oak_wall_hanging, so a reload that returned another sign's data would not match.
        String expectedText = "pale_oak_" + label;
        sign.method_49840(sign.method_49853().method_49857(
                0, class_2561.method_43470(expectedText)), true);
        class_2487 saved = sign.method_38242(helper.method_35943().method_30349());
        class_2680 state = helper.method_35980(relativePos);
        // Reloading needs the absolute position and the block state currently in the world; the
        // type is resolved from the saved NBT, which is why class and type are checked again.
        class_2586 loaded = class_2586.method_11005(
                helper.method_36052(relativePos), state, saved, helper.method_35943().method_30349());
        if (!expectedClass.isInstance(loaded) || loaded.method_11017() != expectedType) {
            helper.method_35995(label + " pale oak sign failed the registered-type NBT reload");
            return false;
        }
        String actualText = ((class_2625) loaded).method_49853().method_49859(0, false).getString();
        if (!expectedText.equals(actualText)) {
            helper.method_35995(label + " pale oak sign text changed across NBT reload: " + actualText);
            return false;
        }
        return true;
    }

    /**
     * Checks three things in sequence: the boat's entity NBT reloads as the same registered type,
     * breaking a boat drops one boat item, and a fall breaks a boat into planks plus another drop.
     */
    private static void paleOakBoatPersists(class_4516 helper) {
        boolean enabled = enabled("pale_oak_wood_set");
        class_3218 level = helper.method_35943();
        class_243 persistedPosition = helper.method_35978(class_243.method_24955(PRIMARY));
        PaleOakBoat original = new PaleOakBoat(
                level, persistedPosition.field_1352, persistedPosition.field_1351, persistedPosition.field_1350);
        if (!level.method_8649(original)) {
            helper.method_35995("could not spawn pale oak boat while enabled=" + enabled);
            return;
        }

        class_2487 saved = new class_2487();
        if (!original.method_5662(saved)) {
            helper.method_35995("pale oak boat refused its entity NBT save");
            return;
        }
        // Rebuilds the entity from the saved NBT; a null result gives a null type id, which then
        // fails the identifier comparison below.
        class_1297 loaded = class_1299.method_17842(saved, level, Function.identity());
        class_2960 loadedType = loaded == null
                ? null
                : class_1299.method_5890(loaded.method_5864());
        // All three checks must hold: Java class, entity type object, and the registry id
        // brecher_backport:pale_oak_boat.
        if (!(loaded instanceof PaleOakBoat) || loaded.method_5864() != ModContent.PALE_OAK_BOAT.get()
                || !Constants.id("pale_oak_boat").equals(loadedType)) {
            helper.method_35995("pale oak boat entity type changed across NBT reload: " + loadedType);
            return;
        }
        original.method_31472();

        class_243 breakPosition = helper.method_35978(class_243.method_24955(SECONDARY));
        PaleOakBoat broken = new PaleOakBoat(
                level, breakPosition.field_1352, breakPosition.field_1351, breakPosition.field_1350);
        level.method_8649(broken);
        // The break case uses SECONDARY so its drops, counted within 2.0 blocks, are not mixed
        // with the boats at PRIMARY.
        broken.method_54298(broken.method_7557());
        helper.method_35970(ModContent.PALE_OAK_BOAT_ITEM.get(), SECONDARY, 2.0D, 1);

        // The fall case sits four further from SECONDARY with stone under it as the landing block.
        class_2338 fallPosition = SECONDARY.method_10077(4);
        helper.method_35984(fallPosition.method_10074(), class_2246.field_10340);
        class_243 absoluteFall = helper.method_35978(class_243.method_24955(fallPosition));
        FallProbeBoat fallen = new FallProbeBoat(
                level, absoluteFall.field_1352, absoluteFall.field_1351, absoluteFall.field_1350);
        level.method_8649(fallen);
        fallen.destroyByFall(
                class_2246.field_10340.method_9564(), helper.method_36052(fallPosition.method_10074()));
        // Expects exactly 3 of the planks item, 2 of a second item and 0 of a third within 2.0
        // blocks of the fall position.
        helper.method_35970(ModContent.PALE_OAK_PLANKS.get().method_8389(), fallPosition, 2.0D, 3);
        helper.method_35970(class_1802.field_8600, fallPosition, 2.0D, 2);
        helper.method_35970(class_1802.field_8118, fallPosition, 2.0D, 0);
        helper.method_36036();
    }

    /**
     * The two targets differ only in their water: PRIMARY holds the default water state, SECONDARY
     * holds water with its level property set to 1; each has stone on its west side as support.
     */
    private static void resinClumpPlacement(class_4516 helper) {
        boolean enabled = enabled("resin_family");
        ResinClumpBlock clump = (ResinClumpBlock) ModContent.RESIN_CLUMP.get();
        class_2338 sourceTarget = PRIMARY;
        class_2338 flowingTarget = SECONDARY;
        helper.method_35984(sourceTarget.method_10067(), class_2246.field_10340);
        helper.method_35984(flowingTarget.method_10067(), class_2246.field_10340);
        helper.method_35984(sourceTarget, class_2246.field_10382);
        helper.method_35986(flowingTarget, class_2246.field_10382.method_9564()
                .method_11657(class_2404.field_11278, 1));

        // Asks the block for its placement state as if a player clicked the east face of each
        // stone support, without placing anything yet.
        class_2680 sourceState = clump.method_9605(
                placementContext(helper, sourceTarget.method_10067(), class_2350.field_11034));
        class_2680 flowingState = clump.method_9605(
                placementContext(helper, flowingTarget.method_10067(), class_2350.field_11034));
        if (sourceState == null || flowingState == null) {
            helper.method_35995("resin clump placement returned null while enabled=" + enabled);
            return;
        }
        // The state must keep its west face, the face touching the stone support, or the clump
        // would have nothing to attach to.
        if (!class_5778.method_33366(sourceState, class_2350.field_11039)
                || !class_5778.method_33366(flowingState, class_2350.field_11039)) {
            helper.method_35995("resin clump placement did not retain its supporting west face");
            return;
        }
        if (!sourceState.method_11654(ResinClumpBlock.WATERLOGGED)
                || !sourceState.method_26227().method_33659(class_3612.field_15910)) {
            helper.method_35995("resin clump did not waterlog in source water");
            return;
        }
        // The flowing case must come out neither waterlogged nor carrying any fluid, the opposite
        // of the source case.
        if (flowingState.method_11654(ResinClumpBlock.WATERLOGGED)
                || !flowingState.method_26227().method_15769()) {
            helper.method_35995("resin clump incorrectly waterlogged in flowing water");
            return;
        }

        // Writing the computed states and reading them back confirms the block accepts them in the
        // world at both targets.
        helper.method_35986(sourceTarget, sourceState);
        helper.method_35986(flowingTarget, flowingState);
        if (!helper.method_35980(sourceTarget).method_27852(clump)
                || !helper.method_35980(flowingTarget).method_27852(clump)) {
            helper.method_35995("resin clump placement states were not present after placement");
            return;
        }
        helper.method_36036();
    }

    /**
     * Builds a use context from a mock player holding one resin clump in the main hand, hitting
     * the centre of the support block; helper positions are relative, so the support is converted
     * to world coordinates first.
     */
    private static class_1750 placementContext(class_4516 helper, class_2338 relativeSupport, class_2350 clickedFace) {
        class_1657 player = helper.method_36021(class_1934.field_9220);
        player.method_6122(class_1268.field_5808, new class_1799(ModContent.RESIN_CLUMP_ITEM.get()));
        class_2338 absoluteSupport = helper.method_36052(relativeSupport);
        return new class_1750(player, class_1268.field_5808, player.method_5998(class_1268.field_5808),
                new class_3965(class_243.method_24953(absoluteSupport), clickedFace, absoluteSupport, false));
    }

    /**
     * Read at run time from CommonInit.features(), so each body sees the feature set of the run it
     * is part of.
     */
    private static boolean enabled(String featureId) {
        return CommonInit.features().isEnabled(featureId);
    }

    /** A boat that can be made to land after a fall, to check what it drops when it breaks. */
    private static final class FallProbeBoat extends PaleOakBoat {
        private FallProbeBoat(class_3218 level, double x, double y, double z) {
            super(level, x, y, z);
        }

        /**
         * Sets field_6017 to 4.0F before the landing call so the landing is handled as the end of
         * a fall onto landingState at landingPos.
         */
        private void destroyByFall(class_2680 landingState, class_2338 landingPos) {
            method_5773();
            field_6017 = 4.0F;
            method_5623(0.0D, true, landingState, landingPos);
        }
    }
}
