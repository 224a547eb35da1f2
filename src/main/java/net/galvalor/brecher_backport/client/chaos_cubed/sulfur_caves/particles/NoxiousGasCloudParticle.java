package net.galvalor.brecher_backport.client.chaos_cubed.sulfur_caves.particles;

import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4184;
import net.minecraft.class_4588;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves.particles.SulfurParticleContent;

/**
 * An invisible emitter that lets a cloud of noxious gas seep out around its position for a while:
 * a few slow puffs every tick, spread over a block and a half.
 */
final class NoxiousGasCloudParticle extends class_703 {
    private static final int LIFETIME = 20;
    private static final int PUFFS_PER_TICK = 2;
    private static final double SPREAD = 0.75;

    private NoxiousGasCloudParticle(class_638 level, double x, double y, double z) {
        super(level, x, y, z, 0.0, 0.0, 0.0);
        this.field_3847 = LIFETIME;
    }

    @Override
    public void method_3070() {
        if (this.field_3866++ >= this.field_3847) {
            this.method_3085();
            return;
        }
        for (int puff = 0; puff < PUFFS_PER_TICK; puff++) {
            double x = this.field_3874 + (this.field_3840.method_43058() * 2.0 - 1.0) * SPREAD;
            double y = this.field_3854 + this.field_3840.method_43058() * 0.5;
            double z = this.field_3871 + (this.field_3840.method_43058() * 2.0 - 1.0) * SPREAD;
            this.field_3851.method_8406(SulfurParticleContent.noxiousGas(), x, y, z,
                    (this.field_3840.method_43058() - 0.5) * 0.02, 0.01 + this.field_3840.method_43058() * 0.01,
                    (this.field_3840.method_43058() - 0.5) * 0.02);
        }
    }

    @Override
    public void method_3074(class_4588 vertices, class_4184 camera, float partialTick) {
        // Nothing of its own is drawn; only the puffs it spawns are visible.
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17832;
    }

    static final class Provider implements class_707<class_2400> {
        @Override
        public class_703 method_3090(class_2400 type, class_638 level, double x, double y, double z,
                double xSpeed, double ySpeed, double zSpeed) {
            return new NoxiousGasCloudParticle(level, x, y, z);
        }
    }
}
