/*
 * Static mushroom placement rules. Survival rests only on class_2248.method_20044 at the support
 * position below. Spreading also needs method_22347 on the target, plus a light cap that a
 * field_25739-tagged support bypasses. The wall-post hook can turn a post on but never off.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.mushroom_placement;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3481;
import net.minecraft.class_4538;
import net.galvalor.brecher_backport.feature.FeatureState;

public final class MushroomPlacementBehavior {
    private MushroomPlacementBehavior() {
    }

    public static boolean canSurvive(class_4538 level, class_2338 pos) {
        return class_2248.method_20044(level, pos.method_10074(), class_2350.field_11036);
    }

    public static boolean canSpreadTo(class_4538 level, class_2338 pos) {
        if (!level.method_22347(pos)) {
            return false;
        }
        // Precedence reads tag || (light < 13 && canSurvive). A tagged support spreads at any
        // light, while any other support needs light 0 to 12, so at light 13 only tagged supports
        // pass.
        return level.method_8320(pos.method_10074()).method_26164(class_3481.field_25739)
                || level.method_22335(pos, 0) < 13 && canSurvive(level, pos);
    }

    public static boolean wallPostOverride(FeatureState states, class_2680 above, boolean original) {
        return original || states.isEnabled(MushroomPlacementRegistrar.FEATURE)
                && above.method_26164(MushroomPlacementRegistrar.WALL_POST_DELTA);
    }
}
