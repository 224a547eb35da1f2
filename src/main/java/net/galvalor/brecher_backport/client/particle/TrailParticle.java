package net.galvalor.brecher_backport.client.particle;

import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;
import net.galvalor.brecher_backport.content.particle.TrailParticleOption;

/**
 * The eyeblossom trail: a speck that flies from where it spawns to the option's target in exactly
 * the option's duration, drawn in the option's colour.
 */
public final class TrailParticle extends class_4003 {
    private final class_243 start;
    private final class_243 target;

    private TrailParticle(class_638 level, double x, double y, double z, TrailParticleOption option, class_4002 sprites) {
        super(level, x, y, z, 0.0, 0.0, 0.0);
        this.start = new class_243(x, y, z);
        this.target = option.target();
        // A zero duration would never move; one tick is the shortest flight.
        this.field_3847 = Math.max(1, option.duration());
        int color = option.color();
        this.method_3084((color >> 16 & 0xFF) / 255.0F, (color >> 8 & 0xFF) / 255.0F, (color & 0xFF) / 255.0F);
        this.field_17867 = 0.26F;
        this.field_3844 = 0.0F;
        this.method_18140(sprites);
    }

    @Override
    public void method_3070() {
        this.field_3858 = this.field_3874;
        this.field_3838 = this.field_3854;
        this.field_3856 = this.field_3871;
        if (this.field_3866++ >= this.field_3847) {
            this.method_3085();
            return;
        }
        // Position is set, not integrated, so the particle lands on the target whatever its
        // duration; the ease-out slows it as it arrives.
        float progress = this.field_3866 / (float) this.field_3847;
        float eased = 1.0F - (1.0F - progress) * (1.0F - progress);
        this.field_3874 = class_3532.method_16436(eased, this.start.field_1352, this.target.field_1352);
        this.field_3854 = class_3532.method_16436(eased, this.start.field_1351, this.target.field_1351);
        this.field_3871 = class_3532.method_16436(eased, this.start.field_1350, this.target.field_1350);
        // The last quarter of the flight fades out.
        this.field_3841 = progress < 0.75F ? 1.0F : 1.0F - (progress - 0.75F) / 0.25F;
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17829;
    }

    /** Holds the sprite set of the trail type; one particle per request. */
    public static final class Provider implements class_707<TrailParticleOption> {
        private final class_4002 sprites;

        public Provider(class_4002 sprites) {
            this.sprites = sprites;
        }

        @Override
        public class_703 method_3090(TrailParticleOption option, class_638 level, double x, double y, double z,
                double xSpeed, double ySpeed, double zSpeed) {
            return new TrailParticle(level, x, y, z, option, this.sprites);
        }
    }
}
