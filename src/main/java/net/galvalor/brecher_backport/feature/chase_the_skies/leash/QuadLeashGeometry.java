/*
 * Decides which entities take part in four-point leashes and computes their four corner offsets.
 * MobLeashBehavior.tick uses quad mode only when supportsAsHolder holds for the holder and
 * supportsAsLeashee for the leashee. An active BackportedLeashProfile can make an entity a quad
 * holder and supply its own offsets.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.leash;

import net.minecraft.class_1297;
import net.minecraft.class_1492;
import net.minecraft.class_1496;
import net.minecraft.class_1501;
import net.minecraft.class_1507;
import net.minecraft.class_1571;
import net.minecraft.class_1690;
import net.minecraft.class_243;
import net.minecraft.class_7689;
import net.minecraft.class_8153;

public final class QuadLeashGeometry {
    private QuadLeashGeometry() {}
    public static boolean supportsAsHolder(class_1297 entity) { return (Object) entity instanceof class_1571 || entity instanceof BackportedLeashProfile profile && profile.brecherBackport$isLeashProfileActive() && profile.brecherBackport$supportsQuadLeashAsHolder(); }
    public static boolean supportsAsLeashee(class_1297 entity) { return entity instanceof class_1690 || (Object) entity instanceof class_8153 || entity instanceof class_1496 horse && !(horse instanceof class_1501); }

    /**
     * Checks run in order and the first match wins; any other entity gets the last set.
     */
    public static class_243[] leasheeOffsets(class_1297 entity) {
        if (entity instanceof class_1690) return createOffsets(entity, 0.0, 0.64, 0.382, 0.88);
        if ((Object) entity instanceof class_8153) return createOffsets(entity, -0.01, 0.63, 0.38, 1.15);
        if (entity instanceof class_7689) return createOffsets(entity, 0.02, 0.48, 0.25, 0.82);
        if (entity instanceof class_1507 || (Object) entity instanceof class_1492) return createOffsets(entity, 0.04, 0.41, 0.18, 0.73);
        return createOffsets(entity, 0.04, 0.52, 0.23, 0.87);
    }

    public static class_243[] holderOffsets(class_1297 entity) {
        if (entity instanceof BackportedLeashProfile profile && profile.brecherBackport$isLeashProfileActive() && profile.brecherBackport$supportsQuadLeashAsHolder()) return profile.brecherBackport$quadLeashHolderOffsets();
        return createOffsets(entity, 0.0, 0.5, 0.5, 0.0);
    }

    /**
     * Corners come in the same sign order as SHARED_QUAD_ATTACHMENT_POINTS, with horizontal values
     * scaled by width and the vertical one by height. Example: width 2 and height 1 with (0, 0.5,
     * 0.5, 0) give (-1, 0, 1), (-1, 0, -1), (1, 0, -1) and (1, 0, 1).
     */
    public static class_243[] createOffsets(class_1297 entity, double forwardOffset, double frontBackOffset, double leftRightOffset, double verticalOffset) {
        float width = entity.method_17681(); double forward = forwardOffset * width; double frontBack = frontBackOffset * width; double leftRight = leftRightOffset * width; double vertical = verticalOffset * entity.method_17682();
        return new class_243[] { new class_243(-leftRight, vertical, frontBack + forward), new class_243(-leftRight, vertical, -frontBack + forward), new class_243(leftRight, vertical, -frontBack + forward), new class_243(leftRight, vertical, frontBack + forward) };
    }
}
