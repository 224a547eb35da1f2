/*
 * Registers and implements the game tests for the spring flora blocks, checking state persistence
 * and how bone meal and ticks behave. descriptors() binds each test name to a body method, and
 * both() or pair() fixes the GatePolicy and the two flags passed to GameTestDescriptor. Every body
 * builds its setup around the fixed position PRIMARY, with the block beneath it as a base, and
 * ends through helper.method_36036 on success or helper.method_35995 with a diagnostic message.
 * Gated bodies read the feature switch through enabled() at run time and expect the outcome to
 * match it, and most bone meal checks share the count rule in expectGated.
 */
package net.galvalor.brecher_backport.feature.spring_to_life.flora;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1752;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1934;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2266;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2512;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_4516;
import net.minecraft.class_5819;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

/**
 * Holds only static members, and the private constructor keeps it from being instantiated.
 */
public final class SpringFloraGameTestLogic {
    /**
     * Shared anchor for every test; setups place a base at PRIMARY.method_10074() and the tested
     * block at PRIMARY, and side checks use neighbours of it.
     */
    private static final class_2338 PRIMARY = new class_2338(3, 3, 3);

    private SpringFloraGameTestLogic() {
    }

    /**
     * Each _active and _inert couple points at the same body method; the body is never told which
     * descriptor ran it, so it reads enabled() itself and asserts the matching outcome.
     */
    public static List<GameTestDescriptor> descriptors() {
        return List.of(
                both("leaf_litter", "leaf_litter_persists", SpringFloraGameTestLogic::leafLitterPersists),
                both("leaf_litter", "leaf_litter_segment_state", SpringFloraGameTestLogic::leafLitterSegmentState),
                pair("wildflowers", "wildflowers_bonemeal_active", true, SpringFloraGameTestLogic::wildflowersBonemeal),
                pair("wildflowers", "wildflowers_bonemeal_inert", false, SpringFloraGameTestLogic::wildflowersBonemeal),
                pair("bush", "bush_bonemeal_active", true, SpringFloraGameTestLogic::bushBonemeal),
                pair("bush", "bush_bonemeal_inert", false, SpringFloraGameTestLogic::bushBonemeal),
                pair("firefly_bush", "firefly_bush_bonemeal_active", true, SpringFloraGameTestLogic::fireflyBushBonemeal),
                pair("firefly_bush", "firefly_bush_bonemeal_inert", false, SpringFloraGameTestLogic::fireflyBushBonemeal),
                pair("cactus_flower", "cactus_flower_growth_active", true, SpringFloraGameTestLogic::cactusFlowerGrowth),
                pair("cactus_flower", "cactus_flower_growth_inert", false, SpringFloraGameTestLogic::cactusFlowerGrowth),
                pair("dry_grass", "dry_grass_bonemeal_active", true, SpringFloraGameTestLogic::dryGrassBonemeal),
                pair("dry_grass", "dry_grass_bonemeal_inert", false, SpringFloraGameTestLogic::dryGrassBonemeal),
                both("dry_grass", "dry_grass_persists", SpringFloraGameTestLogic::dryGrassPersists));
    }

    /**
     * Used for tests that do not depend on the feature switch: GatePolicy.NEW_ACQUISITION with
     * both boolean flags true.
     */
    private static GameTestDescriptor both(String owner, String name, Consumer<class_4516> body) {
        return new GameTestDescriptor(owner, name, GatePolicy.NEW_ACQUISITION, 20, true, true, body);
    }

    /**
     * The last two flags are always complementary, so pair(..., true, ...) passes (true, false)
     * and pair(..., false, ...) passes (false, true), under GatePolicy.ACTIVE_MECHANICS.
     */
    private static GameTestDescriptor pair(String owner, String name, boolean active, Consumer<class_4516> body) {
        return new GameTestDescriptor(owner, name, GatePolicy.ACTIVE_MECHANICS,
                20, active, !active, body);
    }

