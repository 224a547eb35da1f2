/*
 * Spawns a stationary particle that shows a randomly placed window of one sprite. The provider
 * drops its speed arguments. The constructor fixes the sprite and two random offsets once, and the
 * four UV overrides read those offsets on every call.
 */
package net.galvalor.brecher_backport.client.chaos_cubed.sulfur_cube;

import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

public final class SulfurCubeGooParticle extends class_4003 {
    /**
     * Each offset is drawn once in the range 0 to 3 and then stays fixed, so the window does not
     * move during the particle's life.
     */
    private final float uOffset;
    private final float vOffset;

    private SulfurCubeGooParticle(class_638 level, double x, double y, double z, class_4002 sprites) {
        // Zero velocity is passed here because the provider's speeds never reach this constructor.
        super(level, x, y, z, 0.0, 0.0, 0.0);
        this.method_18141(sprites.method_18138(0, 1));
        this.field_3844 = 1.0F;
        this.field_17867 = this.field_17867 * 0.5F;
        this.uOffset = this.field_3840.method_43057() * 3.0F;
        this.vOffset = this.field_3840.method_43057() * 3.0F;
    }

    @Override
    protected float method_18133() {
        // Each pair of edges is a quarter apart, so with uOffset 1.2 this returns the sprite value
        // at 0.55 and the next method returns the value at 0.3.
        return this.field_17886.method_4580((this.uOffset + 1.0F) / 4.0F);
    }

    @Override
    protected float method_18134() {
        return this.field_17886.method_4580(this.uOffset / 4.0F);
    }

    @Override
    protected float method_18135() {
        return this.field_17886.method_4570(this.vOffset / 4.0F);
    }

    @Override
    protected float method_18136() {
        return this.field_17886.method_4570((this.vOffset + 1.0F) / 4.0F);
    }

    public class_3999 method_18122() {
        return class_3999.field_17828;
    }

    public static final class Provider implements class_707<class_2400> {
        private final class_4002 sprites;

        public Provider(class_4002 sprites) {
            this.sprites = sprites;
        }

        @Override
        public class_703 method_3090(class_2400 type, class_638 level, double x, double y, double z, double xSpeed, double ySpeed,
                double zSpeed) {
            return new SulfurCubeGooParticle(level, x, y, z, this.sprites);
        }
    }
}
