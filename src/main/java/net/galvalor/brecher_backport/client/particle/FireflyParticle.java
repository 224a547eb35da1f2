package net.galvalor.brecher_backport.client.particle;

import net.minecraft.class_2400;
import net.minecraft.class_3532;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

/**
 * A firefly around a firefly bush: it wanders slowly, glows at full brightness whatever the light
 * around it, and fades in and out so it never pops.
 */
public final class FireflyParticle extends class_4003 {
    /** Share of the lifetime spent fading in, and again fading out. */
    private static final float FADE = 0.3F;
    private static final int FULL_BRIGHT = 15728880;

    private FireflyParticle(class_638 level, double x, double y, double z, class_4002 sprites) {
        super(level, x, y, z, 0.0, 0.0, 0.0);
        this.field_3852 = (this.field_3840.method_43057() - 0.5F) * 0.02F;
        this.field_3869 = (this.field_3840.method_43057() - 0.5F) * 0.01F;
        this.field_3850 = (this.field_3840.method_43057() - 0.5F) * 0.02F;
        this.field_3844 = 0.0F;
        this.field_28786 = 0.96F;
        this.field_17867 *= 0.75F;
        this.field_3847 = 200 + this.field_3840.method_43048(100);
        this.field_3841 = 0.0F;
        this.method_18140(sprites);
    }

    @Override
    public void method_3070() {
        super.method_3070();
        // Every few ticks the firefly picks a small new heading, which reads as wandering.
        if (this.field_3866 % 20 == 0) {
            this.field_3852 += (this.field_3840.method_43057() - 0.5F) * 0.01F;
            this.field_3869 += (this.field_3840.method_43057() - 0.5F) * 0.005F;
            this.field_3850 += (this.field_3840.method_43057() - 0.5F) * 0.01F;
        }
        this.field_3841 = alpha(this.field_3866 / (float) this.field_3847);
    }

    static float alpha(float lifeProgress) {
        if (lifeProgress < FADE) {
            return lifeProgress / FADE;
        }
        if (lifeProgress > 1.0F - FADE) {
            return class_3532.method_15363((1.0F - lifeProgress) / FADE, 0.0F, 1.0F);
        }
        return 1.0F;
    }

    @Override
    public int method_3068(float partialTick) {
        return FULL_BRIGHT;
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17829;
    }

    /** Holds the firefly sprite set. */
    public static final class Provider implements class_707<class_2400> {
        private final class_4002 sprites;

        public Provider(class_4002 sprites) {
            this.sprites = sprites;
        }

        @Override
        public class_703 method_3090(class_2400 type, class_638 level, double x, double y, double z,
                double xSpeed, double ySpeed, double zSpeed) {
            return new FireflyParticle(level, x, y, z, this.sprites);
        }
    }
}
