/*
 * Rebuilds vanilla random tree selectors with fallen-tree entries and runs the rebuilt selector
 * instead of the original. placeAugmented checks the feature flag, asks augment for a patched
 * copy, and places from it like a weighted selector: entries are rolled in order, and the default
 * feature runs if none passes. augment recognises a selector only by its exact entry ids, chance
 * bits, entry count and default. Any other selector gets null and stays with the original method.
 */
package net.galvalor.brecher_backport.feature.spring_to_life.animals.fallen_tree;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_3141;
import net.minecraft.class_3226;
import net.minecraft.class_5455;
import net.minecraft.class_5821;
import net.minecraft.class_6796;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.CommonInit;

/**
 * Adds fallen-tree entries to matching vanilla random tree selectors. Placed features used outside a
 * selector go through {@link FallenTreeDirectPlacementHooks}.
 */
public final class FallenTreeSelectorHooks {
    private FallenTreeSelectorHooks() {}

    /** Returns {@code null} to invoke the original method; {@code true/false} replaces its result. */
    public static Boolean placeAugmented(class_5821<class_3141> context) {
        if (!CommonInit.features().isEnabled(FallenTreeRegistrar.FEATURE)) return null;
        class_3141 augmented = augment(context.method_33656(), context.method_33652().method_30349());
        if (augmented == null) return null;
        for (class_3226 feature : augmented.field_13744) {
            // Entries are tried in list order with a fresh float each. For example, a fallen birch
            // first at 0.0025 wins about 1 roll in 400; otherwise the next entry gets its own
            // roll.
            if (context.method_33654().method_43057() < feature.field_14011) {
                return feature.method_14271(context.method_33652(), context.method_33653(),
                    context.method_33654(), context.method_33655());
            }
        }
        // No entry passed, so the selector's default placed feature is placed.
        return augmented.field_13745.comp_349().method_39644(context.method_33652(), context.method_33653(),
            context.method_33654(), context.method_33655());
    }

    /**
     * All five fallen placed features are resolved up front, so a missing one throws even when the
     * source matches no pattern.
     */
    static class_3141 augment(class_3141 source, class_5455 access) {
        var registry = access.method_30530(class_7924.field_41245);
        var oak = registry.method_40264(FallenTreeRegistrar.FALLEN_OAK_PLACED).orElseThrow();
        var birch = registry.method_40264(FallenTreeRegistrar.FALLEN_BIRCH_PLACED).orElseThrow();
        var superBirch = registry.method_40264(FallenTreeRegistrar.FALLEN_SUPER_BIRCH_PLACED).orElseThrow();
        var spruce = registry.method_40264(FallenTreeRegistrar.FALLEN_SPRUCE_PLACED).orElseThrow();
        var jungle = registry.method_40264(FallenTreeRegistrar.FALLEN_JUNGLE_PLACED).orElseThrow();
        // The index reads below cannot go out of range, because matches has already checked the
        // exact entry count.
        List<class_3226> current = source.field_13744;
        if (matches(source, List.of("inline:minecraft:huge_brown_mushroom",
                "inline:minecraft:huge_red_mushroom", "minecraft:dark_oak_checked", "minecraft:birch_checked",
                "minecraft:fancy_oak_checked"), List.of(0.025F, 0.05F, 0.6666667F, 0.2F, 0.1F),
                "minecraft:oak_checked")) {
            // The result is [c0, c1, c2, fallen birch, c3, fallen oak, c4]: the vanilla entries
            // keep their relative order.
            return copy(source, List.of(current.get(0), current.get(1), current.get(2),
                weighted(birch, 0.0025F), current.get(3), weighted(oak, 0.0125F), current.get(4)));
        }
        if (matches(source, List.of("minecraft:birch_bees_002", "minecraft:fancy_oak_bees_002"),
                List.of(0.2F, 0.1F), "minecraft:oak_bees_002")) {
            // Prepending makes the fallen birch the first roll, ahead of every vanilla entry.
            return copy(source, prepend(weighted(birch, 0.0025F), current));
        }
        if (matches(source, List.of("minecraft:pine_checked"), List.of(0.33333334F), "minecraft:spruce_checked")) {
            return copy(source, append(current, weighted(spruce, 0.0125F)));
        }
        if (matches(source, List.of("minecraft:acacia_checked"), List.of(0.8F), "minecraft:oak_checked")) {
            return copy(source, append(current, weighted(oak, 0.0125F)));
        }
        if (matches(source, List.of("minecraft:super_birch_bees_0002"), List.of(0.5F), "minecraft:birch_bees_0002")) {
            // The vanilla entry sits between the fallen super birch at 0.00625 and the fallen
            // birch at 0.0125.
            return copy(source, List.of(weighted(superBirch, 0.00625F), current.get(0), weighted(birch, 0.0125F)));
        }
        if (matches(source, List.of("minecraft:spruce_checked", "minecraft:fancy_oak_checked"),
                List.of(0.666F, 0.1F), "minecraft:oak_checked")) {
            // The fallen spruce is rolled before both vanilla entries, and the fallen oak after
            // them.
            return copy(source, List.of(weighted(spruce, 0.008325F), current.get(0), current.get(1),
                weighted(oak, 0.0125F)));
        }
        if (matches(source, List.of("minecraft:birch_bees_0002", "minecraft:fancy_oak_bees_0002"),
                List.of(0.2F, 0.1F), "minecraft:oak_bees_0002")) {
            return copy(source, List.of(weighted(birch, 0.0025F), current.get(0), current.get(1),
                weighted(oak, 0.0125F)));
        }
        // Ids with the inline: prefix come from featureId for placed features that have no
        // registry key.
        if (matches(source, List.of("inline:minecraft:fancy_oak_bees_005"), List.of(0.33333334F),
                "inline:minecraft:oak_bees_005")) return copy(source, append(current, weighted(oak, 0.0125F)));
        if (matches(source, List.of("minecraft:fancy_oak_checked", "minecraft:jungle_bush"),
                List.of(0.1F, 0.5F), "minecraft:jungle_tree")) {
            return copy(source, append(current, weighted(jungle, 0.0125F)));
        }
        if (matches(source, List.of("minecraft:mega_spruce_checked", "minecraft:pine_checked"),
                List.of(0.33333334F, 0.33333334F), "minecraft:spruce_checked")) {
            return copy(source, append(current, weighted(spruce, 0.0125F)));
        }
        if (matches(source, List.of("minecraft:mega_spruce_checked", "minecraft:mega_pine_checked",
                "minecraft:pine_checked"), List.of(0.025641026F, 0.30769232F, 0.33333334F),
                "minecraft:spruce_checked")) return copy(source, append(current, weighted(spruce, 0.0125F)));
        if (matches(source, List.of("minecraft:fancy_oak_checked", "minecraft:jungle_bush",
                "minecraft:mega_jungle_tree_checked"), List.of(0.1F, 0.5F, 0.33333334F), "minecraft:jungle_tree")) {
            return copy(source, append(current, weighted(jungle, 0.0125F)));
        }
        // Null tells placeAugmented to defer to the original method.
        return null;
    }

