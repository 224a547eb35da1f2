package net.galvalor.brecher_backport.feature.tweaks.command_pack_b.swing;

import net.minecraft.class_1268;
import net.minecraft.class_1292;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.content.component.attack.SwingAnimation;
import net.galvalor.brecher_backport.platform.Services;

/** Enablement gate and packet synchronization entry points. */
public final class SwingAnimationController {
    private SwingAnimationController() {}

    /** Entry point for the {@code /swing} command, gated by its feature. */
    public static boolean swing(class_1309 entity, class_1268 hand, SwingAnimation animation) {
        if (!CommonInit.features().isEnabled("swing_command")) return false;
        return startAndSync(entity, hand, animation);
    }

    /** Entry point for spears, gated by the spears feature. */
    public static boolean swingSpear(class_1309 entity, class_1268 hand, SwingAnimation animation) {
        if (!CommonInit.features().isEnabled("spears")) return false;
        return startAndSync(entity, hand, animation);
    }

    private static boolean startAndSync(
            class_1309 entity, class_1268 hand, SwingAnimation animation) {
        // Entities without the access interface, and swings that refuse to start, return false
        // before anything is sent.
        if (!(entity instanceof SwingAnimationAccess access)
                || !access.brecherBackport$startSwing(hand, animation)) return false;
        // A payload goes out only when the entity's level is a class_3218. On any other level the
        // swing starts locally and nothing is sent.
        if (entity.method_37908() instanceof class_3218)
            Services.network().sendToTrackingAndSelf(entity,
                    new SwingAnimationPayload(entity.method_5628(), hand, animation));
        return true;
    }

    /** Starts a swing received from a payload without sending it on again. */
    public static boolean swingFromPayload(class_1309 entity, class_1268 hand, SwingAnimation animation) {
        // This never sends, so a swing received from a payload is not broadcast again.
        return entity instanceof SwingAnimationAccess access && access.brecherBackport$startSwing(hand, animation);
    }

    /** Shortens the duration for haste effects and lengthens it for mining fatigue. */
    public static int modifiedDuration(class_1309 entity, int duration) {
        int result = duration;
        // Example: duration 6 with method_5575 returning 1 gives 6 - (1 + 1) = 4. Without that, a
        // field_5901 amplifier of 0 gives 6 + 2 = 8.
        if (class_1292.method_5576(entity))
            result -= 1 + class_1292.method_5575(entity);
        else if (entity.method_6059(class_1294.field_5901))
            result += (1 + entity.method_6112(class_1294.field_5901).method_5578()) * 2;
        // The result is floored at 1. For example, 2 - (1 + 2) = -1 becomes 1.
        return Math.max(1, result);
    }
}
