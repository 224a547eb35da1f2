/*
 * The Provider ignores the spawner's speed, so each bubble begins at rest. The constructor draws a
 * random size, lifetime, wobble phase and fixed sprite. Each tick applies the base movement, where
 * negative gravity lifts the bubble, and then nudges its horizontal speed by a sine of its age.
 */
package net.galvalor.brecher_backport.client.chaos_cubed.sulfur_caves.particles;

import net.minecraft.class_2400;
import net.minecraft.class_3532;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

/**
 * A bubble rising from potent sulfur: it starts at rest, floats up with a slight wobble and pops
 * when its short life is over.
 */
final class SulfurBubbleParticle extends class_4003 {
    private final float wobblePhase;

    private SulfurBubbleParticle(class_638 level, double x, double y, double z, class_4002 sprites) {
        super(level, x, y, z, 0.0, 0.0, 0.0);
        this.field_3852 = 0.0;
        this.field_3869 = 0.0;
        this.field_3850 = 0.0;
        // Negative gravity is the only upward push, and the 0.85 drag keeps the climb slow.
        this.field_3844 = -0.02F;
        this.field_28786 = 0.85F;
        // The size is 0.6 to 1.0 times the default.
        this.field_17867 *= 0.6F + this.field_3840.method_43057() * 0.4F;
        // The lifetime is 12 to 23 ticks.
        this.field_3847 = 12 + this.field_3840.method_43048(12);
        // A random phase keeps bubbles spawned together from wobbling in step.
        this.wobblePhase = this.field_3840.method_43057() * (float) Math.PI * 2.0F;
        // One sprite is chosen at creation; unlike the geyser and gas particles, it is never
        // changed with age.
        this.method_18140(sprites);
    }

    @Override
    public void method_3070() {
        super.method_3070();
        // Sine of age at 0.6 radians per tick gives a period of about 10.5 ticks (2π/0.6) with an
        // amplitude of 0.01.
        float wobble = class_3532.method_15374(this.field_3866 * 0.6F + this.wobblePhase) * 0.01F;
        this.field_3852 += wobble;
        // X and z receive opposite pushes, so the bubble sways along a diagonal.
        this.field_3850 -= wobble;
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17829;
    }

    static final class Provider implements class_707<class_2400> {
        private final class_4002 sprites;

        Provider(class_4002 sprites) {
            this.sprites = sprites;
        }

        @Override
        public class_703 method_3090(class_2400 type, class_638 level, double x, double y, double z,
                double xSpeed, double ySpeed, double zSpeed) {
            return new SulfurBubbleParticle(level, x, y, z, this.sprites);
        }
    }
}
