/*
 * The Provider passes the spawner's speed and its shared sprite set to the constructor, which
 * fixes the lifetime, the fade start and a random start size. Each tick runs the base movement
 * first and stops there once the lifetime is reached. Otherwise it picks the sprite for the
 * current age and enlarges the puff. Past the fade start it also lowers the alpha through
 * SulfurParticleMath.noxiousGasAlpha.
 */
package net.galvalor.brecher_backport.client.chaos_cubed.sulfur_caves.particles;

import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

/**
 * One puff of noxious gas. It drifts with the speed it was given, grows a little, walks through
 * its sprite set with age and fades out over its last part of life.
 */
final class NoxiousGasParticle extends class_4003 {
    /** The fade starts after this share of the lifetime. */
    private static final float FADE_START_SHARE = 0.6F;

    private final class_4002 sprites;
    private final float fadeStart;
    private final float startScale;

    private NoxiousGasParticle(class_638 level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed,
            class_4002 sprites) {
        super(level, x, y, z, 0.0, 0.0, 0.0);
        this.field_3852 = xSpeed;
        this.field_3869 = ySpeed;
        this.field_3850 = zSpeed;
        // Negative gravity makes the puff rise slowly on its own.
        this.field_3844 = -0.002F;
        // Each tick keeps 0.92 of the speed, so the spawn drift dies away gradually.
        this.field_28786 = 0.92F;
        // The lifetime is 60 to 99 ticks; for example, 80 gives a fade start of 48.
        this.field_3847 = 60 + this.field_3840.method_43048(40);
        this.fadeStart = this.field_3847 * FADE_START_SHARE;
        // The start size is 2 to 3 times the default.
        this.startScale = this.field_17867 * (2.0F + this.field_3840.method_43057());
        this.field_17867 = this.startScale;
        this.sprites = sprites;
        this.method_18142(sprites);
    }

    @Override
    public void method_3070() {
        super.method_3070();
        // A particle that has reached its lifetime is finished, so the sprite, size and alpha
        // updates are skipped.
        if (this.field_3866 >= this.field_3847) {
            return;
        }
        this.method_18142(this.sprites);
        // The size grows linearly toward 1.5 times the start size: at age 40 of 80 it is 1.25
        // times.
        this.field_17867 = this.startScale * (1.0F + 0.5F * this.field_3866 / this.field_3847);
        if (this.field_3866 > this.fadeStart) {
            // The helper receives the fade length in ticks (80 - 48 = 32), the fade start and the
            // age; a negative result is clamped to 0.
            this.field_3841 = Math.max(0.0F,
                    SulfurParticleMath.noxiousGasAlpha(this.field_3847 - (int) this.fadeStart, this.fadeStart, this.field_3866));
        }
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
            return new NoxiousGasParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, this.sprites);
        }
    }
}
