/*
 * Lists the bee-side operations this package reaches by casting the bee to this interface. Both
 * validation goals and the game test cast without checking, so a bee that does not implement it
 * throws ClassCastException.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.content.bee_hive_return_behavior;

import net.minecraft.class_2338;

public interface BeeHiveReturnAccess {
    boolean brecherBackport$isTooFarAway(class_2338 pos);

    boolean brecherBackport$isHiveValid();

    void brecherBackport$dropHive();

    void brecherBackport$dropFlower();

    void brecherBackport$setHasNectar(boolean hasNectar);

    void brecherBackport$setTicksWithoutNectar(int ticks);

    void brecherBackport$setFlowerCooldown(int cooldown);

    int brecherBackport$flowerCooldown();
}
