package net.galvalor.brecher_backport.client.particle;

import net.minecraft.class_2246;
import net.minecraft.class_2388;
import net.minecraft.class_2680;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;
import net.minecraft.class_727;

/**
 * Block-crumble particle factory. Creates a terrain particle for the given block state with no
 * initial velocity and a short random lifetime.
 */
public final class BlockCrumbleParticle {
    private BlockCrumbleParticle() {
    }

    /** Skips air, moving pistons and blocks that don't spawn terrain particles. */
    public static final class Provider implements class_707<class_2388> {
        @Override
        public class_703 method_3090(
                class_2388 options,
                class_638 level,
                double x,
                double y,
                double z,
                double xd,
                double yd,
                double zd) {
            class_2680 state = options.method_10278();
            if (state.method_26215() || state.method_27852(class_2246.field_10008) || !state.method_45475()) {
                return null;
            }

            class_727 particle = new class_727(level, x, y, z, xd, yd, zd, state);
            // The constructor is still passed the incoming xd, yd and zd, but this resets the
            // velocity so the particle starts at rest.
            particle.method_34753(0.0, 0.0, 0.0);
            // The +1 keeps the lifetime above zero when the random draw is 0, giving 1 to 10 for a
            // draw of 0 to 9.
            particle.method_3077(level.field_9229.method_43048(10) + 1);
            return particle;
        }
    }
}
