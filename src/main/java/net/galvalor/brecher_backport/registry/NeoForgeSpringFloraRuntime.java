/*
 * Adds each entry of the Spring to Life flammability table to the fire block during common setup.
 * It resolves block holders, so it has to run after those blocks are registered.
 */
package net.galvalor.brecher_backport.registry;

import net.minecraft.class_2246;
import net.minecraft.class_2358;
import net.galvalor.brecher_backport.feature.spring_to_life.flora.SpringFloraRuntimeParity;

/** NeoForge common-setup parity for Spring to Life's static fire behavior. */
public final class NeoForgeSpringFloraRuntime {
    private NeoForgeSpringFloraRuntime() {
    }

    public static void registerCommonSetup() {
        var fire = (class_2358) class_2246.field_10036;
        // Each entry supplies its own encouragement and flammability values, passed to
        // setFlammable in that order.
        SpringFloraRuntimeParity.flammability().forEach(entry -> fire.setFlammable(
                entry.block().get(), entry.encouragement(), entry.flammability()));
    }
}
