/*
 * Answers several item and entity checks either from a backported tag or from a fallback. Each
 * public method reads enabled() and uses a tag from VanillaTags1212Tags when the feature is on, or
 * a caller-supplied check or hard-coded item test when it is off. choose and repairMaterial are
 * the shared selectors, and they are package-private so the game test can call them with plain
 * booleans. The repair methods first map a tier or armor material to a tag. When no tag matches,
 * the mapping returns null and the caller's ingredient decides the result, even with the feature
 * enabled.
 */
package net.galvalor.brecher_backport.feature.tweaks.data.vanilla_tags_1_21_2;

import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;

import net.minecraft.class_1542;
import net.minecraft.class_1738;
import net.minecraft.class_1740;
import net.minecraft.class_1741;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1832;
import net.minecraft.class_1834;
import net.minecraft.class_1856;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.galvalor.brecher_backport.CommonInit;

/** Runtime seams for migrated consumers and their vanilla compatibility selection. */
public final class VanillaTags1212Behavior {
    /**
     * Fixed fallback list for villagerWantedItem while the feature is off. Set.of rejects
     * duplicates, so listing an item twice throws when the class initializes.
     */
    private static final Set<class_1792> VILLAGER_WANTED_ITEMS = Set.of(
            class_1802.field_8229,
            class_1802.field_8567,
            class_1802.field_8179,
            class_1802.field_8861,
            class_1802.field_8317,
            class_1802.field_8186,
            class_1802.field_8309,
            class_1802.field_42711,
            class_1802.field_43195);

    private VanillaTags1212Behavior() {
    }

    /** Uses the backported tag only while its runtime gate owns the migrated consumers. */
    public static boolean enabled() {
        // Read on every call rather than cached, so switching the feature changes each consumer's
        // next answer.
        return CommonInit.features().isEnabled(VanillaTags1212Registrar.FEATURE);
    }

    public static boolean duplicatesAllays(class_1799 stack) {
        // Java evaluates both arguments before choose selects one, so the tag check and the item
        // comparison both run in either feature state.
        return choose(enabled(), stack.method_31573(VanillaTags1212Tags.DUPLICATES_ALLAYS),
                stack.method_31574(class_1802.field_27063));
    }

    public static boolean furnaceMinecartFuel(class_1799 stack, BooleanSupplier targetMatch) {
        // The fallback is a supplier, so the caller's own check runs only when the feature is off.
        return enabled() ? stack.method_31573(VanillaTags1212Tags.FURNACE_MINECART_FUEL) : targetMatch.getAsBoolean();
    }

    public static int furnaceMinecartFuelTicks(class_1799 stack, IntSupplier targetBurnTime) {
        // When enabled, any tagged stack yields a fixed 3600 and any other stack yields 0; the
        // caller's burn time is not consulted at all.
        return enabled()
                ? (stack.method_31573(VanillaTags1212Tags.FURNACE_MINECART_FUEL) ? 3600 : 0)
                : targetBurnTime.getAsInt();
    }

    public static boolean pandaFood(class_1799 stack) {
        return choose(
                enabled(),
                stack.method_31573(VanillaTags1212Tags.PANDA_EATS_FROM_GROUND),
                stack.method_31574(class_1802.field_8648) || stack.method_31574(class_1802.field_17534));
    }

    public static boolean pandaCanPickUp(class_1542 entity) {
        // Requires pandaFood on the entity's stack, method_5805 true and method_6977 false; any
        // one failing rejects the pickup.
        return pandaFood(entity.method_6983()) && entity.method_5805() && !entity.method_6977();
    }

    public static boolean piglinSafeArmor(class_1799 stack) {
        if (enabled()) {
            return stack.method_31573(VanillaTags1212Tags.PIGLIN_SAFE_ARMOR);
        }
        // Fallback accepts only class_1738 items whose material holder matches
        // class_1740.field_7895 through method_55838. Any other item type yields false.
        return stack.method_7909() instanceof class_1738 armor
                && armor.method_7686().method_55838(class_1740.field_7895);
    }

    public static boolean villagerWantedItem(class_1799 stack) {
        return choose(
                enabled(),
                stack.method_31573(VanillaTags1212Tags.VILLAGER_PICKS_UP),
                VILLAGER_WANTED_ITEMS.contains(stack.method_7909()));
    }

