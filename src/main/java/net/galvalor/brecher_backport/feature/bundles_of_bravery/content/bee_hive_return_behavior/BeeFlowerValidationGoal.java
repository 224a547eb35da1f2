/*
 * Checks the bee's remembered flower from time to time. If that position passes method_8477 but
 * BeeHiveReturnBehavior.attractsBees no longer accepts it, the goal tells the bee to drop it
 * through BeeHiveReturnAccess. Checks run only while the feature is enabled, and each goal
 * instance spaces them by its own cooldown.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.content.bee_hive_return_behavior;

import net.minecraft.class_1352;
import net.minecraft.class_2338;
import net.minecraft.class_3532;
import net.minecraft.class_4466;

public final class BeeFlowerValidationGoal extends class_1352 {
    private final class_4466 bee;
    private final int validationCooldown;
    /**
     * Starts at -1, so the first check passes once the time value exceeds validationCooldown - 1.
     * With a cooldown of 30, a check at tick 100 blocks the next one until tick 131.
     */
    private long lastValidationTick = -1L;

    public BeeFlowerValidationGoal(class_4466 bee) {
        this.bee = bee;
        // This value is set once per goal and falls between 20 and 40, the same bounds
        // BeeHiveReturnBehavior names VALIDATION_COOLDOWN_MIN and VALIDATION_COOLDOWN_MAX.
        this.validationCooldown = class_3532.method_15395(bee.method_59922(), 20, 40);
    }

    @Override
    public boolean method_6264() {
        return BeeHiveReturnBehavior.enabled()
            && !this.bee.method_29511()
            && this.bee.method_37908().method_8510() > this.lastValidationTick + this.validationCooldown;
    }

    @Override
    public boolean method_6266() {
        return false;
    }

    @Override
    public void method_6269() {
        class_2338 flower = this.bee.method_21778();
        if (flower != null
            && this.bee.method_37908().method_8477(flower)
            && !BeeHiveReturnBehavior.attractsBees(this.bee, flower)) {
            ((BeeHiveReturnAccess)this.bee).brecherBackport$dropFlower();
        }
        // The time is recorded whether or not the flower was dropped, so a null, unloaded or
        // still-attractive flower also waits out the cooldown.
        this.lastValidationTick = this.bee.method_37908().method_8510();
    }
}
