// Stand-in for NeoForge's DataMapHooks: reads the waxables data map backwards (waxed block to unwaxed).
package net.neoforged.neoforge.common;

import com.google.common.collect.BiMap;

import net.minecraft.class_2248;
import net.minecraft.class_5953;

/** Look-ups over NeoForge's data maps. */
public final class DataMapHooks {
    private DataMapHooks() {}

    /**
     * The unwaxed form of a waxed block, or null. The waxables data map holds the game's waxing
     * pairs (class_5953's map), so this reads that map in reverse.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static class_2248 getBlockUnwaxed(class_2248 block) {
        Object waxing = class_5953.field_29560.get();
        if (waxing instanceof BiMap map) {
            return ((BiMap<class_2248, class_2248>) map).inverse().get(block);
        }
        return null;
    }
}
