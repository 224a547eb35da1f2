/*
 * Keeps the set of location-based effects that are currently applied for one cube and turns them
 * on or off as the cube moves or changes its body item. Both event methods return early unless the
 * level is a class_3218. They build a class_9699 from the body item and a loot context from
 * context(), then decide per effect whether to call method_60221 (apply) or method_60222 (remove).
 * The active set is shared state: it decides the first-activation flag and which effects get
 * removed. It is emptied whenever deactivate runs. disk() is a static definition the instance
 * methods do not use.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.cold_sulfur_cube;

import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.class_1304;
import net.minecraft.class_173;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_1928;
import net.minecraft.class_2040;
import net.minecraft.class_2048;
import net.minecraft.class_207;
import net.minecraft.class_215;
import net.minecraft.class_2246;
import net.minecraft.class_2382;
import net.minecraft.class_3218;
import net.minecraft.class_3481;
import net.minecraft.class_3612;
import net.minecraft.class_4651;
import net.minecraft.class_47;
import net.minecraft.class_5712;
import net.minecraft.class_6646;
import net.minecraft.class_8548;
import net.minecraft.class_8567;
import net.minecraft.class_9698;
import net.minecraft.class_9699;
import net.minecraft.class_9704;
import net.minecraft.class_9722;
import net.minecraft.class_9730;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_cube.SulfurCube;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_cube.SulfurCubeArchetype;

/** Tracks and applies the location-based effects of a sulfur cube's matching archetypes. */
public final class ColdSulfurCubeEffects {

    /**
     * Effects currently applied. A HashSet, so an effect object reached through two archetypes
     * holds one entry.
     */
    private final Set<class_9722> active = new HashSet<>();

    /** Disk replacement below the cube while it is on the ground and not riding anything. */
    public static List<class_9698<class_9722>> disk() {
        // Block offset (0,-1,0), radii 3 and 1, and a four-part block predicate that includes a
        // check at (0,1,0) against tag field_51989. Qualifying blocks become field_10110 and emit
        // game event field_28164. The second argument is a condition on the cube's own entity
        // properties.
        return List.of(new class_9698<>(new class_9730(
                class_9704.method_60186(3f),
                class_9704.method_60186(1f),
                new class_2382(0, -1, 0),
                Optional.of(class_6646.method_38882(
                        class_6646.method_39908(new class_2382(0, 1, 0), class_3481.field_51989),
                        class_6646.method_43290(class_2246.field_10382),
                        class_6646.method_43291(class_3612.field_15910),
                        class_6646.method_60285())),
                class_4651.method_38432(class_2246.field_10110),
                Optional.of(class_5712.field_28164)),
                Optional.of(class_8548.method_51723(
                        class_215.method_917(class_47.class_50.field_935, class_2048.class_2049.method_8916()
                                .method_8919(class_2040.class_2041.method_8897()
                                        .method_59918(Boolean.valueOf(true)))),
                        class_207.method_889(class_215.method_917(class_47.class_50.field_935,
                                class_2048.class_2049.method_8916()
                                        .method_27971(class_2048.class_2049.method_8916()))))
                        .build())));
    }

    /** Recomputes location-based effects after the cube changes block; deactivates all when disabled. */
    public void onChangedBlock(SulfurCube cube) {
        if (!(cube.method_37908() instanceof class_3218 level)) {
            return;
        }
        // When the feature is off, every active effect is removed with the current body item and
        // the set is cleared.
        if (!ColdSulfurCubeRegistrar.enabled()) {
            deactivate(cube, cube.bodyItem());
            return;
        }
        class_9699 item = new class_9699(cube.bodyItem(), class_1304.field_48824, cube);
        for (SulfurCubeArchetype archetype : cube.matchingArchetypes(cube.bodyItem())) {
            for (class_9698<class_9722> effect : archetype.locationBasedEffects()) {
                boolean wasActive = active.contains(effect.comp_2680());
                // The context reports wasActive, and !wasActive is passed as the apply flag.
                // Trace: the condition passes (applied with true, added), passes again (applied
                // with false), then fails (removed).
                if (canApply(level, effect) && effect.method_60006(context(level, cube, wasActive))) {
                    effect.comp_2680().method_60221(level, 1, item, cube, cube.method_19538(), !wasActive);
                    active.add(effect.comp_2680());
                } else if (wasActive) {
                    effect.comp_2680().method_60222(item, cube, cube.method_19538(), 1);
                    active.remove(effect.comp_2680());
                }
            }
        }
    }

    /** Deactivates the previous body item's effects and applies archetypes newly matched by the current one. */
    public void onEquipmentChanged(SulfurCube cube, class_1799 previous, class_1799 current) {
        if (!(cube.method_37908() instanceof class_3218 level)) {
            return;
        }
        // Runs before the enabled check, so effects tied to the old item are removed even when the
        // feature is off.
        deactivate(cube, previous);
        if (!ColdSulfurCubeRegistrar.enabled()) {
            return;
        }
        List<SulfurCubeArchetype> previousArchetypes = cube.matchingArchetypes(previous);
        class_9699 item = new class_9699(current, class_1304.field_48824, cube);
        // One context is built with active=false and reused, and every apply below passes true,
        // because the set was just cleared.
        class_47 context = context(level, cube, false);
        for (SulfurCubeArchetype archetype : cube.matchingArchetypes(current)) {
            if (previousArchetypes.contains(archetype)) {
                continue;
            }
            for (class_9698<class_9722> effect : archetype.locationBasedEffects()) {
                if (canApply(level, effect) && effect.method_60006(context)) {
                    effect.comp_2680().method_60221(level, 1, item, cube, cube.method_19538(), true);
                    active.add(effect.comp_2680());
                }
            }
        }
    }

    /**
     * Effects other than class_9730 always pass. class_9730 ones run only when the boolean
     * field_19388, read from method_8450(), is true.
     */
    private static boolean canApply(class_3218 level, class_9698<class_9722> effect) {
        return !(effect.comp_2680() instanceof class_9730)
                || level.method_8450().method_8355(class_1928.field_19388);
    }

    /**
     * Uses the previous stack so removal sees the item the effects were applied with.
     */
    private void deactivate(SulfurCube cube, class_1799 previous) {
        class_9699 item = new class_9699(previous, class_1304.field_48824, cube);
        for (class_9722 effect : active) {
            effect.method_60222(item, cube, cube.method_19538(), 1);
        }
        active.clear();
    }

    /**
     * The value 1 set here matches the 1 passed to method_60221 and method_60222 in the event
     * methods.
     */
    private static class_47 context(class_3218 level, SulfurCube cube, boolean active) {
        // The enchantment-active parameter reports whether the effect was already active.
        return new class_47.class_48(new class_8567.class_8568(level)
                .method_51874(class_181.field_1226, cube)
                .method_51874(class_181.field_51805, 1)
                .method_51874(class_181.field_24424, cube.method_19538())
                .method_51874(class_181.field_51806, active)
                .method_51875(class_173.field_51803)).method_309(Optional.empty());
    }
}