    /**
     * Uses non-default FACING and AMOUNT values so that a round trip that fell back to defaults
     * would be caught.
     */
    private static void leafLitterPersists(class_4516 helper) {
        class_2680 original = SpringFloraContent.LEAF_LITTER.get().method_9564()
                .method_11657(LeafLitterBlock.FACING, class_2350.field_11039)
                .method_11657(LeafLitterBlock.AMOUNT, 4);
        class_2680 restored = roundTrip(helper, original);
        helper.method_35984(PRIMARY.method_10074(), class_2246.field_10340);
        helper.method_35986(PRIMARY, restored);
        // The check reads the state back from the world after placing it, not from restored
        // directly, so it covers both the codec round trip and the placement.
        class_2680 placed = helper.method_35980(PRIMARY);
        if (placed.method_27852(SpringFloraContent.LEAF_LITTER.get())
                && placed.method_11654(LeafLitterBlock.FACING) == class_2350.field_11039
                && placed.method_11654(LeafLitterBlock.AMOUNT) == 4) {
            helper.method_36036();
        } else {
            helper.method_35995("leaf-litter state did not survive codec round trip");
        }
    }

    /**
     * Drives the placement logic of the litter block directly with a built context aimed at the
     * top face of the position held as absolute, with the litter item in the player's hand.
     */
    private static void leafLitterSegmentState(class_4516 helper) {
        LeafLitterBlock litter = (LeafLitterBlock) SpringFloraContent.LEAF_LITTER.get();
        helper.method_35984(PRIMARY.method_10074(), class_2246.field_10340);
        helper.method_35986(PRIMARY, litter.method_9564());
        class_2338 absolute = helper.method_36052(PRIMARY);
        class_1657 player = helper.method_36021(class_1934.field_9220);
        player.method_6122(class_1268.field_5808, new class_1799(SpringFloraContent.LEAF_LITTER_ITEM.get()));
        // Each pass expects SEGMENT_AMOUNT to rise by one: starting from the default state, the
        // passes expect 2, then 3, then 4, and the test stops at the first null or mismatch.
        for (int amount = 2; amount <= 4; amount++) {
            class_1750 context = new class_1750(player, class_1268.field_5808, player.method_5998(class_1268.field_5808),
                    new class_3965(class_243.method_24953(absolute), class_2350.field_11036, absolute, false));
            class_2680 next = litter.method_9605(context);
            if (next == null || next.method_11654(LeafLitterBlock.SEGMENT_AMOUNT) != amount) {
                helper.method_35995("leaf-litter stacking did not reach segment " + amount);
                return;
            }
            // Writing next back is what lets the following pass stack onto it; without it every
            // pass would see the same state and ask for the same segment count.
            helper.method_35986(PRIMARY, next);
        }
        helper.method_36036();
    }

    /**
     * A stack of 2 is used so that the count shows whether one bone meal item was consumed.
     */
    private static void wildflowersBonemeal(class_4516 helper) {
        boolean enabled = enabled("wildflowers");
        preparePlant(helper, SpringFloraContent.WILDFLOWERS.get());
        class_1799 boneMeal = new class_1799(class_1802.field_8324, 2);
        boolean accepted = class_1752.method_7720(boneMeal, helper.method_35943(), helper.method_36052(PRIMARY));
        // changed is true only when AMOUNT reads 2 after the call; with the feature off,
        // expectGated then needs AMOUNT to be anything other than 2.
        int amount = helper.method_35980(PRIMARY).method_11654(FlowerBedBlock.AMOUNT);
        expectGated(helper, "wildflowers", enabled, accepted, boneMeal, amount == 2);
    }

    private static void bushBonemeal(class_4516 helper) {
        spreadBonemeal(helper, "bush", SpringFloraContent.BUSH.get());
    }

    private static void fireflyBushBonemeal(class_4516 helper) {
        spreadBonemeal(helper, "firefly_bush", SpringFloraContent.FIREFLY_BUSH.get());
    }

