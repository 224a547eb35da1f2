package net.galvalor.brecher_backport.client.wilderness_bound;

import net.minecraft.class_2400;
import net.minecraft.class_3532;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

/**
 * A poplar leaf falling from poplar leaves. Poplar leaves are not tinted, so the sprite carries
 * the colour; the leaf flutters down faster than tinted leaves and settles briefly on the ground.
 */
public final class PoplarLeavesParticle extends class_4003 {
    private static final int LIFETIME = 240;
    private static final int GROUND_TICKS = 20;

    private final float flutterPhase;
    private final float spin;
    private int groundTicks;

    private PoplarLeavesParticle(class_638 level, double x, double y, double z, class_4002 sprites) {
        super(level, x, y, z, 0.0, 0.0, 0.0);
        this.field_3847 = LIFETIME;
        this.field_3844 = 0.01F;
        this.field_28786 = 1.0F;
        this.flutterPhase = this.field_3840.method_43057() * (float) Math.PI * 2.0F;
        this.spin = (this.field_3840.method_43057() - 0.5F) * 0.2F;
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
            this.field_3869 = Math.max(this.field_3869 - this.field_3844, -0.1);
            // The flutter runs twice as fast as the tinted leaves' sway, which suits the small
            // poplar leaf.
            float flutter = class_3532.method_15374(this.field_3866 * 0.2F + this.flutterPhase) * 0.025F;
            this.field_3852 = flutter;
            this.field_3850 = class_3532.method_15362(this.field_3866 * 0.2F + this.flutterPhase) * 0.01F;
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
