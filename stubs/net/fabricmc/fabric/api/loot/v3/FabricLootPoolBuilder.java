// Stand-in for Fabric API's FabricLootPoolBuilder: the methods Fabric adds to the loot pool builder.
package net.fabricmc.fabric.api.loot.v3;

import net.minecraft.class_55;
import net.minecraft.class_79;

/**
 * Added to the loot pool builder (class_55.class_56), which implements these. The default only
 * throws, as in the real API, where the game's builder supplies the body.
 */
public interface FabricLootPoolBuilder {
    /** Adds a built entry to the pool. */
    default class_55.class_56 with(class_79 entry) {
        throw new UnsupportedOperationException("Implemented by the loot pool builder");
    }
}
