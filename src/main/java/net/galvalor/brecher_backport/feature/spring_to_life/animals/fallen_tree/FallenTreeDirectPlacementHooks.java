/*
 * Intercepts placement of three vanilla placed features while fallen_trees is enabled. It finds
 * the feature's registry key, maps it to the matching fallen placed feature, and replays the
 * original placement modifiers from the origin. At each resulting position it places the fallen
 * variant with a 1.25% chance and otherwise the original configured feature. Returning null lets
 * the caller run the original method unchanged.
 */
package net.galvalor.brecher_backport.feature.spring_to_life.animals.fallen_tree;

import java.util.stream.Stream;

import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2975;
import net.minecraft.class_5321;
import net.minecraft.class_5444;
import net.minecraft.class_5819;
import net.minecraft.class_6796;
import net.minecraft.class_6797;
import net.minecraft.class_6819;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.CommonInit;

import org.apache.commons.lang3.mutable.MutableBoolean;

/**
 * Direct {@link class_6796#method_39644} hook for vanilla placed features used outside a selector.
 * The placement modifiers are replayed so count and positioning behavior remain unchanged; only the
 * terminal feature is replaced at random.
 */
public final class FallenTreeDirectPlacementHooks {
    /**
     * Per-position chance of swapping in the fallen tree: 0.0125 is about 1 position in 80.
     */
    private static final float CHANCE = 0.0125F;

    private FallenTreeDirectPlacementHooks() {}

    /** Returns {@code null} to invoke the original method; {@code true/false} replaces its result. */
    public static Boolean placeAugmented(class_6796 self, class_5444 context, class_5819 random, class_2338 origin) {
        if (!CommonInit.features().isEnabled("fallen_trees")) return null;
        class_2378<class_6796> registry = context.method_34383().method_30349()
            .method_30530(class_7924.field_41245);
        var key = registry.method_29113(self);
        // A placed feature built inline has no registry key, so it is never augmented.
        if (key.isEmpty()) return null;
        class_5321<class_6796> fallenKey;
        if (key.get().equals(class_6819.field_36144)) fallenKey = FallenTreeRegistrar.FALLEN_OAK_PLACED;
        else if (key.get().equals(class_6819.field_36145)) fallenKey = FallenTreeRegistrar.FALLEN_SPRUCE_PLACED;
        else if (key.get().equals(class_6819.field_36150)) fallenKey = FallenTreeRegistrar.FALLEN_BIRCH_PLACED;
        else return null;
        // The fallen placed feature must be in the same registry; if it is missing, orElseThrow
        // fails placement with an exception.
        class_6880<class_6796> fallen = registry.method_40264(fallenKey).orElseThrow();
        Stream<class_2338> positions = Stream.of(origin);
        // Each modifier maps every position to zero or more positions, applied in order, so the
        // count and spread match the original placed feature.
        for (class_6797 modifier : self.comp_335())
            positions = positions.flatMap(pos -> modifier.method_14452(context, random, pos));
        // Only the terminal configured feature is used, because the original modifiers have
        // already produced the positions.
        class_2975<?, ?> normal = self.comp_334().comp_349();
        MutableBoolean result = new MutableBoolean();
        positions.forEach(pos -> {
            // Each position gets its own roll. The fallen branch places the whole placed feature,
            // so its own modifiers also run at pos.
            boolean placed = random.method_43057() < CHANCE
                ? fallen.comp_349().method_39644(context.method_34383(), context.method_39653(), random, pos)
                : normal.method_12862(context.method_34383(), context.method_39653(), random, pos);
            if (placed) result.setTrue();
        });
        // True if any position placed something; false when no position was produced or none
        // succeeded.
        return result.isTrue();
    }
}
