package net.galvalor.brecher_backport.client.chaos_cubed.sulfur_caves.particles;

import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves.particles.GeyserParticleOptions;

/**
 * One particle of a geyser's water column. It is shot up with the propulsion for its water count,
 * loses speed linearly as it nears the plume's height, then falls back and fades.
 */
final class GeyserPlumeParticle extends class_4003 {
    /** The propulsion is in blocks per second; particles move per tick. */
    private static final float TICKS_PER_SECOND = 20.0F;

    private final class_4002 sprites;
    private final double startY;
    private final double maxY;
    private final float initialSpeed;
    private boolean falling;

    private GeyserPlumeParticle(class_638 level, double x, double y, double z, int waterBlocks, class_4002 sprites) {
        super(level, x, y, z, 0.0, 0.0, 0.0);
        int plumeHeight = SulfurParticleMath.plumeHeight(waterBlocks);
        this.startY = y;
        this.maxY = y + plumeHeight;
        this.initialSpeed = SulfurParticleMath.plumeInitialPropulsion(waterBlocks, plumeHeight) / TICKS_PER_SECOND;
        this.field_3869 = this.initialSpeed;
        this.field_3844 = 0.0F;
        this.field_28786 = 1.0F;
        this.field_3847 = 40 + this.field_3840.method_43048(20);
        this.field_17867 *= 2.0F;
        this.sprites = sprites;
        this.method_18142(sprites);
    }

    @Override
    public void method_3070() {
        if (!this.falling) {
            double progress = SulfurParticleMath.plumeLinearProgress(this.field_3854, this.startY, this.maxY);
            // A small floor keeps the particle moving until it actually reaches the top.
            this.field_3869 = Math.max(0.02, this.initialSpeed * (1.0 - progress));
            if (progress >= 1.0) {
                this.falling = true;
                this.field_3844 = 0.04F;
                this.field_3869 = 0.0;
            }
        }
        super.method_3070();
        this.method_18142(this.sprites);
        if (this.falling) {
            this.field_3841 = Math.max(0.0F, this.field_3841 - 0.05F);
            if (this.field_3841 <= 0.0F) {
                this.method_3085();
            }
        }
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17829;
    }

    static final class Provider implements class_707<GeyserParticleOptions> {
        private final class_4002 sprites;

        Provider(class_4002 sprites) {
            this.sprites = sprites;
        }

        @Override
        public class_703 method_3090(GeyserParticleOptions options, class_638 level, double x, double y, double z,
                double xSpeed, double ySpeed, double zSpeed) {
            return new GeyserPlumeParticle(level, x, y, z, options.waterBlocks(), this.sprites);
        }
    }
}
