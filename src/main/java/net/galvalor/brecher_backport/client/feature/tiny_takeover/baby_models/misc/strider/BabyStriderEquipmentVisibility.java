/*
 * Decides whether a strider's saddle is hidden: only while the misc baby model feature is on and
 * method_6109 is true. The entity overload also requires type field_23214 and a class_4985
 * instance before checking those.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.misc.strider;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_4985;

public final class BabyStriderEquipmentVisibility {
    private BabyStriderEquipmentVisibility() {
    }

    public static boolean hidesSaddle(class_1297 entity) {
        return entity.method_5864() == class_1299.field_23214
                && entity instanceof class_4985 strider
                && hidesSaddle(BabyStriderTextures.enabled(), strider.method_6109());
    }

    public static boolean hidesSaddle(class_4985 strider) {
        return hidesSaddle(BabyStriderTextures.enabled(), strider.method_6109());
    }

    static boolean hidesSaddle(boolean enabled, boolean baby) {
        return enabled && baby;
    }
}
