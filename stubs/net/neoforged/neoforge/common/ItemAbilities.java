// Stand-in for NeoForge's ItemAbilities: the built-in tool abilities the mod checks for.
package net.neoforged.neoforge.common;

/** Built-in item abilities. */
public final class ItemAbilities {
    /** An axe stripping a log or wood. */
    public static final ItemAbility AXE_STRIP = ItemAbility.get("axe_strip");

    private ItemAbilities() {}
}
