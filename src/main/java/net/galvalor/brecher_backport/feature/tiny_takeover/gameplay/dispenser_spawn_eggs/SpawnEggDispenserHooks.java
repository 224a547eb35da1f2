/*
 * Chooses the dispense behavior for a stack after a sulfur step has run, gated by the
 * dispenser_spawn_egg_items feature. selectAfterSulfur gathers facts about the stack, its item's
 * registered behavior and the owning features of its item and entity type. It passes them as
 * booleans to route, which alone picks between keeping the selected behavior, the shared
 * DEFAULT_EJECTION, and TerminalSpawnEggDispenseBehavior.INSTANCE. withDefaultEntityDataMarker is
 * a separate helper that makes a component-map prototype carry the component later read as
 * hasEntityData.
 */
package net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.dispenser_spawn_eggs;

import net.minecraft.class_1299;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1826;
import net.minecraft.class_2315;
import net.minecraft.class_2347;
import net.minecraft.class_2357;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9279;
import net.minecraft.class_9323;
import net.minecraft.class_9334;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.content.ContentBootstrap;
import net.galvalor.brecher_backport.content.ContentOwner;
import net.galvalor.brecher_backport.content.RegistryEntryId;

public final class SpawnEggDispenserHooks {
    /**
     * Single shared instance handed out for every DEFAULT_EJECT route.
     */
    public static final class_2357 DEFAULT_EJECTION = new class_2347();

    private SpawnEggDispenserHooks() {}

    public static boolean enabled() {
        return CommonInit.features().isEnabled("dispenser_spawn_egg_items");
    }

    /**
     * Returns the prototype unchanged when it already has the field_49609 component. Otherwise it
     * builds a new map from the prototype plus that component set to class_9279.field_49302, so
     * stacks built on it pass the hasEntityData test in selectAfterSulfur.
     */
    public static class_9323 withDefaultEntityDataMarker(class_9323 prototype) {
        if (prototype.method_57832(class_9334.field_49609)) return prototype;
        return class_9323.method_57827().method_57839(prototype).method_57840(
                class_9334.field_49609,
                class_9279.field_49302).method_57838();
    }

    public static class_2357 selectAfterSulfur(class_1799 stack,
                                                class_2357 selectedBehavior,
                                                boolean sulfurSelected) {
        // Any entry in the behavior map counts as registered. A registration that
        // isTargetVanillaEggRegistration recognises as shared is not treated as custom, so it does
        // not force PRESERVE_SELECTED.
        boolean registered = class_2315.field_10919.containsKey(stack.method_7909());
        return switch (route(
                enabled(),
		sulfurSelected,
		stack.method_7909() instanceof class_1826,
		stack.method_57826(class_9334.field_49609),
                registered && !isTargetVanillaEggRegistration(stack, selectedBehavior),
                owningItemFeatureEnabled(stack),
                owningEntityFeatureEnabled(stack))) {
            case PRESERVE_SELECTED -> selectedBehavior;
            case DEFAULT_EJECT -> DEFAULT_EJECTION;
            case TERMINAL_SPAWN -> TerminalSpawnEggDispenseBehavior.INSTANCE;
        };
    }

    enum Route { PRESERVE_SELECTED, DEFAULT_EJECT, TERMINAL_SPAWN }

    /**
     * The checks run in order. A sulfur selection, a disabled feature or a non-egg item keeps the
     * selected behavior first, then a custom registration does, then missing entity data gives
     * plain ejection. Example: enabled, egg, data present and not custom, with the item owner
     * enabled but the entity owner disabled, gives DEFAULT_EJECT; with both owners enabled it
     * gives TERMINAL_SPAWN.
     */
    static Route route(boolean featureEnabled,
                       boolean sulfurSelected,
                       boolean spawnEgg,
                       boolean hasEntityData,
                       boolean customRegistered,
                       boolean owningItemFeatureEnabled,
                       boolean owningEntityFeatureEnabled) {
        if (sulfurSelected || !featureEnabled || !spawnEgg) return Route.PRESERVE_SELECTED;
        if (customRegistered) return Route.PRESERVE_SELECTED;
        if (!hasEntityData) return Route.DEFAULT_EJECT;
        return owningItemFeatureEnabled && owningEntityFeatureEnabled
		? Route.TERMINAL_SPAWN
                : Route.DEFAULT_EJECT;
    }

    static boolean isTargetVanillaEggRegistration(class_1799 stack,
                                                  class_2357 selectedBehavior) {
        // Only items in the minecraft namespace qualify. The selected behavior is compared by
        // identity with the behaviors registered for three fixed items, and two or more matches
        // mark it as shared. For example, matching the first and third gives 2 and returns true,
        // while matching only one returns false.
        class_2960 itemId = class_7923.field_41178.method_10221(stack.method_7909());
        if (!itemId.method_12836().equals("minecraft")) return false;
        int sharedMatches = 0;
        if (selectedBehavior == class_2315.field_10919.get(class_1802.field_8433)) sharedMatches++;
        if (selectedBehavior == class_2315.field_10919.get(class_1802.field_8493)) sharedMatches++;
        if (selectedBehavior == class_2315.field_10919.get(class_1802.field_8441)) sharedMatches++;
        return sharedMatches >= 2;
    }

    private static boolean owningItemFeatureEnabled(class_1799 stack) {
        return ownerEnabled(
                class_7924.field_41197,
                class_7923.field_41178.method_10221(stack.method_7909()));
    }

    private static boolean owningEntityFeatureEnabled(class_1799 stack) {
        if (!(stack.method_7909() instanceof class_1826 spawnEgg)) return true;
        class_1299<?> type = spawnEgg.method_8015(stack);
        return ownerEnabled(
                class_7924.field_41266,
                class_7923.field_41177.method_10221(type));
    }

    private static boolean ownerEnabled(class_5321<? extends class_2378<?>> registry,
                                        class_2960 id) {
        // An entry with no owner in the catalog counts as enabled, and so does an owner that is a
        // capability. Only other owners are checked against the feature set by their id.
        ContentOwner owner = ContentBootstrap.catalog().ownerOf(new RegistryEntryId(registry, id));
        return owner == null || owner.isCapability()
                || CommonInit.features().isEnabled(owner.id());
    }
}
