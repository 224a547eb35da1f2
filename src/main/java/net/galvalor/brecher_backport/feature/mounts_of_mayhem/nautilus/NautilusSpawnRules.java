/*
 * Adapts the placement-predicate signature to AbstractNautilus.checkSpawnRules, which only sees
 * level and position; the reason and random arguments go unused.
 */
package net.galvalor.brecher_backport.feature.mounts_of_mayhem.nautilus;

import net.minecraft.class_2338;
import net.minecraft.class_3730;
import net.minecraft.class_5425;
import net.minecraft.class_5819;

public final class NautilusSpawnRules {

    private NautilusSpawnRules() {
    }

    public static boolean natural(class_5425 level, class_3730 reason, class_2338 pos, class_5819 random) {
        return AbstractNautilus.checkSpawnRules(level, pos);
    }
}
