/*
 * A one-shot goal that sends the ghast to a random point within 16 blocks on each axis. It starts
 * when the lifecycle is enabled, the ghast is not on a still timeout, and the move control has no
 * wanted position or one that is under 1 or over 60 blocks away. Up to 64 random points are tried,
 * and the first one that is allowed, air and close to a block is chosen.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.happy_ghast.lifecycle;

import java.util.EnumSet;

import net.minecraft.class_1335;
import net.minecraft.class_1352;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2902;
import net.minecraft.class_5819;

final class HappyGhastRandomFloatGoal extends class_1352 {
    private final HappyGhast ghast;

    HappyGhastRandomFloatGoal(HappyGhast ghast) {
        this.ghast = ghast;
        // Claims the class_1352.class_4134.field_18405 flag, so goals that use the same flag do
        // not run alongside it.
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
    }

    public boolean method_6264() {
        if (!this.ghast.lifecycleEnabled() || this.ghast.isOnStillTimeout()) {
            return false;
        } else {
            class_1335 control = this.ghast.method_5962();
            if (!control.method_6241()) {
                return true;
            } else {
                double x = control.method_6236() - this.ghast.method_23317();
                double y = control.method_6235() - this.ghast.method_23318();
                double z = control.method_6237() - this.ghast.method_23321();
                // This is the squared distance: 3600 is 60², so a target within 1 block counts as
                // reached and one beyond 60 blocks is replaced.
                double distance = x * x + y * y + z * z;
                return distance < 1.0D || distance > 3600.0D;
            }
        }
    }

    public boolean method_6266() {
        // Returning false ends the goal right after start, so the next move waits for method_6264
        // to pass again.
        return false;
    }

    public void method_6269() {
        class_243 target = this.suitablePosition();
        this.ghast.method_5962().method_6239(target.field_1352, target.field_1351, target.field_1350, 1.0D);
    }

    private class_243 suitablePosition() {
        class_1937 level = this.ghast.method_37908();
        class_5819 random = this.ghast.method_59922();
        class_243 center = this.ghast.method_19538();
        class_243 target = null;
        for (int attempt = 0; attempt < 64; ++attempt) {
            class_243 candidate = randomPosition(center, random);
            // When method_18410 holds and method_18407 rejects the candidate's block, the
            // candidate is dropped.
            target = this.ghast.method_18410() && !this.ghast.method_18407(class_2338.method_49638(candidate)) ? null : candidate;
            if (target != null && isGoodTarget(level, target)) {
                return target;
            }
        }

        // After 64 failures target is the last allowed candidate even if it failed isGoodTarget.
        // If the last candidate was rejected, a fresh point is drawn without any checks.
        if (target == null) {
            target = randomPosition(center, random);
        }

        // Above the surface, mirror the height offset so the ghast drifts downward instead.
        class_2338 pos = class_2338.method_49638(target);
        int surfaceY = level.method_8624(class_2902.class_2903.field_13197, pos.method_10263(), pos.method_10260());
        // For example, with the ghast at y 70 and a target at y 80 above the surface, the target
        // becomes y 60. This happens only if the surface is above the world's minimum height.
        if (surfaceY < pos.method_10264() && surfaceY > level.method_31607()) {
            target = new class_243(target.field_1352, this.ghast.method_23318() - Math.abs(this.ghast.method_23318() - target.field_1351), target.field_1350);
        }

        return target;
    }

    private static class_243 randomPosition(class_243 center, class_5819 random) {
        // Each offset is (2r − 1) × 16 for r in [0, 1), giving a range of [−16, 16). For example,
        // r = 0.75 gives +8.
        return new class_243(center.field_1352 + (random.method_43057() * 2.0F - 1.0F) * 16.0F,
                center.field_1351 + (random.method_43057() * 2.0F - 1.0F) * 16.0F,
                center.field_1350 + (random.method_43057() * 2.0F - 1.0F) * 16.0F);
    }

    private static boolean isGoodTarget(class_1937 level, class_243 target) {
        class_2338 pos = class_2338.method_49638(target);
        // The target block must be air, and at least one of the six directions must hit a non-air
        // block within 1 to 15 blocks, so points in wide open air are rejected.
        if (!level.method_8320(pos).method_26215()) {
            return false;
        } else {
            for (class_2350 direction : class_2350.values()) {
                for (int i = 1; i < 16; ++i) {
                    if (!level.method_8320(pos.method_10079(direction, i)).method_26215()) {
                        return true;
                    }
                }
            }

            return false;
        }
    }
}
