/*
 * Builds the game tests for this drop's gated fixes and holds each test body. Each body reads its
 * feature's gate through enabled() and asserts the gated outcome when the gate is on and the
 * unchanged outcome when it is off, so one test passes in either configuration. Bodies that change
 * shared state (a block tag binding, a gamerule, a spawned player) put it back in finally blocks.
 * DeepFreezePre3Registrar.gameTests() exposes these descriptors, and their test names match the
 * behaviorTest ids in that class's gate contracts.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.pre3;

import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1542;
import net.minecraft.class_1690;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1928;
import net.minecraft.class_1934;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2544;
import net.minecraft.class_2741;
import net.minecraft.class_2756;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3751;
import net.minecraft.class_4516;
import net.minecraft.class_4778;
import net.minecraft.class_5321;
import net.minecraft.class_5808;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_7265;
import net.minecraft.class_7689;
import net.minecraft.class_7922;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.feature.garden_awakens.entity.PaleOakChestBoat;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.undead_mounts.CamelHusk;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.undead_mounts.UndeadMountsContent;
import net.galvalor.brecher_backport.feature.wilderness_bound.poplar.PoplarBoats;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.gametest.GameTestSoundCapture;

final class DeepFreezePre3GameTests {
    private DeepFreezePre3GameTests() {
    }

    /**
     * There is one descriptor per feature except CHAT, whose gate contract in the registrar is
     * justified without a behavior test.
     */
    static List<GameTestDescriptor> descriptors() {
        return List.of(
                descriptor(DeepFreezePre3Registrar.WALL, DeepFreezePre3GameTests::wall),
                descriptor(DeepFreezePre3Registrar.VEHICLES, DeepFreezePre3GameTests::chestVehicles),
                descriptor(DeepFreezePre3Registrar.DRIPLEAF, DeepFreezePre3GameTests::dripleaf),
                descriptor(DeepFreezePre3Registrar.JIGSAW, DeepFreezePre3GameTests::jigsaw),
                descriptor(DeepFreezePre3Registrar.CAMEL, DeepFreezePre3GameTests::camel));
    }

    /**
     * The test name is feature plus "_contract", the same id the registrar's gateContracts()
     * passes to behaviorTest, so renaming either side breaks that link; the policy, the 40 and
     * both true flags are the same for every test here.
     */
    private static GameTestDescriptor descriptor(String feature, Consumer<class_4516> body) {
        return new GameTestDescriptor(
                feature,
                feature + "_contract",
                GatePolicy.ACTIVE_MECHANICS,
                40,
                true,
                true,
                body);
    }

    /**
     * Read at each assertion rather than cached, so every check compares against the gate state in
     * force while the test runs.
     */
    private static boolean enabled(String feature) {
        return CommonInit.features().isEnabled(feature);
    }

    /**
     * Updates a wall's side shape against honey, an untagged block and a mushroom block, then
     * rebinds the override tag to empty to show that the wall reads tag membership live.
     */
    private static void wall(class_4516 context) {
        var level = context.method_35943();
        var position = context.method_36052(new class_2338(2, 2, 2));
        var wall = class_2246.field_10625.method_9564()
                .method_11657(class_2544.field_11717, false)
                .method_11657(class_2544.field_22157, class_4778.field_22179)
                .method_11657(class_2544.field_22158, class_4778.field_22179);
        var honey = class_2246.field_21211.method_9564();

        // Precondition for the rest of the test: the tag entry declared by the registrar's
        // declareData must put honey in the tag.
        context.method_46226(
                honey.method_26164(DeepFreezePre3Registrar.WALL_SIDE_SHAPE_OVERRIDE),
                "The vanilla wall outline tag must contain honey");
        // With honey above, the side must become field_22180 when the gate is on and stay
        // field_22179 when it is off; comparing against enabled() lets one assertion cover both
        // states.
        var overridden = wall.method_26191(
                class_2350.field_11036, honey, level, position, position.method_10084());
        context.method_46226(
                (overridden.method_11654(class_2544.field_22157)
                        == class_4778.field_22180) == enabled(DeepFreezePre3Registrar.WALL),
                "Honey used the wrong downward face");

        // An untagged block above must give field_22180 whatever the gate, so the override must
        // not disturb the ordinary connection path.
        var vanilla = wall.method_26191(
                class_2350.field_11036, class_2246.field_10340.method_9564(), level, position, position.method_10084());
        context.method_46226(
                vanilla.method_11654(class_2544.field_22157) == class_4778.field_22180,
                "An untagged full block lost its collision-based wall connection");

        // The mushroom block must leave the side at field_22179, while the field_11717 post
        // property follows the separate "mushroom_placement" gate, so this check fails if that
        // behavior is keyed to WALL.
        var mushroom = class_2246.field_10251.method_9564();
        var placed = wall.method_26191(
                class_2350.field_11036, mushroom, level, position, position.method_10084());
        context.method_46226(
                placed.method_11654(class_2544.field_22157) == class_4778.field_22179
                        && placed.method_11654(class_2544.field_11717)
                        == enabled("mushroom_placement"),
                "The mushroom post behavior affected the side shape or used the wall feature gate");

        class_7922<class_2248> blocks = class_7923.field_41175;
        // Snapshot of every block tag as plain lists, used both to build the modified binding and
        // to restore the registry afterwards.
        var original = new HashMap<class_6862<class_2248>, List<class_6880<class_2248>>>();
        blocks.method_40272().forEach(entry -> original.put(
                entry.getFirst(),
                entry.getSecond().method_40239().toList()));
        // A copy in which only the override tag is emptied, so every other tag keeps its entries
        // during the check.
        var modified = new HashMap<>(original);
        modified.put(DeepFreezePre3Registrar.WALL_SIDE_SHAPE_OVERRIDE, List.of());
        // Once rebound, honey is no longer tagged, so the update must keep field_22179 even with
        // the gate on; the finally restores the snapshot even if the assertion throws, so later
        // tests see the real tag.
        try {
            blocks.method_40257(modified);
            var reloaded = wall.method_26191(
                    class_2350.field_11036, honey, level, position, position.method_10084());
            context.method_46226(
                    reloaded.method_11654(class_2544.field_22157) == class_4778.field_22179,
                    "Wall used stale honey membership after rebinding the tag");
        } finally {
            blocks.method_40257(original);
        }
        context.method_36036();
    }

    /**
     * Puts each vehicle through every removal reason under both values of the entity-drops
     * gamerule, then destroys one of each with player damage, and counts the three-item stack that
     * lands in the box.
     */
    private static void chestVehicles(class_4516 context) {
        // Factories rather than instances, because each check consumes a fresh entity; the fourth
        // factory sets a variant on field_38096 before returning it.
        List<Function<class_3218, class_1297>> vehicles = List.of(
                level -> class_1299.field_6126.method_5883(level),
                level -> class_1299.field_6058.method_5883(level),
                level -> class_1299.field_38096.method_5883(level),
                level -> {
                    var raft = class_1299.field_38096.method_5883(level);
                    raft.method_47884(class_1690.class_1692.field_40161);
                    return raft;
                },
                level -> new PaleOakChestBoat(level, 0D, 0D, 0D),
                level -> new PoplarBoats.Chest(level, 0D, 0D, 0D));
        var level = context.method_35943();
        // The gamerule's value is saved here and written back in finally, so the world leaves the
        // test as it entered.
        var rule = level.method_8450().method_20746(class_1928.field_19393);
        var original = rule.method_20753();
        var base = class_243.method_24953(context.method_36052(new class_2338(2, 2, 2)));
        // The box reaches 2 blocks in each direction from base, and only item entities inside it
        // are counted.
        var box = new class_238(base, base).method_1014(2D);
        var fixed = enabled(DeepFreezePre3Registrar.VEHICLES);
        // The player exists only to be the damage source further down and is removed in finally.
        var player = context.method_36021(class_1934.field_9215);
        player.method_33574(base);
        try {
            for (boolean entityDrops : List.of(false, true)) {
                rule.method_20758(entityDrops, level.method_8503());
                for (var factory : vehicles) {
                    for (var cause : class_1297.class_5529.values()) {
                        // A fresh vehicle for every reason, with slot 0 holding 3 of field_8477.
                        var vehicle = factory.apply(level);
                        vehicle.method_33574(base);
                        ((class_7265) vehicle).method_5447(0, new class_1799(class_1802.field_8477, 3));
                        level.method_8649(vehicle);
                        // Removing twice with the same reason means a second removal that dropped
                        // the contents again would show up as 6 items or a second item entity.
                        vehicle.method_5650(cause);
                        vehicle.method_5650(cause);
                        var drops = level.method_18467(class_1542.class, box);
                        // Contents drop only for reasons where method_31486 is true, and then only
                        // when the gamerule is on or the gate is off. For example, with that
                        // reason, the gamerule false and the gate on, 0 is expected; with the gate
                        // off, 3 is expected, as exactly one item entity.
                        var expected = cause.method_31486() && (entityDrops || !fixed) ? 3 : 0;
                        context.method_46226(
                                drops.size() == (expected > 0 ? 1 : 0)
                                        && drops.stream().mapToInt(item -> item.method_6983().method_7947()).sum() == expected,
                                vehicle.method_5864() + " inventory drops for " + cause
                                        + " with gamerule " + entityDrops);
                        // For reasons that drop nothing, saving the vehicle and loading that data
                        // into a fresh one must still give 3 items in slot 0.
                        if (!cause.method_31486()) {
                            var restored = factory.apply(level);
                            restored.method_5651(vehicle.method_5647(new class_2487()));
                            context.method_46226(
                                    ((class_7265) restored).method_5438(0).method_31574(class_1802.field_8477)
                                            && ((class_7265) restored).method_5438(0).method_7947() == 3,
                                    vehicle.method_5864() + " lost inventory on " + cause);
                        }
                        // Discarding the drops keeps them out of the next iteration's count.
                        drops.forEach(class_1297::method_31472);
                    }
                    var destroyed = factory.apply(level);
                    destroyed.method_33574(base);
                    ((class_7265) destroyed).method_5447(0, new class_1799(class_1802.field_8477, 3));
                    level.method_8649(destroyed);
                    var source = level.method_48963().method_48802(player);
                    // 100 damage from the player's source is expected to remove the vehicle
                    // outright, which the next assertion checks.
                    destroyed.method_5643(source, 100F);
                    context.method_46226(destroyed.method_31481(),
                            "Direct player damage did not destroy " + destroyed.method_5864());
                    var drops = level.method_18467(class_1542.class, box);
                    var itemDrops = drops.stream()
                            .filter(item -> item.method_6983().method_31574(class_1802.field_8477))
                            .count();
                    // The stack drops once unless the gamerule is off and the gate is on; the rest
                    // of the box is the vehicle's own item, which must appear exactly once with
                    // the gamerule on and not at all with it off.
                    context.method_46226(itemDrops == (!entityDrops && fixed ? 0 : 1),
                            "Player destruction duplicated or lost the inventory");
                    context.method_46226(drops.size() - itemDrops == (entityDrops ? 1 : 0),
                            "Player destruction changed the native vehicle item drop");
                    drops.forEach(class_1297::method_31472);
                }
            }
        } finally {
            player.method_31472();
            rule.method_20758(original, level.method_8503());
        }
        context.method_36036();
    }

    /**
     * Places each half of a small dripleaf with a wrong partner (field_10340, then the same half)
     * and checks validation and growth, then gives it the right partner and checks that it grows.
     */
    private static void dripleaf(class_4516 context) {
        var level = context.method_35943();
        var base = context.method_36052(new class_2338(2, 2, 2));
        var flags = 18;
        var key = (class_5808) class_2246.field_28684;
        var lower = key.method_9564().method_11657(class_2741.field_12533, class_2756.field_12607);
        var upper = lower.method_11657(class_2741.field_12533, class_2756.field_12609);
        // Set once below base and kept for both rounds, because the cleanup loop starts at base.
        level.method_8652(base.method_10074(), class_2246.field_10460.method_9564(), flags);

        for (var placed : List.of(lower, upper)) {
            // When this is true the tested lower half sits at base with its partner above; when
            // false the upper half sits one above base with its partner at base.
            var syntheticLower = placed == lower;
            var block = syntheticLower ? base : base.method_10084();
            var partner = syntheticLower ? base.method_10084() : base;
            level.method_8652(block, placed, flags);
            for (var invalidPartner : List.of(class_2246.field_10340.method_9564(), placed)) {
                level.method_8652(partner, invalidPartner, flags);
                var gated = enabled(DeepFreezePre3Registrar.DRIPLEAF);
                // Validation must reject both wrong partners while the gate is on and accept them
                // while it is off.
                context.method_46226(
                        key.method_9651(level, block, placed) != gated,
                        "Validation accepted a missing or same-half partner");
                // Growth is applied to a malformed pair only with the gate on, and both positions
                // must then stay exactly as placed.
                if (gated) {
                    key.method_9652(level, level.field_9229, block, placed);
                    context.method_46226(
                            level.method_8320(block) == placed
                                    && level.method_8320(partner) == invalidPartner,
                            "Applying bone meal changed a malformed dripleaf");
                }
            }
            // The opposite half forms a valid pair, which must pass validation and then grow so
            // that base holds field_28683 or field_28682.
            level.method_8652(partner, syntheticLower ? upper : lower, flags);
            context.method_46226(
                    key.method_9651(level, block, placed),
                    "Bone meal rejected a valid pair");
            key.method_9652(level, level.field_9229, block, placed);
            context.method_46226(
                    level.method_8320(base).method_27852(class_2246.field_28683)
                            || level.method_8320(base).method_27852(class_2246.field_28682),
                    "A valid pair did not grow");
            // Clears six positions starting at base so the second round starts from an empty
            // column.
            for (var y = 0; y < 6; ++y) {
                level.method_8652(base.method_10086(y), class_2246.field_10124.method_9564(), flags);
            }
        }
        context.method_36036();
    }

    /**
     * Points a jigsaw at an absent pool and expects IllegalStateException only when the gate is
     * off, then points it at a real pool and checks that a second jigsaw block appears nearby.
     */
    private static void jigsaw(class_4516 context) {
        var level = context.method_35943();
        var base = context.method_36052(new class_2338(3, 4, 3));
        level.method_8652(base, class_2246.field_16540.method_9564(), 2);
        var block = (class_3751) level.method_8321(base);
        block.method_26398(class_5321.method_29179(
                class_7924.field_41249, Constants.id("absent_pre3_test_pool")));
        var missingPoolThrew = false;
        try {
            block.method_27191(level, 0, true);
        } catch (IllegalStateException expected) {
            missingPoolThrew = true;
        }
        // Comparing with != means that with the gate on the call must not throw, and with the gate
        // off it must.
        context.method_46226(
                missingPoolThrew != enabled(DeepFreezePre3Registrar.JIGSAW),
                "Jigsaw missing-pool handling did not match its gate");
        block.method_26398(class_5321.method_29179(
                class_7924.field_41249, class_2960.method_60656("bastion/blocks/gold")));
        block.method_16378(class_2960.method_60656("block_connector"));
        // The search covers the 9 by 9 by 9 cube from -4 to +4 around base, skipping base itself.
        block.method_27191(level, 1, true);
        context.method_46226(
                class_2338.method_20437(base.method_10069(-4, -4, -4), base.method_10069(4, 4, 4))
                        .anyMatch(position -> !position.equals(base)
                                && level.method_8320(position).method_27852(class_2246.field_16540)),
                "The real start pool did not place its jigsaw");
        context.method_36036();
    }

    /**
     * For a camel and a camel husk, starts the dash cooldown twice, once audible and once silent,
     * ticks it out and counts the dash-ready sounds captured at the center.
     */
    private static void camel(class_4516 context) {
        var center = class_243.method_24953(context.method_36052(new class_2338(2, 2, 2)));
        // Try-with-resources closes the capture even when an assertion fails.
        try (var sounds = new GameTestSoundCapture(context, center)) {
            for (var camel : List.of(class_7689.class.cast(
                            class_1299.field_40116.method_5883(context.method_35943())),
                    (class_7689) UndeadMountsContent.camelHuskType().method_5883(context.method_35943()))) {
                camel.method_33574(center);
                camel.method_5977(true);
                camel.method_5875(true);
                camel.method_5773();
                // The husk's own sound is checked only when CamelHusk.enabled() is true; otherwise
                // both animals are checked against field_40074.
                var dashReady = camel instanceof CamelHusk && CamelHusk.enabled()
                        ? UndeadMountsContent.sound("entity.camel_husk.dash_ready")
                        : class_3417.field_40074;
                for (var silent : List.of(false, true)) {
                    // Switching to false, setting silence and then switching to true restarts the
                    // cooldown in each round with the intended silence already applied.
                    camel.method_45362(false);
                    camel.method_5803(silent);
                    camel.method_45362(true);
                    var cooldown = camel.method_45327();
                    context.method_46226(cooldown > 0, "Camel did not start its dash cooldown");
                    // Ticking exactly cooldown times runs the cooldown out, and that is when one
                    // dash-ready sound is counted.
                    for (var tick = 0; tick < cooldown; ++tick) {
                        camel.method_5773();
                    }
                    // No sound is expected only when the camel is silent and the gate is on; for
                    // example, an audible round expects 1 whatever the gate.
                    var expected = silent && enabled(DeepFreezePre3Registrar.CAMEL) ? 0L : 1L;
                    context.method_46226(
                            sounds.count(dashReady, class_3419.field_15254) == expected,
                            "Camel dash-ready routing or silence differs for " + camel.method_5864());
                    // Clearing keeps the next round's count separate.
                    sounds.clear();
                }
                camel.method_31472();
            }
        }
        context.method_36036();
    }
}
