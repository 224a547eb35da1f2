// Stand-in for Fabric API's ModificationPhase: the order in which biome modifications apply.
package net.fabricmc.fabric.api.biome.v1;

/** Biome modifications apply phase by phase, in this order. */
public enum ModificationPhase {
    ADDITIONS,
    REMOVALS,
    REPLACEMENTS,
    POST_PROCESSING
}
