/*
 * Hands out a particle provider for each sulfur-cave particle type, passing the sprite set to
 * those that take one. installPotentSulfurEmitter registers an emitter with PotentSulfurVisuals.
 * That emitter turns the bubble, gas-cloud and geyser callbacks into particles added to the given
 * level, each with zero velocity.
 */
package net.galvalor.brecher_backport.client.chaos_cubed.sulfur_caves.particles;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2400;
import net.minecraft.class_243;
import net.minecraft.class_4002;
import net.minecraft.class_707;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves.particles.GeyserBaseParticleOptions;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves.particles.GeyserParticleOptions;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves.particles.SulfurParticleContent;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves.potent.PotentSulfurVisuals;

public final class SulfurParticleProviders {
    private SulfurParticleProviders() {
    }

    public static class_707<class_2400> sulfurBubbles(class_4002 sprites) {
        return new SulfurBubbleParticle.Provider(sprites);
    }

    public static class_707<class_2400> noxiousGas(class_4002 sprites) {
        return new NoxiousGasParticle.Provider(sprites);
    }

    /**
     * Unlike most of the others, the cloud and geyser providers take no sprite set.
     */
    public static class_707<class_2400> noxiousGasCloud() {
        return new NoxiousGasCloudParticle.Provider();
    }

    public static class_707<GeyserParticleOptions> geyser() {
        return new GeyserEruptionParticle.Provider();
    }

    public static class_707<GeyserBaseParticleOptions> geyserBase(class_4002 sprites) {
        return new GeyserBaseParticle.Provider(sprites);
    }

    public static class_707<GeyserParticleOptions> geyserPlume(class_4002 sprites) {
        return new GeyserPlumeParticle.Provider(sprites);
    }

    public static void installPotentSulfurEmitter() {
        // Each callback adds exactly one particle. The bubble goes through method_8494, while the
        // cloud and geyser go through method_8406.
        PotentSulfurVisuals.install(new PotentSulfurVisuals.Emitter() {
            @Override
            public void sulfurBubble(class_1937 level, class_243 position) {
                // The position's components are used unchanged, so the bubble appears exactly at
                // the given point.
                level.method_8494(SulfurParticleContent.sulfurBubbles(),
                    position.field_1352,
                    position.field_1351,
                    position.field_1350,
                    0.0,
                    0.0,
                    0.0
                );
            }

            @Override
            public void noxiousGasCloud(class_1937 level, class_243 position) {
                level.method_8406(SulfurParticleContent.noxiousGasCloud(),
                    position.field_1352,
                    position.field_1351,
                    position.field_1350,
                    0.0,
                    0.0,
                    0.0
                );
            }

            @Override
            public void geyser(class_1937 level, class_2338 sulfurPos, class_2338 sourcePos, int waterBlocks) {
                // The water block count travels inside GeyserParticleOptions so the geyser
                // particle can size itself. The spawn point is centred horizontally on sourcePos
                // at its base height.
                level.method_8406(new GeyserParticleOptions(SulfurParticleContent.geyser(), waterBlocks),
                    sourcePos.method_10263() + 0.5,
                    sourcePos.method_10264(),
                    sourcePos.method_10260() + 0.5,
                    0.0,
                    0.0,
                    0.0
                );
            }
        });
    }
}
