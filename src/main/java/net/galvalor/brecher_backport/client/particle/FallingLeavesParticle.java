package net.galvalor.brecher_backport.client.particle;

import net.minecraft.class_3532;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;
import net.galvalor.brecher_backport.content.particle.TintedLeavesParticleOption;

/**
 * A leaf falling from tinted leaves: it drops slowly, sways from side to side and spins, in the
 * leaves' foliage colour carried by the option. On the ground it lies still for a moment, then
 * goes.
 */
public final class FallingLeavesParticle extends class_4003 {
    private static final int LIFETIME = 300;
    private static final int GROUND_TICKS = 20;

    private final float swayPhase;
    private final float spin;
    private int groundTicks;

    private FallingLeavesParticle(class_638 level, double x, double y, double z, int color, class_4002 sprites) {
        super(level, x, y, z, 0.0, 0.0, 0.0);
        this.method_3084((color >> 16 & 0xFF) / 255.0F, (color >> 8 & 0xFF) / 255.0F, (color & 0xFF) / 255.0F);
        this.field_3847 = LIFETIME;
        this.field_3844 = 0.0075F;
        this.field_28786 = 1.0F;
        this.swayPhase = this.field_3840.method_43057() * (float) Math.PI * 2.0F;
        this.spin = (this.field_3840.method_43057() - 0.5F) * 0.1F;
        this.field_3839 = this.field_3840.method_43057() * (float) Math.PI * 2.0F;
        this.method_18141(sprites.method_18139(this.field_3840));
    }

    @Override
    public void method_3070() {
        this.field_3858 = this.field_3874;
        this.field_3838 = this.field_3854;
        this.field_3856 = this.field_3871;
        if (this.field_3866++ >= this.field_3847 || this.field_3845 && ++this.groundTicks > GROUND_TICKS) {
            this.method_3085();
            return;
        }
        this.field_3857 = this.field_3839;
        if (!this.field_3845) {
            // Gravity is capped so the leaf drifts instead of dropping, and the sway is a gentle
            // sine across x and z.
            this.field_3869 = Math.max(this.field_3869 - this.field_3844, -0.08);
            float sway = class_3532.method_15374(this.field_3866 * 0.1F + this.swayPhase) * 0.02F;
            this.field_3852 = sway;
            this.field_3850 = sway * 0.5F;
            this.field_3839 += this.spin;
        } else {
            this.field_3852 = 0.0;
            this.field_3869 = 0.0;
            this.field_3850 = 0.0;
        }
        this.method_3069(this.field_3852, this.field_3869, this.field_3850);
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17828;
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
