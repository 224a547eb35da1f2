// Stand-in for Fabric API's OxidizableBlocksRegistry: adds weathering and waxing pairs to the game's copper maps.
package net.fabricmc.fabric.api.registry;

import java.util.Objects;

import com.google.common.collect.BiMap;

import net.minecraft.class_2248;
import net.minecraft.class_5953;
import net.minecraft.class_5955;

/** Puts pairs into the game's oxidation (class_5955) and waxing (class_5953) maps. */
public final class OxidizableBlocksRegistry {
    private OxidizableBlocksRegistry() {}

    /** Makes {@code less} weather into {@code more}. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void registerOxidizableBlockPair(class_2248 less, class_2248 more) {
        Objects.requireNonNull(less, "Oxidizable block cannot be null!");
        Objects.requireNonNull(more, "Oxidizable block cannot be null!");
        ((BiMap<class_2248, class_2248>) (BiMap) class_5955.field_29564.get()).put(less, more);
    }

    /** Makes honeycomb turn {@code unwaxed} into {@code waxed}. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void registerWaxableBlockPair(class_2248 unwaxed, class_2248 waxed) {
        Objects.requireNonNull(unwaxed, "Unwaxed block cannot be null!");
        Objects.requireNonNull(waxed, "Waxed block cannot be null!");
        ((BiMap<class_2248, class_2248>) (BiMap) class_5953.field_29560.get()).put(unwaxed, waxed);
    }
}