    private static boolean matches(class_3141 source, List<String> ids, List<Float> chances, String defaultId) {
        // The size and default are checked first, so the loop never indexes past either list.
        if (source.field_13744.size() != ids.size() || !featureId(source.field_13745).equals(defaultId)) return false;
        for (int index = 0; index < ids.size(); index++) {
            class_3226 feature = source.field_13744.get(index);
            // Chances are compared by float bits, so only the identical float matches; for
            // example, 0.666F does not match 0.6666667F.
            if (!featureId(feature.field_14013).equals(ids.get(index))
                    || Float.floatToIntBits(feature.field_14011) != Float.floatToIntBits(chances.get(index))) return false;
        }
        return true;
    }

    private static String featureId(class_6880<class_6796> holder) {
        // A registered placed feature yields its registry id. Otherwise the inner configured
        // feature's id is used with an inline: prefix, or <direct> if that has no key either.
        return holder.method_40230().map(key -> key.method_29177().toString()).orElseGet(() -> {
            String configured = holder.comp_349().comp_334().method_40230()
                    .map(key -> key.method_29177().toString()).orElse("<direct>");
            return "inline:" + configured;
        });
    }

    private static class_3226 weighted(class_6880<class_6796> feature, float chance) {
        return new class_3226(feature, chance);
    }

    /**
     * The copy keeps the source's default feature and takes an unmodifiable snapshot of the new
     * entries.
     */
    private static class_3141 copy(class_3141 source, List<class_3226> features) {
        return new class_3141(List.copyOf(features), source.field_13745);
    }

    /**
     * prepend and append build fresh lists, so the source selector's entries are never mutated.
     */
    private static List<class_3226> prepend(class_3226 first, List<class_3226> rest) {
        ArrayList<class_3226> result = new ArrayList<>(rest.size() + 1);
        result.add(first);
        result.addAll(rest);
        return result;
    }

    private static List<class_3226> append(List<class_3226> first, class_3226 last) {
        ArrayList<class_3226> result = new ArrayList<>(first.size() + 1);
        result.addAll(first);
        result.add(last);
        return result;
    }
}
