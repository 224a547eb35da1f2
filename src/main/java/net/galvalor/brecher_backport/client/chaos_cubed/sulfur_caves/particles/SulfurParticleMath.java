/*
 * Package-private numeric helpers for the sulfur particles that scale emission counts, sizes,
 * impulses and plume heights with the number of water blocks.
 */
package net.galvalor.brecher_backport.client.chaos_cubed.sulfur_caves.particles;

import net.minecraft.class_3532;

final class SulfurParticleMath {
    private SulfurParticleMath() {
    }

    static EruptionEmission eruptionEmission(int age, int waterBlocks) {
        // Base particles come on even ages, plume particles on every call, and 20 poof particles
        // on every tenth age.
        return new EruptionEmission(age % 2 == 0 ? 2 : 0, waterBlocks + 2, age % 10 == 0 ? 20 : 0);
    }

    static float baseBurstImpulse(int waterBlocks, float burstImpulseBase) {
        return burstImpulseBase + 0.25F * waterBlocks;
    }

    static float baseSize(int waterBlocks) {
        return 3.0F + 0.125F * waterBlocks;
    }

    static int plumeHeight(int waterBlocks) {
        return 5 * Math.max(1, waterBlocks);
    }

    static float plumeInitialPropulsion(int waterBlocks, int plumeHeight) {
        return (waterBlocks == 1 ? 1.5F : 1.0F) * plumeHeight * 1.45F;
    }

    static double plumeLinearProgress(double y, double startY, double maxY) {
        return class_3532.method_15350((y - startY) / (maxY - startY), 0.0, 1.0);
    }

    static float noxiousGasAlpha(int lifetime, float fadeStart, int age) {
        float framesSinceFadeOutStart = age - fadeStart;
        // Alpha falls linearly once age passes fadeStart: lifetime 20, fadeStart 10 and age 15
        // give 15 / 20 = 0.75.
        return (lifetime - framesSinceFadeOutStart) / lifetime;
    }

    record EruptionEmission(int base, int plume, int poof) {
    }
}
