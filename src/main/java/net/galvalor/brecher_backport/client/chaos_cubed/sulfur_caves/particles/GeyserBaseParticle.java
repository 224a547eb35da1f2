/*
 * The Provider builds every particle with the same sprite set and passes the emitter's position
 * and speed straight through. Each tick, the base class moves the particle first; then it picks
 * the sprite for its current age and sets the alpha from the share of life left.
 */
package net.galvalor.brecher_backport.client.chaos_cubed.sulfur_caves.particles;

import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves.particles.GeyserBaseParticleOptions;

/**
 * Spray at a geyser's foot, also used for the poof ring: it leaves with the speed the emitter
 * gives it, slows quickly in the water-laden air, and walks through its sprites as it fades.
 */
final class GeyserBaseParticle extends class_4003 {
    private final class_4002 sprites;

    private GeyserBaseParticle(class_638 level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed,
            class_4002 sprites) {
        // Speed goes in as zero and is set just below, so the emitter's impulse is used exactly as
        // given.
        super(level, x, y, z, 0.0, 0.0, 0.0);
        this.field_3852 = xSpeed;
        this.field_3869 = ySpeed;
        this.field_3850 = zSpeed;
        // Each tick keeps 0.8 of the speed, so after five ticks about a third of it remains (0.8^5
        // ≈ 0.33).
        this.field_28786 = 0.8F;
        this.field_3844 = 0.05F;
        // The lifetime is 10 to 19 ticks.
        this.field_3847 = 10 + this.field_3840.method_43048(10);
        this.sprites = sprites;
        this.method_18142(sprites);
    }

    @Override
    public void method_3070() {
        super.method_3070();
        this.method_18142(this.sprites);
        // Alpha falls linearly with age: at age 5 of a 10-tick life it is 0.5, and it nears 0 at
        // the end.
        this.field_3841 = 1.0F - this.field_3866 / (float) this.field_3847;
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17829;
    }

    static final class Provider implements class_707<GeyserBaseParticleOptions> {
        private final class_4002 sprites;

        Provider(class_4002 sprites) {
            this.sprites = sprites;
        }

        @Override
        public class_703 method_3090(GeyserBaseParticleOptions options, class_638 level, double x, double y, double z,
                double xSpeed, double ySpeed, double zSpeed) {
            return new GeyserBaseParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, this.sprites);
        }
    }
}