    /**
     * Shared by the bush and firefly bush tests: the plant is boxed in so that the east neighbour
     * is its only open side, and spread means that cell turned into the same block.
     */
    private static void spreadBonemeal(class_4516 helper, String feature, class_2248 block) {
        boolean enabled = enabled(feature);
        helper.method_35984(PRIMARY.method_10074(), class_2246.field_10566);
        helper.method_35984(PRIMARY, block);
        // Each side gets a field_10566 base; the east side is set to field_10124 and the others to
        // field_10340, which leaves only one possible target for spreading.
        for (class_2350 direction : class_2350.class_2353.field_11062) {
            class_2338 side = PRIMARY.method_10093(direction);
            helper.method_35984(side.method_10074(), class_2246.field_10566);
            helper.method_35984(side, direction == class_2350.field_11034
                    ? class_2246.field_10124 : class_2246.field_10340);
        }
        class_1799 boneMeal = new class_1799(class_1802.field_8324, 2);
        boolean accepted = class_1752.method_7720(boneMeal, helper.method_35943(), helper.method_36052(PRIMARY));
        boolean spread = helper.method_35980(PRIMARY.method_10093(class_2350.field_11034)).method_27852(block);
        expectGated(helper, feature, enabled, accepted, boneMeal, spread);
    }

    /**
     * Sets the field_10709 property of field_10029 to 8 on a field_10102 base, runs one
     * method_26199 call on it, then inspects the property and the cell above.
     */
    private static void cactusFlowerGrowth(class_4516 helper) {
        boolean enabled = enabled("cactus_flower");
        helper.method_35984(PRIMARY.method_10074(), class_2246.field_10102);
        helper.method_35986(PRIMARY, class_2246.field_10029.method_9564().method_11657(class_2266.field_10709, 8));
        // The random source comes from the constant 4096L, so its input is the same on every run.
        helper.method_35980(PRIMARY).method_26199(helper.method_35943(), helper.method_36052(PRIMARY),
                class_5819.method_43049(4096L));
        int age = helper.method_35980(PRIMARY).method_11654(class_2266.field_10709);
        boolean flower = helper.method_35980(PRIMARY.method_10084()).method_27852(SpringFloraContent.CACTUS_FLOWER.get());
        // age must reach 9 in both modes; only the flower above PRIMARY depends on the switch, so
        // with the feature off the test still expects the age step but no flower.
        if (flower == enabled && age == 9) {
            helper.method_36036();
        } else {
            helper.method_35995("cactus tick flower=" + flower + ", age=" + age + ", enabled=" + enabled);
        }
    }

    /**
     * Two stages share one switch: bone meal on short grass should turn it tall, then bone meal on
     * tall grass should spread short grass to the open east side.
     */
    private static void dryGrassBonemeal(class_4516 helper) {
        boolean enabled = enabled("dry_grass");
        preparePlant(helper, SpringFloraContent.SHORT_DRY_GRASS.get());
        class_1799 shortBoneMeal = new class_1799(class_1802.field_8324, 2);
        boolean shortAccepted = class_1752.method_7720(shortBoneMeal, helper.method_35943(), helper.method_36052(PRIMARY));
        boolean grew = helper.method_35980(PRIMARY).method_27852(SpringFloraContent.TALL_DRY_GRASS.get());
        // The tall block is set here whether or not the first stage grew, so the second stage
        // starts from the same setup in both modes.
        helper.method_35984(PRIMARY, SpringFloraContent.TALL_DRY_GRASS.get());
        for (class_2350 direction : class_2350.class_2353.field_11062) {
            class_2338 side = PRIMARY.method_10093(direction);
            // Neighbour bases use field_10102, while PRIMARY keeps the field_10566 base from
            // preparePlant.
            helper.method_35984(side.method_10074(), class_2246.field_10102);
            helper.method_35984(side, direction == class_2350.field_11034
                    ? class_2246.field_10124 : class_2246.field_10340);
        }
        class_1799 tallBoneMeal = new class_1799(class_1802.field_8324, 2);
        boolean tallAccepted = class_1752.method_7720(tallBoneMeal, helper.method_35943(), helper.method_36052(PRIMARY));
        boolean spread = helper.method_35980(PRIMARY.method_10093(class_2350.field_11034))
                .method_27852(SpringFloraContent.SHORT_DRY_GRASS.get());
        // Same rule as expectGated, applied to each stage: a fresh stack of 2 must drop to 1 when
        // enabled and stay at 2 when disabled.
        if (shortAccepted == enabled && grew == enabled && shortBoneMeal.method_7947() == (enabled ? 1 : 2)
                && tallAccepted == enabled && spread == enabled && tallBoneMeal.method_7947() == (enabled ? 1 : 2)) {
            helper.method_36036();
        } else {
            helper.method_35995("dry grass shortAccepted=" + shortAccepted + ", grew=" + grew
                    + ", shortCount=" + shortBoneMeal.method_7947() + ", tallAccepted=" + tallAccepted
                    + ", spread=" + spread + ", tallCount=" + tallBoneMeal.method_7947()
                    + ", enabled=" + enabled);
        }
    }

