/*
 * Spawn test for cold variants. It passes only when the monster rule from method_20680 passes and
 * one of three conditions also holds: the biome at the position carries the UNDERGROUND tag, the
 * spawn reason satisfies method_54986, or method_8311 holds for the position found by skyProbe.
 * skyProbe climbs above the spawn position through a run of field_27879 blocks before that last
 * check.
 */
package net.galvalor.brecher_backport.content.entity.cold_variant_spawn;

import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import net.minecraft.class_1299;
import net.minecraft.class_1588;
import net.minecraft.class_1959;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3730;
import net.minecraft.class_5425;
import net.minecraft.class_5819;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public final class ColdVariantSpawnRule {
    public static final class_6862<class_1959> UNDERGROUND = class_6862.method_40092(class_7924.field_41236,
            class_2960.method_60656("spawns_cold_variants_underground"));

    private ColdVariantSpawnRule() {
    }

    public static boolean test(class_1299<? extends class_1588> type, class_5425 level, class_3730 reason,
            class_2338 pos, class_5819 random) {
        boolean monster = class_1588.method_20680(type, level, reason, pos, random);
        // Tagged biomes skip the sky test entirely; the supplier passed here is never called,
        // because underground already satisfies the condition.
        if (level.method_23753(pos).method_40220(UNDERGROUND))
            return acceptsExposure(monster, true, false, () -> false);
        // The probe position is computed before acceptsExposure, so it runs even when the monster
        // rule failed; only the method_8311 call is deferred.
        class_2338 sky = skyProbe(pos, candidate -> level.method_8320(candidate).method_27852(class_2246.field_27879));
        return acceptsExposure(monster, false, class_3730.method_54986(reason), () -> level.method_8311(sky));
    }

    public static boolean acceptsExposure(boolean monsterRule, boolean underground, boolean spawner,
            BooleanSupplier sky) {
        // The sky supplier runs only when monsterRule is true and both underground and spawner are
        // false. For example, (true, false, true) returns true without calling it.
        return monsterRule && (underground || spawner || sky.getAsBoolean());
    }

    /**
     * Always moves up at least once and returns the last position that matched, or pos itself if
     * the block above it does not match. Example: from y=10 with matches at 11 and 12 and none at
     * 13, the checks are 11, 12 and 13, and the result is y=12.
     */
    public static class_2338 skyProbe(class_2338 pos, Predicate<class_2338> powderSnow) {
        class_2338 check = pos;
        do
            check = check.method_10084();
        while (powderSnow.test(check));
        return check.method_10074();
    }
}
