package net.galvalor.brecher_backport.content.particle;

import net.minecraft.class_2396;
import net.minecraft.class_2400;

/**
 * A simple particle type without options.
 */
public final class BackportParticleType extends class_2400 {
    public BackportParticleType(boolean overrideLimiter) {
        super(overrideLimiter);
    }

    /** Delegates to the superclass and widens the result to a plain particle type. */
    @Override
    public class_2396 method_10295() {
        // This returns the superclass's method_29140 result, cast to class_2396; the cast throws
        // if that result is not one.
        return (class_2396) super.method_29140();
    }
}
