/*
 * Works the same way as the flower validator, but for the hive position from method_23884. It
 * hands the validity test and the drop to the bee through BeeHiveReturnAccess instead of deciding
 * them here.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.content.bee_hive_return_behavior;

import net.minecraft.class_1352;
import net.minecraft.class_2338;
import net.minecraft.class_3532;
import net.minecraft.class_4466;

/**
 * While the feature is enabled, checks hive validity at most once every
 * 20 to 40 ticks and forgets an invalid loaded hive.
 */
public final class BeeHiveValidationGoal extends class_1352 {
    private final class_4466 bee;
    private final int validationCooldown;
    /**
     * Starts at -1 so the first check passes once the time value exceeds validationCooldown - 1.
     */
    private long lastValidationTick = -1L;

    public BeeHiveValidationGoal(class_4466 bee) {
        this.bee = bee;
        this.validationCooldown = class_3532.method_15395(
            bee.method_59922(),
            BeeHiveReturnBehavior.VALIDATION_COOLDOWN_MIN,
            BeeHiveReturnBehavior.VALIDATION_COOLDOWN_MAX
        );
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
        class_2338 hive = this.bee.method_23884();
        // A null hive, or one that fails method_8477, is left alone rather than judged.
        if (hive != null
            && this.bee.method_37908().method_8477(hive)
            && !this.access().brecherBackport$isHiveValid()) {
            this.access().brecherBackport$dropHive();
        }
        // The time is recorded even when nothing is dropped, so every outcome waits out the
        // cooldown.
        this.lastValidationTick = this.bee.method_37908().method_8510();
    }

    /**
     * The cast throws ClassCastException if the bee does not implement BeeHiveReturnAccess.
     */
    private BeeHiveReturnAccess access() {
        return (BeeHiveReturnAccess)this.bee;
    }
}
