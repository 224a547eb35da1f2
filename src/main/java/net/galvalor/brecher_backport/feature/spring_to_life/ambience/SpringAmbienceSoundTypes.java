/*
 * Supplies the iron and quiet-grass sound groups, each built with two 1.0F factors and the break,
 * step, place, hit and fall sounds from SpringAmbienceContent.
 */
package net.galvalor.brecher_backport.feature.spring_to_life.ambience;

import net.minecraft.class_2498;

final class SpringAmbienceSoundTypes {
    private SpringAmbienceSoundTypes() {
    }

    static class_2498 iron() {
        return Holder.IRON;
    }

    static class_2498 quietGrass() {
        return Holder.QUIET_GRASS;
    }

    /**
     * Java initializes these fields only when Holder is first touched, on the first iron() or
     * quietGrass() call, so the holders' get() runs then; every later call returns that same
     * instance.
     */
    private static final class Holder {
        static final class_2498 IRON = new class_2498(1.0F, 1.0F,
                SpringAmbienceContent.IRON_BREAK.get(), SpringAmbienceContent.IRON_STEP.get(),
                SpringAmbienceContent.IRON_PLACE.get(), SpringAmbienceContent.IRON_HIT.get(),
                SpringAmbienceContent.IRON_FALL.get());
        static final class_2498 QUIET_GRASS = new class_2498(1.0F, 1.0F,
                SpringAmbienceContent.GRASS_BREAK.get(), SpringAmbienceContent.GRASS_STEP.get(),
                SpringAmbienceContent.GRASS_PLACE.get(), SpringAmbienceContent.GRASS_HIT.get(),
                SpringAmbienceContent.GRASS_FALL.get());
    }
}
