/*
 * Drives a real powered dispenser through a chain of spawn-egg cases and checks what spawns or
 * drops. Each case puts a stack in slot 0, powers the dispenser and schedules the next case inside
 * its callback, so the cases run strictly in order. UUID snapshots taken before each step let
 * every assertion see only entities created by that step. The enabled and disabled runs share the
 * first two cases and split on the egg whose ENTITY_DATA was removed. Only the enabled run goes on
 * to the player-typed egg and the Sulfur Cube case.
 */
package net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.dispenser_spawn_eggs;

import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1430;
import net.minecraft.class_1452;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1826;
import net.minecraft.class_2246;
import net.minecraft.class_2315;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2601;
import net.minecraft.class_2680;
import net.minecraft.class_4516;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_cube.SulfurCube;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_cube.SulfurCubeContent;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

final class DispenserSpawnEggsGameTestLogic {
    /**
     * These names are shared with the registrar's gate contract through these constants, so the
     * two stay in step.
     */
    static final String ACTIVE_TEST = "dispenser_spawn_egg_items_active";
    static final String INERT_TEST = "dispenser_spawn_egg_items_inert";
    /**
     * Given relative to the test structure and converted with method_36052 where an absolute
     * position is needed. POWER is the position handed to method_35981 in dispense.
     */
    private static final class_2338 DISPENSER = new class_2338(4, 2, 4);
    private static final class_2338 POWER = DISPENSER.method_10084();

    private DispenserSpawnEggsGameTestLogic() {}

    static List<GameTestDescriptor> descriptors() {
        // Both descriptors run the same verify body. The boolean passed to verify picks which
        // outcome the component-removed case expects.
        return List.of(
                new GameTestDescriptor(DispenserSpawnEggsRegistrar.FEATURE, ACTIVE_TEST,
                        GatePolicy.ACTIVE_MECHANICS, 40, true, false, helper -> verify(helper, true)),
                new GameTestDescriptor(DispenserSpawnEggsRegistrar.FEATURE, INERT_TEST,
                        GatePolicy.ACTIVE_MECHANICS, 40, false, true, helper -> verify(helper, false)));
    }

    private static void verify(class_4516 helper, boolean enabled) {
        class_2601 dispenser = dispenser(helper);
        // A default egg must already carry field_49609; otherwise the first case would not be
        // testing a marked egg.
        class_1799 marked = new class_1799(class_1802.field_8433);
        helper.method_46226(marked.method_57826(class_9334.field_49609),
                "ordinary spawn egg lacks its register-always ENTITY_DATA marker");
        // Snapshot taken before dispensing so that newEntities counts only cows created by this
        // activation.
        Set<UUID> cowsBefore = entityIds(helper, class_1430.class);
        dispense(helper, dispenser, marked, () -> {
            List<class_1430> spawnedCows = newEntities(helper, class_1430.class, cowsBefore);
            // An empty slot 0 plus exactly one new class_1430 shows the egg was used up in a spawn
            // rather than ejected.
            helper.method_46226(dispenser.method_5438(0).method_7960() && spawnedCows.size() == 1,
                    "marked default egg did not spawn through a powered dispenser");
            spawnedCows.getFirst().method_5977(true);

            class_1799 explicit = new class_1799(class_1802.field_8433);
            class_2487 entityData = new class_2487();
            // A pig id with NoAI checks that the component both picks the entity type and is
            // applied to it. method_5987 on the spawned pig is the check for the flag.
            entityData.method_10582("id", "minecraft:pig");
            entityData.method_10556("NoAI", true);
            explicit.method_57379(class_9334.field_49609, class_9279.method_57456(entityData));
            Set<UUID> pigsBefore = entityIds(helper, class_1452.class);
            dispense(helper, dispenser, explicit, () -> {
                List<class_1452> spawnedPigs = newEntities(helper, class_1452.class, pigsBefore);
                helper.method_46226(dispenser.method_5438(0).method_7960()
                        && spawnedPigs.size() == 1 && spawnedPigs.getFirst().method_5987(),
                        "explicit ENTITY_DATA override did not select and configure one Pig");

                class_1799 removed = new class_1799(class_1802.field_8433);
                // Removing the component from a fresh egg leaves it with no ENTITY_DATA; the next
                // assertion confirms this before it is dispensed.
                removed.method_57381(class_9334.field_49609);
                helper.method_46226(!removed.method_57826(class_9334.field_49609),
                        "explicit ENTITY_DATA removal was not retained against the item prototype");
                Set<UUID> removedCowsBefore = entityIds(helper, class_1430.class);
                Set<UUID> dropsBefore = entityIds(helper, class_1542.class);
                dispense(helper, dispenser, removed, () -> {
                    List<class_1430> newCows = newEntities(helper, class_1430.class, removedCowsBefore);
                    List<class_1542> newDrops = newEntities(helper, class_1542.class, dropsBefore);
                    // The only case where the runs differ. Enabled expects the egg ejected as one
                    // item entity, still without the component, and no cow. Disabled expects one
                    // cow and no item.
                    if (enabled) {
                        // Falls back to class_1799.field_8037 so the combined condition can be
                        // evaluated even when there is not exactly one drop.
                        class_1799 ejected = newDrops.size() == 1 ? newDrops.getFirst().method_6983()
                                : class_1799.field_8037;
                        helper.method_46226(dispenser.method_5438(0).method_7960()
                                && newCows.isEmpty() && newDrops.size() == 1
                                && ejected.method_31574(class_1802.field_8433)
                                && !ejected.method_57826(class_9334.field_49609),
                                "enabled component-removed egg did not eject unchanged");
                        // The ejected item entity is removed before the next case starts.
                        newDrops.getFirst().method_31472();
                        verifyNullSpawnPreservesStack(helper, dispenser);
                    } else {
                        helper.method_46226(dispenser.method_5438(0).method_7960()
                                && newCows.size() == 1 && newDrops.isEmpty(),
                                "disabled component-removed egg did not preserve target spawning");
                        newCows.getFirst().method_5977(true);
                        // The disabled run ends here with method_36036, so the null-spawn and
                        // Sulfur Cube cases run only when enabled.
                        helper.method_36036();
                    }
                });
            });
        });
    }

