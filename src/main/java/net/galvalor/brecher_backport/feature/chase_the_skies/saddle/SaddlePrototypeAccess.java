package net.galvalor.brecher_backport.feature.chase_the_skies.saddle;

import net.minecraft.class_9323;

/** Bridge to a vanilla base item's prototype components. */
public interface SaddlePrototypeAccess {
    class_9323 brecherBackport$getPrototypeComponents();

    /**
     * Replaces the whole component map, so callers must pass a complete map.
     */
    void brecherBackport$setPrototypeComponents(class_9323 components);
}
