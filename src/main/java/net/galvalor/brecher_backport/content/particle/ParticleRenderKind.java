package net.galvalor.brecher_backport.content.particle;

/**
 * Identifies which client rendering family a particle uses.
 */
public enum ParticleRenderKind {
    /**
     * The declaration order fixes ordinal(), so inserting or reordering constants changes every
     * later ordinal.
     */
    FLAME,
    TRAIL,
    FIREFLY,
    TINTED_LEAVES,
    FALLING_LEAVES,
    BLOCK_CRUMBLE,
    SULFUR_BUBBLES,
    NOXIOUS_GAS,
    NOXIOUS_GAS_CLOUD,
    GEYSER,
    GEYSER_BASE,
    GEYSER_PLUME,
    SULFUR_CUBE_GOO,
    PAUSE_MOB_GROWTH,
    RESET_MOB_GROWTH,
    NAUTILUS,
    // Appended last so the ordinals above stay where they were.
    FREEZING
}
