/*
 * resolve returns field_17075 only when selection is enabled and the biome holder is ICE_CAVES,
 * otherwise original; the && skips the biome check when disabled, and Applied is an empty
 * interface.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_caves;

import net.minecraft.class_1959;
import net.minecraft.class_3854;
import net.minecraft.class_6880;

/** Overrides the villager type inside Ice Caves when enabled. */
public final class IceCavesVillagerTypes {
    private IceCavesVillagerTypes() {
    }

    public static class_3854 resolve(boolean selectionEnabled,
                                     class_6880<class_1959> biome,
                                     class_3854 original) {
        return selectionEnabled && biome.method_40225(IceCavesRegistrar.ICE_CAVES)
                ? class_3854.field_17075 : original;
    }

    public interface Applied {
    }
}
