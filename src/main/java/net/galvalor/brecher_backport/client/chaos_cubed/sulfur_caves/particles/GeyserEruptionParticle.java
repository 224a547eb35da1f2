package net.galvalor.brecher_backport.client.chaos_cubed.sulfur_caves.particles;

import net.minecraft.class_2394;
import net.minecraft.class_310;
import net.minecraft.class_3999;
import net.minecraft.class_4184;
import net.minecraft.class_4588;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves.particles.GeyserBaseParticleOptions;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves.particles.GeyserParticleOptions;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves.particles.SulfurParticleContent;

/**
 * An invisible emitter for one geyser eruption, placed at the bottom centre of the water source.
 * Each tick it emits what {@link SulfurParticleMath#eruptionEmission} says: spray at the base, a
 * plume column per water block plus two, and a ring-shaped poof every tenth tick.
 */
final class GeyserEruptionParticle extends class_703 {
    private static final int LIFETIME = 40;
    /** The poof ring's speed before the water count adds to it. */
    private static final float POOF_IMPULSE = 0.15F;
    private static final float BASE_IMPULSE = 0.05F;

    private final int waterBlocks;

    private GeyserEruptionParticle(class_638 level, double x, double y, double z, int waterBlocks) {
        super(level, x, y, z, 0.0, 0.0, 0.0);
        this.waterBlocks = waterBlocks;
        this.field_3847 = LIFETIME;
    }

    @Override
    public void method_3070() {
        if (this.field_3866 >= this.field_3847) {
            this.method_3085();
            return;
        }
        SulfurParticleMath.EruptionEmission emission = SulfurParticleMath.eruptionEmission(this.field_3866, this.waterBlocks);
        for (int i = 0; i < emission.base(); i++) {
            double angle = this.field_3840.method_43058() * Math.PI * 2.0;
            float impulse = SulfurParticleMath.baseBurstImpulse(this.waterBlocks, BASE_IMPULSE);
            class_703 base = spawn(new GeyserBaseParticleOptions(SulfurParticleContent.geyserBase()),
                    this.field_3874, this.field_3854, this.field_3871,
                    Math.cos(angle) * impulse * 0.3, impulse, Math.sin(angle) * impulse * 0.3);
            if (base != null) {
                base.method_3087(SulfurParticleMath.baseSize(this.waterBlocks));
            }
        }
        for (int i = 0; i < emission.plume(); i++) {
            // Plume particles start anywhere in the source block's footprint.
            spawn(new GeyserParticleOptions(SulfurParticleContent.geyserPlume(), this.waterBlocks),
                    this.field_3874 + this.field_3840.method_43058() - 0.5, this.field_3854,
                    this.field_3871 + this.field_3840.method_43058() - 0.5, 0.0, 0.0, 0.0);
        }
        for (int i = 0; i < emission.poof(); i++) {
            // The poof is a flat ring: evenly spaced directions, all at the same speed.
            double angle = Math.PI * 2.0 * i / emission.poof();
            float impulse = SulfurParticleMath.baseBurstImpulse(this.waterBlocks, POOF_IMPULSE);
            spawn(new GeyserBaseParticleOptions(SulfurParticleContent.geyserPoof()),
                    this.field_3874, this.field_3854 + 0.1, this.field_3871,
                    Math.cos(angle) * impulse, 0.02, Math.sin(angle) * impulse);
        }
        this.field_3866++;
    }

    /** Goes through the particle manager so the new particle can still be adjusted. */
    private static class_703 spawn(class_2394 options, double x, double y, double z,
            double xSpeed, double ySpeed, double zSpeed) {
        return class_310.method_1551().field_1713.method_3056(options, x, y, z, xSpeed, ySpeed, zSpeed);
    }

    @Override
    public void method_3074(class_4588 vertices, class_4184 camera, float partialTick) {
        // The emitter itself is never drawn.
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17832;
    }

    static final class Provider implements class_707<GeyserParticleOptions> {
        @Override
        public class_703 method_3090(GeyserParticleOptions options, class_638 level, double x, double y, double z,
                double xSpeed, double ySpeed, double zSpeed) {
            return new GeyserEruptionParticle(level, x, y, z, options.waterBlocks());
        }
    }
}
