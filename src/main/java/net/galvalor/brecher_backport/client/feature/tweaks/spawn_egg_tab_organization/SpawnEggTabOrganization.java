/*
 * Reorders the stacks of the spawn egg creative tab. Spawner and trial spawner come first, then
 * the listed eggs in mob order, then any other item in its original order. The lookup lists are
 * built once during class initialisation. A repeated mob name makes that initialisation fail, so
 * the class cannot load. rebuildVanillaTab finds the tab by its registry id, and
 * reorderStacksInPlace swaps a collection's contents for the reordered list.
 */
package net.galvalor.brecher_backport.client.feature.tweaks.spawn_egg_tab_organization;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.galvalor.brecher_backport.client.ClientFeatureState;

/**
 * Puts vanilla's existing Spawn Eggs tab in a stable, modern-style mob order.
 */
public final class SpawnEggTabOrganization {
    /**
     * Registry id compared against in isSpawnEggTab and used to look up the tab in
     * rebuildVanillaTab.
     */
    public static final class_2960 TAB_ID = class_2960.method_60656("spawn_eggs");
    public static final class_2960 SPAWNER_ID = class_2960.method_60656("spawner");
    public static final class_2960 TRIAL_SPAWNER_ID = class_2960.method_60656("trial_spawner");

    /**
     * Each name becomes "<name>_spawn_egg". A duplicate throws IllegalArgumentException during
     * class initialisation.
     */
    public static final List<class_2960> TARGET_EGG_IDS = ids(
            "chicken", "cow", "pig", "sheep",
            "camel", "donkey", "horse", "mule",
            "cat", "parrot", "wolf", "armadillo",
            "bat", "bee", "fox", "goat", "llama", "ocelot", "panda", "polar_bear", "rabbit",
            "axolotl", "cod", "dolphin", "frog", "glow_squid", "pufferfish", "salmon", "squid",
            "tadpole", "tropical_fish", "turtle",
            "allay", "mooshroom", "sniffer",
            "iron_golem", "snow_golem",
            "trader_llama", "villager", "wandering_trader",
            "bogged", "drowned", "husk", "skeleton", "skeleton_horse", "stray", "zombie",
            "zombie_horse", "zombie_villager",
            "cave_spider", "spider",
            "breeze", "creeper", "elder_guardian", "guardian", "phantom", "silverfish",
            "slime", "warden", "witch",
            "evoker", "pillager", "ravager", "vex", "vindicator",
            "blaze", "ghast", "hoglin", "magma_cube", "piglin", "piglin_brute", "strider",
            "wither_skeleton", "zoglin", "zombified_piglin",
            "enderman", "endermite", "shulker"
    );

    /**
     * Static fields initialise in textual order, so this line must stay below TARGET_EGG_IDS.
     * Above it, preferredIds would read null.
     */
    private static final List<class_2960> PREFERRED_IDS = preferredIds();
    /**
     * Set copy for constant-time membership tests in reorder.
     */
    private static final Set<class_2960> PREFERRED_ID_SET = Set.copyOf(PREFERRED_IDS);

    private SpawnEggTabOrganization() {
    }

    public static boolean enabled() {
        return ClientFeatureState.current().isEnabled("spawn_egg_tab_organization");
    }

    public static boolean isSpawnEggTab(class_1761 tab) {
        return TAB_ID.equals(class_7923.field_44687.method_10221(tab));
    }

    public static class_1799 enabledIcon() {
        return new class_1799(class_1802.field_8503);
    }

    /**
     * Returns false when nothing is registered under TAB_ID. Otherwise it hands the parameters to
     * the tab and returns true.
     */
    public static boolean rebuildVanillaTab(class_1761.class_8128 parameters) {
        class_1761 tab = class_7923.field_44687.method_10223(TAB_ID);
        if (tab == null) {
            return false;
        }

        tab.method_47306(parameters);
        return true;
    }

    /**
     * The snapshot is taken before clearing, because reorder still reads the entries after the
     * collection is emptied. The collection must support clear and addAll.
     */
    public static void reorderStacksInPlace(Collection<class_1799> stacks) {
        List<class_1799> reordered = reorder(
                List.copyOf(stacks),
                stack -> class_7923.field_41178.method_10221(stack.method_7909())
        );
        stacks.clear();
        stacks.addAll(reordered);
    }

    /**
     * This is a stable grouping, not a comparison sort. Example: [zombie egg, stone, spawner,
     * chicken egg, zombie egg] becomes [spawner, chicken egg, zombie egg, zombie egg, stone].
     * Repeated ids stay together in their original relative order. idOf runs more than once per
     * entry, so it must return the same id each time.
     */
    static <T> List<T> reorder(List<T> original, Function<T, class_2960> idOf) {
        Map<class_2960, List<T>> known = new HashMap<>();
        for (T entry : original) {
            class_2960 id = idOf.apply(entry);
            if (PREFERRED_ID_SET.contains(id)) {
                known.computeIfAbsent(id, ignored -> new ArrayList<>()).add(entry);
            }
        }

        List<T> result = new ArrayList<>(original.size());
        for (class_2960 id : PREFERRED_IDS) {
            List<T> entries = known.get(id);
            if (entries != null) {
                result.addAll(entries);
            }
        }
        for (T entry : original) {
            if (!PREFERRED_ID_SET.contains(idOf.apply(entry))) {
                result.add(entry);
            }
        }
        return List.copyOf(result);
    }

    /**
     * Spawner and trial spawner go ahead of every mob egg.
     */
    private static List<class_2960> preferredIds() {
        List<class_2960> ids = new ArrayList<>(TARGET_EGG_IDS.size() + 2);
        ids.add(SPAWNER_ID);
        ids.add(TRIAL_SPAWNER_ID);
        ids.addAll(TARGET_EGG_IDS);
        return List.copyOf(ids);
    }

    private static List<class_2960> ids(String... mobs) {
        List<class_2960> ids = new ArrayList<>(mobs.length);
        Set<String> unique = new HashSet<>();
        for (String mob : mobs) {
            if (!unique.add(mob)) {
                throw new IllegalArgumentException("duplicate spawn egg: " + mob);
            }
            ids.add(class_2960.method_60656(mob + "_spawn_egg"));
        }
        return List.copyOf(ids);
    }
}
