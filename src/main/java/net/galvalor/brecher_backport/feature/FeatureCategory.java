/*
 * Categories that each BackportFeature is tagged with; nine are declared.
 */
package net.galvalor.brecher_backport.feature;

public enum FeatureCategory {
    BLOCKS,
    ITEMS,
    MOBS,
    MOUNTS,
    MECHANICS,
    WORLDGEN,
    STRUCTURES,
    AUDIO,
    CLIENT
}
