// Stand-in for Fabric API's FabricLootTableBuilder: the methods Fabric adds to the loot table builder.
package net.fabricmc.fabric.api.loot.v3;

import java.util.function.Consumer;

import net.minecraft.class_52;
import net.minecraft.class_55;

/**
 * Added to the loot table builder (class_52.class_53), which implements these. The defaults
 * only throw, as in the real API, where the game's builder supplies the bodies.
 */
public interface FabricLootTableBuilder {
    /** Adds a built pool to the table. */
    default class_52.class_53 pool(class_55 pool) {
        throw new UnsupportedOperationException("Implemented by the loot table builder");
    }

    /** Changes each pool of the table, in order, through a builder of that pool. */
    default class_52.class_53 modifyPools(Consumer<? super class_55.class_56> modifier) {
        throw new UnsupportedOperationException("Implemented by the loot table builder");
    }
}
