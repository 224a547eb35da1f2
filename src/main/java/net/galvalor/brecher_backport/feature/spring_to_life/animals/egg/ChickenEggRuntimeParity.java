package net.galvalor.brecher_backport.feature.spring_to_life.animals.egg;

import net.minecraft.class_2315;

/**
 * Registers the blue and brown eggs as dispensable projectiles.
 */
public final class ChickenEggRuntimeParity {

    private ChickenEggRuntimeParity() {}

    /**
     * Call this after the items are registered, since get() resolves the holders. The game test
     * checks both eggs in the dispenser map.
     */
    public static void initializeDispensers() {
        class_2315.method_58681(ChickenEggContent.BLUE_EGG.get());
        class_2315.method_58681(ChickenEggContent.BROWN_EGG.get());
    }
}
