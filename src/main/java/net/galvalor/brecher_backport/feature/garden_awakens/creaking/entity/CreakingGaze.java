/*
 * Tests whether a player is watching a creaking. A head-slot item in the disguise tag counts as a
 * disguise. isLookingAt tries each given height on the creaking's vertical axis and accepts the
 * first target inside the player's view cone that an eye-to-target block raycast can reach.
 */
package net.galvalor.brecher_backport.feature.garden_awakens.creaking.entity;

import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3959;

final class CreakingGaze {
    private CreakingGaze() {
    }

    static boolean isDisguised(class_1657 player) {
        return isDisguised(player.method_6118(class_1304.field_6169));
    }

    static boolean isDisguised(class_1799 headItem) {
        return headItem.method_31573(Creaking.GAZE_DISGUISE_EQUIPMENT);
    }

    static boolean isLookingAt(
        Creaking creaking,
        class_1657 player,
        double coneSize,
        boolean adjustForDistance,
        boolean seeThroughTransparentBlocks,
        double... gazeHeights
    ) {
        class_243 look = player.method_5828(1.0F).method_1029();
        class_243 eye = player.method_33571();
        for (double gazeHeight : gazeHeights) {
            class_243 target = new class_243(creaking.method_23317(), gazeHeight, creaking.method_23321());
            class_243 direction = target.method_1020(eye);
            direction.method_1033();
            if (isInsideCone(look, direction, coneSize, adjustForDistance)
                && hasLineOfSight(player, eye, target, seeThroughTransparentBlocks)) {
                return true;
            }
        }
        return false;
    }

    static boolean isInsideCone(class_243 look, class_243 direction, double coneSize, boolean adjustForDistance) {
        double distance = direction.method_1033();
        // Both vectors are normalized, so the test compares the cosine of the angle. coneSize 0.5
        // gives threshold 0.5, about 60 degrees. With adjustForDistance at distance 10, the
        // threshold becomes 0.95, which narrows the cone for far targets.
        double threshold = 1.0 - coneSize / (adjustForDistance ? distance : 1.0);
        return look.method_1029().method_1026(direction.method_1029()) > threshold;
    }

    private static boolean hasLineOfSight(class_1657 player, class_243 eye, class_243 target, boolean seeThroughTransparentBlocks) {
        // Transparent-block mode selects shape type field_23142 instead of field_17558. Sight
        // counts only when the raycast result type is field_1333, the no-hit type.
        class_3959.class_3960 blockMode = seeThroughTransparentBlocks
            ? class_3959.class_3960.field_23142
            : class_3959.class_3960.field_17558;
        return player.method_37908().method_17742(
            new class_3959(eye, target, blockMode, class_3959.class_242.field_1348, player)
        ).method_17783() == class_239.class_240.field_1333;
    }
}