    /**
     * Checks the candidate against both the backported tag and the caller's targetTag up front,
     * then lets the package-private overload pick one.
     */
    public static boolean shieldRepairMaterial(class_1799 candidate, class_6862<class_1792> targetTag) {
        return shieldRepairMaterial(
                enabled(),
                candidate.method_31573(VanillaTags1212Tags.WOODEN_TOOL_MATERIALS),
                candidate.method_31573(targetTag));
    }

    /** Preserves the target ingredient for unmapped vanilla/modded tiers. */
    public static boolean toolRepair(class_1832 tier, class_1856 targetIngredient, class_1799 candidate) {
        // The tag is resolved before the gate is read; it stays null for tiers that toolRepairTag
        // does not list.
        class_6862<class_1792> tag = toolRepairTag(tier);
        return repairMaterial(enabled(), tag, () -> candidate.method_31573(tag),
                () -> targetIngredient.method_8093(candidate));
    }

    /** Preserves the target ingredient for vanilla/modded materials without a historical tag. */
    public static boolean armorRepair(class_6880<class_1741> material, class_1856 targetIngredient,
            class_1799 candidate) {
        class_6862<class_1792> tag = armorRepairTag(material);
        return repairMaterial(enabled(), tag, () -> candidate.method_31573(tag),
                () -> targetIngredient.method_8093(candidate));
    }

    /**
     * terminal is the enabled-state answer and target is the disabled-state answer; for example,
     * choose(true, false, true) gives false and choose(false, false, true) gives true.
     */
    static boolean choose(boolean enabled, boolean terminal, boolean target) {
        return enabled ? terminal : target;
    }

    /**
     * Takes precomputed booleans so tests can drive the selection without building stacks.
     */
    static boolean shieldRepairMaterial(boolean enabled, boolean terminalTagMatch, boolean targetPlanksMatch) {
        return choose(enabled, terminalTagMatch, targetPlanksMatch);
    }

    static boolean repairMaterial(
            boolean enabled,
            class_6862<class_1792> terminalTag,
            BooleanSupplier terminalTagMatch,
            BooleanSupplier targetIngredientMatch) {
        // Parses as (enabled && terminalTag != null) ? ... : .... So an enabled feature with a
        // null tag still uses the target ingredient, and only one of the two suppliers runs.
        return enabled && terminalTag != null ? terminalTagMatch.getAsBoolean() : targetIngredientMatch.getAsBoolean();
    }

    static class_6862<class_1792> toolRepairTag(class_1832 tier) {
        // Tiers are compared by identity (==), so only these five exact constants map to a tag;
        // any other tier instance returns null.
        if (tier == class_1834.field_8922) {
            return VanillaTags1212Tags.WOODEN_TOOL_MATERIALS;
        }
        if (tier == class_1834.field_8929) {
            return VanillaTags1212Tags.GOLD_TOOL_MATERIALS;
        }
        if (tier == class_1834.field_8923) {
            return VanillaTags1212Tags.IRON_TOOL_MATERIALS;
        }
        if (tier == class_1834.field_8930) {
            return VanillaTags1212Tags.DIAMOND_TOOL_MATERIALS;
        }
        if (tier == class_1834.field_22033) {
            return VanillaTags1212Tags.NETHERITE_TOOL_MATERIALS;
        }
        return null;
    }

    static class_6862<class_1792> armorRepairTag(class_6880<class_1741> material) {
        // Holders are compared with equals, unlike the identity checks in toolRepairTag. The first
        // match of the eight materials wins, and null means "use the target ingredient".
        if (material.equals(class_1740.field_7897)) {
            return VanillaTags1212Tags.REPAIRS_LEATHER_ARMOR;
        }
        if (material.equals(class_1740.field_7887)) {
            return VanillaTags1212Tags.REPAIRS_CHAIN_ARMOR;
        }
        if (material.equals(class_1740.field_7892)) {
            return VanillaTags1212Tags.REPAIRS_IRON_ARMOR;
        }
        if (material.equals(class_1740.field_7895)) {
            return VanillaTags1212Tags.REPAIRS_GOLD_ARMOR;
        }
        if (material.equals(class_1740.field_7889)) {
            return VanillaTags1212Tags.REPAIRS_DIAMOND_ARMOR;
        }
        if (material.equals(class_1740.field_21977)) {
            return VanillaTags1212Tags.REPAIRS_NETHERITE_ARMOR;
        }
        if (material.equals(class_1740.field_7890)) {
            return VanillaTags1212Tags.REPAIRS_TURTLE_HELMET;
        }
        if (material.equals(class_1740.field_48846)) {
            return VanillaTags1212Tags.REPAIRS_WOLF_ARMOR;
        }
        return null;
    }
}
