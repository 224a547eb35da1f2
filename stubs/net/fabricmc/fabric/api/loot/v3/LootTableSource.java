// Stand-in for Fabric API's LootTableSource: where a loaded loot table came from.
package net.fabricmc.fabric.api.loot.v3;

/** Where a loot table was loaded from. */
public enum LootTableSource {
    VANILLA,
    MOD,
    DATA_PACK,
    REPLACED
}
