/*
 * Builds custom sound types from the registered Spring flora sound holders. Each call runs get on
 * those holders, so it only works after the sounds have been registered.
 */
package net.galvalor.brecher_backport.feature.spring_to_life.flora;

import net.minecraft.class_2498;
import net.minecraft.class_3417;

final class SpringFloraSoundTypes {
    private SpringFloraSoundTypes() {
    }

    static class_2498 leafLitter() {
        // Volume and pitch are both 1.0, and all five slots use the leaf litter sounds.
        return new class_2498(1.0F, 1.0F, SpringFloraContent.LEAF_LITTER_BREAK.get(),
                SpringFloraContent.LEAF_LITTER_STEP.get(), SpringFloraContent.LEAF_LITTER_PLACE.get(),
                SpringFloraContent.LEAF_LITTER_HIT.get(), SpringFloraContent.LEAF_LITTER_FALL.get());
    }

    static class_2498 cactusFlower() {
        // Only break and place use cactus flower sounds; the step, hit and fall slots reuse one
        // stock sound.
        return new class_2498(1.0F, 1.0F, SpringFloraContent.CACTUS_FLOWER_BREAK.get(),
                class_3417.field_42593, SpringFloraContent.CACTUS_FLOWER_PLACE.get(),
                class_3417.field_42593, class_3417.field_42593);
    }
}
