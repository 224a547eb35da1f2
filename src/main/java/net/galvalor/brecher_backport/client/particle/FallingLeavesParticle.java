package net.galvalor.brecher_backport.client.particle;

import net.minecraft.class_3532;
import net.minecraft.class_4002;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;
import net.galvalor.brecher_backport.content.particle.TintedLeavesParticleOption;

/**
 * A leaf falling from tinted leaves: it drops slowly, sways from side to side and spins, in the
 * leaves' foliage colour carried by the option. On the ground it lies still for a moment, then
 * goes.
 */
public final class FallingLeavesParticle extends DriftingLeafParticle {
    private FallingLeavesParticle(class_638 level, double x, double y, double z, int color, class_4002 sprites) {
        super(level, x, y, z, sprites, 300, 0.0075F, 0.1F, 0.08);
        this.method_3084((color >> 16 & 0xFF) / 255.0F, (color >> 8 & 0xFF) / 255.0F, (color & 0xFF) / 255.0F);
    }

    @Override
    protected void drift() {
        // A gentle sine across x and z.
        float sway = class_3532.method_15374(this.field_3866 * 0.1F + this.driftPhase) * 0.02F;
        this.field_3852 = sway;
        this.field_3850 = sway * 0.5F;
    }

    /** Holds the leaf sprite set; the colour comes with each option. */
    public static final class Provider implements class_707<TintedLeavesParticleOption> {
        private final class_4002 sprites;

        public Provider(class_4002 sprites) {
            this.sprites = sprites;
        }

        @Override
        public class_703 method_3090(TintedLeavesParticleOption option, class_638 level, double x, double y, double z,
                double xSpeed, double ySpeed, double zSpeed) {
            return new FallingLeavesParticle(level, x, y, z, option.color(), this.sprites);
        }
    }
}