    /**
     * Puts short grass at PRIMARY and tall grass one cell east, each on a field_10102 base, after
     * passing both default states through roundTrip.
     */
    private static void dryGrassPersists(class_4516 helper) {
        helper.method_35984(PRIMARY.method_10074(), class_2246.field_10102);
        helper.method_35984(PRIMARY.method_10093(class_2350.field_11034).method_10074(), class_2246.field_10102);
        class_2680 shortGrass = roundTrip(helper, SpringFloraContent.SHORT_DRY_GRASS.get().method_9564());
        class_2680 tallGrass = roundTrip(helper, SpringFloraContent.TALL_DRY_GRASS.get().method_9564());
        helper.method_35986(PRIMARY, shortGrass);
        helper.method_35986(PRIMARY.method_10093(class_2350.field_11034), tallGrass);
        // Only the block identity is compared, not any property values, which matches the failure
        // message about registry ids.
        if (helper.method_35980(PRIMARY).method_27852(SpringFloraContent.SHORT_DRY_GRASS.get())
                && helper.method_35980(PRIMARY.method_10093(class_2350.field_11034))
                .method_27852(SpringFloraContent.TALL_DRY_GRASS.get())) {
            helper.method_36036();
        } else {
            helper.method_35995("dry-grass registry ids did not survive codec round trip");
        }
    }

    private static void preparePlant(class_4516 helper, class_2248 block) {
        helper.method_35984(PRIMARY.method_10074(), class_2246.field_10566);
        helper.method_35984(PRIMARY, block);
    }

    // Writes the state to NBT and reads it back through the block registry lookup.
    private static class_2680 roundTrip(class_4516 helper, class_2680 state) {
        return class_2512.method_10681(helper.method_35943().method_45448(class_7924.field_41254),
                class_2512.method_10686(state));
    }

    /**
     * Passes only when accepted and changed both equal enabled and the stack of 2 shows one item
     * used: for example enabled=true needs (true, true, 1), enabled=false needs (false, false, 2).
     */
    private static void expectGated(class_4516 helper, String behavior, boolean enabled,
            boolean accepted, class_1799 boneMeal, boolean changed) {
        if (accepted == enabled && changed == enabled
                && boneMeal.method_7947() == (enabled ? 1 : 2)) {
            helper.method_36036();
        } else {
            helper.method_35995(behavior + " accepted=" + accepted + ", changed=" + changed
                    + ", count=" + boneMeal.method_7947() + ", enabled=" + enabled);
        }
    }

    /**
     * The feature string has to be the same key the feature registry uses; gated bodies pass the
     * same text as their descriptor owner.
     */
    private static boolean enabled(String feature) {
        return CommonInit.features().isEnabled(feature);
    }
}
