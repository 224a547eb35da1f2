/*
 * Runs one game test that checks the cold sulfur cube contract end to end. A blue ice body must
 * resolve as non-buoyant with bounciness 0.1, and it must freeze a radius-3 disk of the water
 * layer below the cube only when cold is enabled, the griefing rule allows it, and the cube is
 * grounded and not riding. Bucket and NBT round trips must keep schema 1 and unknown keys.
 * Ignition and ejection feedback must follow the cold toggle. contract drives the steps in order
 * and reuses one cube across several of them, with water resetting the 7x7 layer and assertDisk
 * checking it. A game-event listener and force-loaded chunks are released on the disabled early
 * return, in the scheduled check's finally block, or when a step throws.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.cold_sulfur_cube;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1690;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1923;
import net.minecraft.class_1928;
import net.minecraft.class_1934;
import net.minecraft.class_1944;
import net.minecraft.class_2040;
import net.minecraft.class_2048;
import net.minecraft.class_215;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2360;
import net.minecraft.class_2404;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2522;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4076;
import net.minecraft.class_4516;
import net.minecraft.class_47;
import net.minecraft.class_5134;
import net.minecraft.class_5707;
import net.minecraft.class_5712;
import net.minecraft.class_5713;
import net.minecraft.class_5714;
import net.minecraft.class_5716;
import net.minecraft.class_5820;
import net.minecraft.class_6880;
import net.minecraft.class_9334;
import net.minecraft.class_9698;
import net.minecraft.class_9704;
import net.minecraft.class_9720;
import net.minecraft.class_9722;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_cube.SulfurCube;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_cube.SulfurCubeArchetype;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_cube.SulfurCubeArchetypes;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_cube.SulfurCubeBucketContent;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_cube.SulfurCubeContent;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class ColdSulfurCubeGameTestLogic {
    /**
     * Test name passed as the second descriptor argument.
     */
    public static final String TEST = "sulfur_cube_cold_contract";
    /**
     * Legacy save fixture with schema 1, pickup timer 73, a blue ice body, and a future_probe
     * compound the code does not interpret; the test expects all of it to survive a load followed
     * by a save.
     */
    static final String SCHEMA_1_SAVE =
            "{Age:0,AgeLocked:1b,sulfur_cube:{schema:1,pickup_timer:73,"
                    + "from_bucket:1b,fuse:-1,age_locked:1b,"
                    + "body:{id:\"minecraft:blue_ice\",count:1},"
                    + "future_probe:{keep:\"opaque\"}}}";

    private ColdSulfurCubeGameTestLogic() {
    }

    /**
     * Only one descriptor is returned, gated by ACTIVE_MECHANICS and bound to contract.
     */
    public static List<GameTestDescriptor> descriptors() {
        return List.of(new GameTestDescriptor("sulfur_cube_cold_archetype", TEST,
                GatePolicy.ACTIVE_MECHANICS, 100, true, true,
                ColdSulfurCubeGameTestLogic::contract));
    }

    /**
     * The assertion order matters: the placement counter is never reset before its check, so the
     * griefing-off attempt must add zero events for the later total of 25 to hold. Every exit path
     * unregisters the listener and releases the chunks it forced.
     */
    private static void contract(class_4516 helper) {
        class_3218 level = helper.method_35943();
        boolean enabled = ColdSulfurCubeRegistrar.enabled();
        class_2338 center = helper.method_36052(new class_2338(4, 3, 4));
        // Force-load the chunks covering the disk area; only newly forced chunks are released afterwards.
        List<class_1923> tickets = new ArrayList<>();
        // Chunk range is (c-3)>>4 to (c+3)>>4 on each axis; for c=17 that is 14>>4=0 to 20>>4=1,
        // two columns. Arithmetic shift floors negatives, so -2>>4 is -1.
        for (int x = center.method_10263() - 3 >> 4; x <= center.method_10263() + 3 >> 4; x++) {
            for (int z = center.method_10260() - 3 >> 4; z <= center.method_10260() + 3 >> 4; z++) {
                // Chunks that were already forced are skipped and not recorded, so releasing only
                // unforces chunks this test forced itself.
                if (!level.method_17984().contains(class_1923.method_8331(x, z))) {
                    level.method_17988(x, z, true);
                    tickets.add(new class_1923(x, z));
                }
            }
        }
        Runnable releaseTickets = () -> tickets.forEach(chunk -> level.method_17988(
                chunk.field_9181, chunk.field_9180, false));
        SulfurCube cube = create(helper, center);
        // The float bounciness is compared with a 1e-6 tolerance instead of exact equality.
        SulfurCubeArchetypes.Effective resolved =
                SulfurCubeArchetypes.resolve(new class_1799(class_1802.field_8178));
        helper.method_46226(!resolved.buoyant()
                && Math.abs(resolved.bounciness() - 0.1F) < 0.000001,
                "Blue ice did not replace fast_sliding only while cold is enabled");

        // AtomicInteger holders let the anonymous listener mutate counts that the test body reads
        // and resets later.
        AtomicInteger places = new AtomicInteger();
        AtomicInteger changes = new AtomicInteger();
        AtomicInteger destroys = new AtomicInteger();
        class_5714 listener = new class_5714() {
            public class_5707 getListenerSource() { return new class_5707(center); }
            public int method_32948() { return 8; }
            public boolean method_32947(class_3218 sourceLevel,
                                        class_6880<class_5712> event,
                                        class_5712.class_7397 context,
                                        class_243 source) {
                // Counts events of this type caused by the main cube only. Fresh cubes made by
                // create do not count.
                if (event.equals(class_5712.field_28164) && context.comp_713() == cube)
                    places.incrementAndGet();
                // Change and destroy events count only at the cell directly under center, and only
                // while the reported state is field_10110, the block the disk checks expect when
                // frozen.
                if (class_2338.method_49638(source).equals(center.method_10074())
                        && context.comp_714() != null
                        && context.comp_714().method_27852(class_2246.field_10110)) {
                    if (event.equals(class_5712.field_28733)) changes.incrementAndGet();
                    if (event.equals(class_5712.field_28165)) destroys.incrementAndGet();
                }
                // Returns true for every event, whether or not it was counted.
                return true;
            }
            public class_5716 method_32946() { return getListenerSource(); }
        };
        // The listener goes into the registry of the chunk section holding center, picked by
        // center.y>>4.
        class_5713 registry = level.method_8500(center).method_32914(
                class_4076.method_18675(center.method_10264()));
        registry.method_32944(listener);
        try {
            movementEffectTransitions(helper, center, enabled);
            buoyancy(helper, center, enabled);
            water(helper, center);

            // The rule is switched off and the cube is equipped with blue ice while grounded; the
            // disk must stay water. The finally block restores the previous rule value even if the
            // assertion throws.
            class_1928.class_4310 griefing = level.method_8450()
                    .method_20746(class_1928.field_19388);
            boolean previous = griefing.method_20753();
            try {
                griefing.method_20758(false, level.method_8503());
                cube.method_24830(true);
                cube.method_5673(class_1304.field_48824,
                        new class_1799(class_1802.field_8178));
                cube.method_5670();
                assertDisk(helper, center, false);
                // Emptying the slot lets the next equip register as a fresh change.
                cube.method_5673(class_1304.field_48824, class_1799.field_8037);
            } finally {
                griefing.method_20758(previous, level.method_8503());
            }

            cube.method_24830(true);
            cube.method_5673(class_1304.field_48824,
                    new class_1799(class_1802.field_8178));
            // 25 placements equals the cells in -3..3 with x²+z²<9: five for each x from -2 to 2,
            // and none for x=±3 because 9 is not less than 9.
            assertDisk(helper, center, enabled);
            helper.method_46226(places.get() == (enabled ? 25 : 0),
                    "Disk placement events missing or duplicated");
            // Checks that a block tick for field_10110 is scheduled at the cell under center, so
            // vanilla ageing drives the ice rather than custom code.
            if (enabled) helper.method_46226(level.method_14196()
                    .method_8674(center.method_10074(), class_2246.field_10110),
                    "Native frosted-ice lifecycle was not scheduled");

            // Age lock is set before the entity data is copied into the bucket, so the restored
            // cube must report it.
            class_1799 bucket = cube.method_6452();
            cube.setAgeLocked(true);
            cube.method_6455(bucket);
            SulfurCubeBucketContent body = bucket.method_57824(
                    SulfurCubeContent.bucketContentType());
            helper.method_46226(body != null && body.absorbedBlock()
                            .method_31574(class_1802.field_8178),
                    "Bucket lost cold body component");
            // The restored cube loads from a copy of the bucket's custom data component and must
            // keep its body, age lock, bucket flag, and non-buoyant archetype.
            SulfurCube restored = create(helper, center);
            restored.method_35170(bucket.method_57824(class_9334.field_49610)
                    .method_57461());
            helper.method_46226(restored.bodyItem().method_31574(class_1802.field_8178)
                    && restored.isAgeLocked() && restored.method_6453()
                    && !restored.effectiveArchetype().buoyant(),
                    "Bucket round trip changed payload or gate");
            restored.method_31472();

            // future_probe is overwritten with a string the code does not know; a save, load, and
            // save cycle must keep it and keep schema 1.
            class_2487 saved = new class_2487();
            cube.method_5652(saved);
            saved.method_10562("sulfur_cube").method_10582("future_probe", "keep");
            restored = create(helper, center);
            restored.method_5749(saved);
            class_2487 roundTrip = new class_2487();
            restored.method_5652(roundTrip);
            helper.method_46226(roundTrip.method_10562("sulfur_cube").method_10550("schema") == 1
                    && roundTrip.method_10562("sulfur_cube")
                    .method_10558("future_probe").equals("keep")
                    && restored.bodyItem().method_31574(class_1802.field_8178),
                    "Schema-1 body/unknown payload was reshaped");
            restored.method_31472();

            SulfurCube oldSave = create(helper, center);
            try {
                // The parse failure is rethrown unchecked so the outer catch still releases the
                // listener and chunks.
                oldSave.method_5749(class_2522
                        .method_10718(SCHEMA_1_SAVE));
            } catch (CommandSyntaxException e) {
                throw new IllegalStateException("Schema-1 fixture does not parse", e);
            }
            class_2487 oldSaved = new class_2487();
            oldSave.method_5652(oldSaved);
            class_2487 oldPayload = oldSaved.method_10562("sulfur_cube");
            // The loaded fixture must save back its pickup timer 73 and the nested future_probe
            // compound untouched, not only its body and flags.
            helper.method_46226(oldSave.bodyItem().method_31574(class_1802.field_8178)
                    && oldSave.isAgeLocked() && oldSave.method_6453()
                    && oldPayload.method_10550("schema") == 1
                    && oldPayload.method_10550("pickup_timer") == 73
                    && oldPayload.method_10562("future_probe").method_10558("keep")
                    .equals("opaque") && !oldSave.effectiveArchetype().buoyant(),
                    "Schema-1 save changed on entity load");
            oldSave.method_31472();

            // The main cube still holds blue ice here. After the water is reset, moving it +1 on x
            // and updating it again must re-run location effects. The cell under center becomes
            // x=-1 of the new disk, so it freezes only when enabled.
            cube.method_5670();
            water(helper, center);
            cube.method_5814(cube.method_23317() + 1.0, cube.method_23318(),
                    cube.method_23321());
            cube.method_5670();
            helper.method_46226(level.method_8320(center.method_10074()).method_27852(
                    enabled ? class_2246.field_10110 : class_2246.field_10382),
                    "Grounded block change did not run location effects");

            // Back at center with an empty body slot, a fresh water layer must stay unfrozen.
            cube.method_33574(class_243.method_24955(center));
            cube.method_5673(class_1304.field_48824, class_1799.field_8037);
            water(helper, center);
            cube.method_5670();
            assertDisk(helper, center, false);

            // The first pass is an airborne cube with no vehicle. The second is a cube marked
            // grounded but riding a boat. Neither may freeze, on equip or after an update. Each
            // pass ends by emptying the slot, dismounting, and discarding the boat.
            for (boolean passenger : List.of(false, true)) {
                cube.method_24830(passenger);
                class_1690 boat = class_1299.field_6121.method_5883(level);
                helper.method_46226(boat != null, "Boat factory returned null");
                boat.method_33574(cube.method_19538());
                if (passenger) helper.method_46226(cube.method_5873(boat, true),
                        "Passenger setup failed");
                cube.method_5673(class_1304.field_48824,
                        new class_1799(class_1802.field_8178));
                assertDisk(helper, center, false);
                cube.method_5670();
                assertDisk(helper, center, false);
                cube.method_5673(class_1304.field_48824, class_1799.field_8037);
                cube.method_5848();
                boat.method_31472();
            }

            // Three exclusions are set up: a block above (-1,-1,0) covers that water cell,
            // (1,-1,0) holds water whose level property is 1, and (0,-1,1) is replaced by
            // field_10340. Each must keep its block when the disk is applied.
            water(helper, center);
            level.method_8652(center.method_10069(-1, 0, 0), class_2246.field_10340
                    .method_9564(), 2);
            level.method_8652(center.method_10069(1, -1, 0), class_2246.field_10382
                    .method_9564().method_11657(class_2404.field_11278, 1), 2);
            level.method_8652(center.method_10069(0, -1, 1), class_2246.field_10340
                    .method_9564(), 2);
            cube.method_24830(true);
            cube.method_5673(class_1304.field_48824,
                    new class_1799(class_1802.field_8178));
            helper.method_46226(level.method_8320(center.method_10069(-1, -1, 0))
                    .method_27852(class_2246.field_10382)
                    && level.method_8320(center.method_10069(1, -1, 0))
                    .method_27852(class_2246.field_10382)
                    && level.method_8320(center.method_10069(0, -1, 1))
                    .method_27852(class_2246.field_10340),
                    "Disk predicate froze an excluded cell");
            // Clears the cover block so the area above the layer matches what water leaves there.
            level.method_8652(center.method_10069(-1, 0, 0), class_2246.field_10124
                    .method_9564(), 2);
            cube.method_31472();

            feedback(helper, center);
            // With cold disabled no frosted-ice lifecycle exists, so the test cleans up and
            // succeeds at once.
            if (!enabled) {
                registry.method_32945(listener);
                releaseTickets.run();
                helper.method_36036();
                return;
            }

            // A block is placed at center, and the sequence waits until block light at the cell
            // below exceeds 11 before the ageing steps run.
            level.method_8652(center, class_2246.field_10171.method_9564(), 2);
            helper.method_36041().method_36079(() -> helper.method_46226(
                            level.method_8314(class_1944.field_9282, center.method_10074()) > 11,
                            "Waiting for frosted probe light"))
                    .method_36085(() -> {
                        try {
                            // Water is placed on the four horizontal sides of the probe cell. The
                            // counters are reset so only the ageing steps below are counted.
                            for (class_2350 dir : class_2350.class_2353.field_11062) {
                                level.method_8652(center.method_10074().method_10093(dir),
                                        class_2246.field_10382.method_9564(), 2);
                            }
                            changes.set(0);
                            destroys.set(0);
                            // States with age 0 through 3 are set and each is random-ticked. The
                            // expected result is three change events when frosted_ice_vibrations
                            // is on, and one destroy when either feature flag is on.
                            for (int age = 0; age < 4; age++) {
                                class_2680 state = class_2246.field_10110.method_9564()
                                        .method_11657(class_2360.field_11097, age);
                                level.method_8652(center.method_10074(), state, 2);
                                state.method_26192(level, center.method_10074(),
                                        new class_5820(0L) {
                                            @Override
                                            public int method_43048(int bound) { return 0; }
                                        });
                            }
                            helper.method_46226(changes.get() == (CommonInit.features()
                                            .isEnabled("frosted_ice_vibrations") ? 3 : 0),
                                    "Disk ice ageing vibrations missing or duplicated");
                            boolean finalEvent = CommonInit.features()
                                    .isEnabled("frosted_ice_vibrations")
                                    || CommonInit.features()
                                    .isEnabled("sculk_detects_melting");
                            helper.method_46226(destroys.get() == (finalEvent ? 1 : 0),
                                    "Disk ice final melt event missing or duplicated");
                        } finally {
                            registry.method_32945(listener);
                            releaseTickets.run();
                        }
                    })
                    .method_36075();
        } catch (RuntimeException | Error failure) {
            registry.method_32945(listener);
            releaseTickets.run();
            throw failure;
        }
    }

    /**
     * Compares two fresh cubes in the same water: one with blue ice and one with field_8081. Each
     * is positioned 0.9 below center so it sits inside the water row at y-1. After an update and
     * one travel step with zero input, their vertical velocities must match within 1e-6 and be
     * negative. Both are discarded in finally.
     */
    private static void buoyancy(class_4516 helper, class_2338 center,
                                 boolean enabled) {
        water(helper, center);
        SulfurCube blue = create(helper, center);
        SulfurCube packed = create(helper, center);
        try {
            for (SulfurCube cube : List.of(blue, packed)) {
                cube.method_5977(false);
                cube.method_5875(false);
                cube.method_5814(center.method_10263() + 0.5,
                        center.method_10264() - 0.9, center.method_10260() + 0.5);
                cube.method_24830(false);
                cube.method_5673(class_1304.field_48824,
                        new class_1799(cube == blue ? class_1802.field_8178
                                : class_1802.field_8081));
                cube.method_5670();
                helper.method_46226(cube.method_5799(),
                        "Buoyancy probe is outside water");
                cube.method_6091(class_243.field_1353);
            }
            helper.method_46226(Math.abs(blue.method_18798().field_1351
                            - packed.method_18798().field_1351) < 0.000001
                            && blue.method_18798().field_1351 < 0,
                    "Cold must sink at the same rate as the base non-buoyant profile");
        } finally {
            blue.method_31472();
            packed.method_31472();
        }
    }

    /**
     * Resets the 49 cells at y-1 within ±3 of center to water. The cell above each is set to
     * field_10124 first, so leftovers above the layer are cleared before it is refilled.
     */
    private static void water(class_4516 helper, class_2338 center) {
        for (class_2338 pos : class_2338.method_10097(center.method_10069(-3, -1, -3),
                center.method_10069(3, -1, 3))) {
            helper.method_35943().method_8652(pos.method_10084(), class_2246.field_10124
                    .method_9564(), 2);
            helper.method_35943().method_8652(pos, class_2246.field_10382.method_9564(), 2);
        }
    }

    /**
     * Checks each cell of the 7x7 layer: it is field_10110 when cold and x²+z²<9, otherwise water.
     * For example (2,2) gives 8 and is frozen, while (3,0) gives 9 and stays water.
     */
    private static void assertDisk(class_4516 helper, class_2338 center, boolean cold) {
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                boolean frozen = cold && x * x + z * z < 9;
                helper.method_46226(helper.method_35943().method_8320(center.method_10069(x, -1, z))
                                .method_27852(frozen ? class_2246.field_10110
                                        : class_2246.field_10382),
                        "Unexpected disk cell " + x + "," + z);
            }
        }
    }

    /**
     * Builds a test archetype copied from the first blue ice match, with a single movement effect
     * condition. That condition adds a 1.0 modifier to attribute field_23719 when an entity-flags
     * predicate built with true holds. An anonymous cube returns this archetype only for blue ice.
     * The grounded sequence true, true, false, true covers activation, continuation, deactivation,
     * and reactivation. The modifier must be present only when enabled and grounded, and emptying
     * the slot must remove it.
     */
    private static void movementEffectTransitions(class_4516 helper, class_2338 center,
                                                  boolean enabled) {
        class_3218 level = helper.method_35943();
        class_2960 effectId = Constants.id("test_cold_movement_effect");
        class_9720 effect = new class_9720(effectId, class_5134.field_23719,
                class_9704.method_60186(1.0F), class_1322.class_1323.field_6328);
        class_9698<class_9722> condition = new class_9698<>(effect,
                Optional.of(class_215.method_917(class_47.class_50.field_935,
                        class_2048.class_2049.method_8916().method_8919(
                                class_2040.class_2041.method_8897()
                                        .method_59918(true))).build()));
        SulfurCubeArchetype base = SulfurCubeArchetypes.matching(
                new class_1799(class_1802.field_8178), true).getFirst();
        SulfurCubeArchetype archetype = new SulfurCubeArchetype(base.id(), base.items(),
                base.knockbackResistanceDelta(), base.bounciness(), base.friction(),
                base.airDrag(), base.buoyant(), base.explosion(), base.hotContactDamage(),
                base.knockback(), base.sounds(), List.of(condition));
        SulfurCube cube = new SulfurCube(SulfurCubeContent.entityType(), level) {
            @Override
            public List<SulfurCubeArchetype> matchingArchetypes(class_1799 stack) {
                return stack.method_31574(class_1802.field_8178)
                        ? List.of(archetype) : List.of();
            }
        };
        try {
            cube.method_33574(class_243.method_24953(center));
            cube.method_24830(false);
            cube.method_5673(class_1304.field_48824,
                    new class_1799(class_1802.field_8178));
            cube.method_5670();
            // The modifier id is taken from the effect at level 1 for the body slot, so it matches
            // the id the cube applies.
            class_2960 modifier = effect.method_60228(1, class_1304.field_48824)
                    .comp_2447();
            class_1324 speed = cube.method_5996(class_5134.field_23719);
            for (boolean grounded : List.of(true, true, false, true)) {
                cube.method_24830(grounded);
                // Each step moves the cube one block on x so a location change occurs before the
                // update.
                cube.method_33574(cube.method_19538().method_1031(1, 0, 0));
                cube.method_5670();
                helper.method_46226(speed.method_6196(modifier) == (enabled && grounded),
                        "Cold movement lost effect activation, continuation, or deactivation");
            }
            cube.method_5673(class_1304.field_48824, class_1799.field_8037);
            helper.method_46226(!speed.method_6196(modifier),
                    "Removing equipment left the movement effect active");
        } finally {
            cube.method_31472();
        }
    }

    /**
     * Spawns a cube from the content entity type, fails the test if the factory returns null, sets
     * size 2, and places it at center.
     */
    private static SulfurCube create(class_4516 helper, class_2338 center) {
        SulfurCube cube = SulfurCubeContent.entityType()
                .method_5883(helper.method_35943());
        helper.method_46226(cube != null, "Sulfur Cube factory returned null");
        cube.method_7217(false);
        cube.setSize(2, true);
        cube.method_5977(true);
        cube.method_5875(true);
        cube.method_33574(class_243.method_24955(center));
        return cube;
    }

    /**
     * Skipped unless SulfurCube is enabled. A cube with a null terminal override must report
     * terminal feedback exactly when the cold registrar is enabled. Both forced modes are then
     * exercised.
     */
    private static void feedback(class_4516 helper, class_2338 center) {
        if (!SulfurCube.enabled()) return;
        helper.method_46226(new FeedbackCube(helper.method_35943(), true, null)
                .usesTerminalFeedback() == ColdSulfurCubeRegistrar.enabled(),
                "F064 feedback must follow the cold toggle");
        for (boolean terminal : List.of(true, false)) feedbackIn(helper, center, terminal);
    }

    private static void feedbackIn(class_4516 helper, class_2338 center,
                                   boolean terminal) {
        // Each igniter runs on a new cube with a field_8626 body and a new player holding it. Fuse
        // 120 and priming are expected in both modes. A recorded sound is expected only in
        // terminal mode, chosen by igniter, with pitch in 0.8 to 1.2. Afterwards field_8884 must
        // carry one damage and the other igniter must be used up.
        for (class_1792 igniter : List.of(class_1802.field_8884, class_1802.field_8814)) {
            FeedbackCube cube = new FeedbackCube(helper.method_35943(), true, terminal);
            cube.method_33574(class_243.method_24955(center));
            cube.method_5673(class_1304.field_48824,
                    new class_1799(class_1802.field_8626));
            class_1657 player = helper.method_36021(class_1934.field_9215);
            player.method_6122(class_1268.field_5808, new class_1799(igniter));
            cube.ignite(player);
            helper.method_46226(cube.isPrimed() && cube.getFuse() == 120
                            && cube.ignitionSound == (!terminal ? null
                            : igniter == class_1802.field_8884
                            ? class_3417.field_15145 : class_3417.field_15013)
                            && (!terminal || cube.ignitionPitch >= 0.8F
                            && cube.ignitionPitch <= 1.2F),
                    "Ignition feedback did not follow the cold toggle");
            class_1799 held = player.method_6047();
            helper.method_46226(igniter == class_1802.field_8884
                            ? held.method_7919() == 1 : held.method_7960(),
                    "Ignition did not consume/damage its item");
            cube.method_31472();
            player.method_31472();
        }

        // The outcomes follow from success || !terminal. Terminal mode with a failed spawn expects
        // no eject sound and a pickup timer of 0. The other three cases expect one sound and 100.
        // The body is removed in all four.
        for (boolean success : List.of(false, true)) {
            FeedbackCube cube = new FeedbackCube(helper.method_35943(), success, terminal);
            cube.method_33574(class_243.method_24955(center));
            cube.method_5673(class_1304.field_48824,
                    new class_1799(class_1802.field_20391));
            cube.ejectSounds = 0;
            cube.method_6636(class_3419.field_15248);
            class_2487 data = new class_2487();
            cube.method_5652(data);
            boolean feedback = success || !terminal;
            helper.method_46226(!cube.hasBodyItem()
                            && cube.ejectSounds == (feedback ? 1 : 0)
                            && data.method_10562("sulfur_cube").method_10550("pickup_timer")
                            == (feedback ? 100 : 0),
                    "Ejection feedback did not follow the cold toggle");
            cube.method_31472();
        }
    }
    /**
     * Test subclass that overrides hooks to force terminal mode, simulate item spawn success or
     * failure, and record ignition and eject sounds.
     */
    private static final class FeedbackCube extends SulfurCube {
        private final boolean spawnSucceeds;
        /**
         * Null defers to the inherited terminalFeedback decision; true or false forces it.
         */
        private final Boolean terminal;
        private int ejectSounds;
        private class_3414 ignitionSound;
        private float ignitionPitch;

        FeedbackCube(class_3218 level, boolean spawnSucceeds, Boolean terminal) {
            super(SulfurCubeContent.entityType(), level);
            this.spawnSucceeds = spawnSucceeds;
            this.terminal = terminal;
        }

        boolean usesTerminalFeedback() { return terminalFeedback(); }

        @Override
        protected boolean terminalFeedback() {
            return terminal == null ? super.terminalFeedback() : terminal;
        }

        void ignite(class_1657 player) {
            method_5992(player, class_1268.field_5808);
        }

        @Override
        protected void playIgnitionSound(class_3414 sound, float pitch) {
            ignitionSound = sound;
            ignitionPitch = pitch;
            super.playIgnitionSound(sound, pitch);
        }

        @Override
        public class_1542 method_5775(class_1799 stack) {
            return spawnSucceeds ? new class_1542(method_37908(), method_23317(),
                    method_23318(), method_23321(), stack) : null;
        }

        @Override
        public void method_43077(class_3414 sound) {
            if (sound == SulfurCubeContent.sound("entity.sulfur_cube.eject")) {
                ejectSounds++;
            }
        }
    }
}
