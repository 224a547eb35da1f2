package net.galvalor.brecher_backport.client.wilderness_bound;

import net.minecraft.class_2400;
import net.minecraft.class_3532;
import net.minecraft.class_4002;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;
import net.galvalor.brecher_backport.client.particle.DriftingLeafParticle;

/**
 * A poplar leaf falling from poplar leaves. Poplar leaves are not tinted, so the sprite carries
 * the colour; the leaf flutters down faster than tinted leaves and settles briefly on the ground.
 */
public final class PoplarLeavesParticle extends DriftingLeafParticle {
    private PoplarLeavesParticle(class_638 level, double x, double y, double z, class_4002 sprites) {
        super(level, x, y, z, sprites, 240, 0.01F, 0.2F, 0.1);
    }

    @Override
    protected void drift() {
        // The flutter runs twice as fast as the tinted leaves' sway, which suits the small
        // poplar leaf.
        float angle = this.field_3866 * 0.2F + this.driftPhase;
        this.field_3852 = class_3532.method_15374(angle) * 0.025F;
        this.field_3850 = class_3532.method_15362(angle) * 0.01F;
    }

    /** Holds the poplar leaf sprite set. */
    public static final class Provider implements class_707<class_2400> {
        private final class_4002 sprites;

        public Provider(class_4002 sprites) {
            this.sprites = sprites;
        }

        @Override
        public class_703 method_3090(class_2400 type, class_638 level, double x, double y, double z,
                double xSpeed, double ySpeed, double zSpeed) {
            return new PoplarLeavesParticle(level, x, y, z, this.sprites);
        }
    }
}