    private static void verifyNullSpawnPreservesStack(class_4516 helper, class_2601 dispenser) {
        class_1799 playerTyped = new class_1799(class_1802.field_8433);
        class_2487 entityData = new class_2487();
        // An egg whose ENTITY_DATA names the player type; the assertion below requires that
        // dispensing it creates no entity and no drop.
        entityData.method_10582("id", "minecraft:player");
        playerTyped.method_57379(class_9334.field_49609, class_9279.method_57456(entityData));
        // The snapshot covers every class_1297 type, so any new entity, item drops included,
        // breaks the equality check.
        Set<UUID> entitiesBefore = entityIds(helper, class_1297.class);
        dispense(helper, dispenser, playerTyped, () -> {
            class_1799 retained = dispenser.method_5438(0);
            class_1792 itemType = retained.method_7909();
            // The stack must still be one spawn egg that method_8015 resolves to
            // class_1299.field_6097, showing it was neither used up nor altered.
            boolean remainsPlayerTyped = itemType instanceof class_1826 spawnEgg
                    && spawnEgg.method_8015(retained) == class_1299.field_6097;
            helper.method_46226(retained.method_7947() == 1
                    && retained.method_31574(class_1802.field_8433)
                    && retained.method_57826(class_9334.field_49609) && remainsPlayerTyped
                    && entityIds(helper, class_1297.class).equals(entitiesBefore),
                    "terminal null spawn did not preserve the typed egg without an entity or drop");
            verifySulfurPriority(helper, dispenser);
        });
    }

    private static void verifySulfurPriority(class_4516 helper, class_2601 dispenser) {
        // A Sulfur Cube is placed in the block next to the dispenser along field_11034, the
        // direction the dispenser was set to face.
        SulfurCube cube = SulfurCubeContent.entityType()
                .method_5883(helper.method_35943());
        // method_5883 can return null; failing to create the cube aborts the test rather than
        // letting it pass.
        if (cube == null) throw new IllegalStateException("could not create Sulfur Cube");
        class_2338 target = helper.method_36052(DISPENSER).method_10093(class_2350.field_11034);
        cube.method_5808(target.method_10263() + 0.5, target.method_10264(),
                target.method_10260() + 0.5, 0.0f, 0.0f);
        cube.method_7217(false);
        helper.method_35943().method_8649(cube);

        // Dirt rather than an egg. The cube must take the dispensed item first: slot 0 empties,
        // bodyItem becomes dirt and the drop count stays the same.
        class_1799 dirt = new class_1799(class_1802.field_8831);
        int dropsBefore = count(helper, class_1542.class);
        dispense(helper, dispenser, dirt, () -> {
            helper.method_46226(dispenser.method_5438(0).method_7960()
                    && cube.bodyItem().method_31574(class_1802.field_8831)
                    && count(helper, class_1542.class) == dropsBefore,
                    "real dispenser activation did not retain Sulfur Cube first refusal");
            helper.method_36036();
        });
    }

    private static void dispense(class_4516 helper, class_2601 dispenser, class_1799 stack,
            Runnable after) {
        // The slot is set and method_5431 called before powering. The callback is scheduled after
        // the power pulse so that it sees the dispenser's result.
        dispenser.method_5447(0, stack);
        dispenser.method_5431();
        helper.method_35981(POWER, 2L);
        helper.method_36003(6L, after);
    }

    private static class_2601 dispenser(class_4516 helper) {
        class_2338 absolute = helper.method_36052(DISPENSER);
        // Facing field_11034 makes verifySulfurPriority's target, offset the same way, the block
        // in front of the dispenser.
        class_2680 state = class_2246.field_10200.method_9564()
                .method_11657(class_2315.field_10918, class_2350.field_11034);
        helper.method_35986(DISPENSER, state);
        // A missing block entity is reported here instead of surfacing later as a null.
        class_2601 blockEntity = (class_2601) helper.method_35943().method_8321(absolute);
        if (blockEntity == null) throw new IllegalStateException("dispenser block entity missing");
        return blockEntity;
    }

    private static <T extends class_1297> int count(class_4516 helper, Class<T> type) {
        // Counts only entities within method_36051's box for this test.
        return helper.method_35943().method_18467(type, helper.method_36051()).size();
    }

    private static <T extends class_1297> Set<UUID> entityIds(class_4516 helper, Class<T> type) {
        // UUIDs rather than counts, so an entity that leaves and a new one that arrives cannot
        // cancel each other out.
        return helper.method_35943().method_18467(type, helper.method_36051()).stream()
                .map(class_1297::method_5667).collect(Collectors.toUnmodifiableSet());
    }

    private static <T extends class_1297> List<T> newEntities(class_4516 helper, Class<T> type,
            Set<UUID> existing) {
        return helper.method_35943().method_18467(type, helper.method_36051()).stream()
                .filter(entity -> !existing.contains(entity.method_5667())).toList();
    }
}
