/*
 * Decides whether a camel may spawn at a position: the feature must be on, the block below must be
 * in camels_spawnable_on, and raw light at the position must be above 8.
 */
package net.galvalor.brecher_backport.feature.spring_to_life.animals.camel;

import net.minecraft.class_2338;
import net.minecraft.class_3730;
import net.minecraft.class_5425;
import net.minecraft.class_5819;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;

public final class CamelSpawnRules {
    private CamelSpawnRules() {
    }

    public static boolean enabled() {
        return FeatureStateAccess.effective().isEnabled(CamelDesertSpawnsRegistrar.FEATURE);
    }

    public static boolean checkCamelSpawnRules(class_5425 level, class_3730 reason, class_2338 pos,
                                               class_5819 random) {
        return accepts(enabled(),
                level.method_8320(pos.method_10074()).method_26164(CamelDesertSpawnsRegistrar.CAMELS_SPAWNABLE_ON),
                level.method_22335(pos, 0));
    }

    /**
     * Java evaluates all three arguments before this call, so the block and light are read even
     * when the feature is off; for example, light 9 on tagged ground passes and light 8 fails.
     */
    static boolean accepts(boolean enabled, boolean spawnableGround, int rawBrightness) {
        return enabled && spawnableGround && rawBrightness > 8;
    }
}
