/*
 * Maps a vanilla chest table and an injection anchor to a reviewed Pixelmon shape, which is a
 * marker item plus two entry items, and returns the one pool that carries both entry items.
 * LootPoolResolver calls resolve only after the anchor search finds no holder, passing each pool
 * as the item-id set that LootAnchorCheck reads from it. A negative result leaves the injection
 * skipped.
 */
package net.galvalor.brecher_backport.content.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_2960;

/**
 * Reviewed Pixelmon replacements of vanilla chest tables, used when an injection's anchor item
 * is no longer present in any pool.
 */
public final class PixelmonLootCompatibility {

    private record PoolContract(String marker, Set<class_2960> entries) {
    }

    /**
     * Keyed by the table path without the chests/ prefix. Every key serves the iron_horse_armor
     * anchor. end_city_treasure also serves diamond_horse_armor, and village/village_weaponsmith
     * also serves iron_chestplate.
     */
    private static final Map<String, PoolContract> HORSE_ARMOR = Map.of(
            "simple_dungeon", contract("tidal_bell", "minecraft:bucket",
                    "minecraft:name_tag"),
            "desert_pyramid", contract("reveal_glass", "minecraft:diamond",
                    "minecraft:bone"),
            "nether_bridge", contract("griseous_orb", "minecraft:nether_wart",
                    "minecraft:flint_and_steel"),
            "jungle_temple", contract("gracidea", "minecraft:cocoa_beans",
                    "minecraft:bamboo"),
            "stronghold_corridor", contract("dna_splicers", "minecraft:iron_sword",
                    "minecraft:ender_pearl"),
            "end_city_treasure", contract("adamant_orb", "minecraft:diamond_sword",
                    "minecraft:diamond_chestplate"),
            "village/village_weaponsmith", contract("platinum_sword",
                    "minecraft:iron_sword", "pixelmon:platinum_sword"));

    private PixelmonLootCompatibility() {
    }

    /**
     * Returns the index of the single pool matching a reviewed replacement shape, or -1 when
     * no shape applies, its Pixelmon marker is absent, or the pool is not unique.
     */
    static int resolve(class_2960 table, class_2960 anchor,
            List<Set<class_2960>> pools) {
        if (!"minecraft".equals(table.method_12836())
                || !table.method_12832().startsWith("chests/")) {
            return -1;
        }
        // Example: minecraft:chests/simple_dungeon gives the path simple_dungeon. With the anchor
        // iron_horse_armor, the contract is the marker tidal_bell with the entries bucket and
        // name_tag.
        String path = table.method_12832().substring("chests/".length());
        PoolContract contract = null;
        if (anchor.equals(class_2960.method_60656("iron_horse_armor"))) {
            // Returns null for a path that is not in the map, which ends in -1 below.
            contract = HORSE_ARMOR.get(path);
        } else if (path.equals("end_city_treasure") && anchor.equals(
                class_2960.method_60656("diamond_horse_armor"))) {
            contract = HORSE_ARMOR.get(path);
        } else if (path.equals("village/village_weaponsmith") && anchor.equals(
                class_2960.method_60656("iron_chestplate"))) {
            contract = HORSE_ARMOR.get(path);
        } else if (path.equals("buried_treasure") && anchor.equals(
                class_2960.method_60656("iron_sword"))) {
            contract = contract("water_stone_sword", "pixelmon:water_stone_sword",
                    "pixelmon:water_stone_axe");
        } else if (path.equals("underwater_ruin_small") && anchor.equals(
                class_2960.method_60656("stone_axe"))) {
            contract = contract("shoal_shell", "minecraft:fishing_rod",
                    "minecraft:nautilus_shell");
        }
        // This chain is separate from the one above. Its anchors differ from those above, so it
        // never overrides a contract already chosen there.
        if (path.equals("abandoned_mineshaft") && anchor.equals(
                class_2960.method_60656("rail"))) {
            contract = contract("omega_shard", "minecraft:torch", "minecraft:coal");
        } else if (path.equals("woodland_mansion") && anchor.equals(
                class_2960.method_60656("beetroot_seeds"))) {
            contract = contract("soul_dew", "minecraft:apple", "minecraft:name_tag");
        }
        if (contract == null) {
            return -1;
        }
        class_2960 marker = class_2960.method_60655("pixelmon",
                contract.marker());
        // The marker may sit in any pool, not only the pool matched below.
        if (pools.stream().noneMatch(pool -> pool.contains(marker))) {
            return -1;
        }
        List<Integer> matches = new ArrayList<>();
        for (int i = 0; i < pools.size(); i++) {
            // containsAll lets a pool hold other items as well; only the two listed entries are
            // required.
            if (pools.get(i).containsAll(contract.entries())) {
                matches.add(i);
            }
        }
        // Zero or several matching pools give -1, mirroring the refusal in LootPoolResolver. For
        // example, bucket and name_tag both present in pools 0 and 2 yields -1.
        return matches.size() == 1 ? matches.getFirst() : -1;
    }

    private static PoolContract contract(String marker, String first, String second) {
        // The strings carry their own namespace, so the entries can be minecraft or pixelmon
        // items.
        return new PoolContract(marker, Set.of(class_2960.method_60654(first),
                class_2960.method_60654(second)));
    }
}
