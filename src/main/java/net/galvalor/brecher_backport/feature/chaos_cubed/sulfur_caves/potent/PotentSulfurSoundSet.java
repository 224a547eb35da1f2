/*
 * Groups the five sounds potent sulfur uses; the compact constructor rejects any null with a
 * NullPointerException whose message names the missing component.
 */
package net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves.potent;

import java.util.Objects;

import net.minecraft.class_3414;

public record PotentSulfurSoundSet(
    class_3414 eruptionStart,
    class_3414 eruptionActive,
    class_3414 continuousStart,
    class_3414 continuousActive,
    class_3414 noxiousGas
) {
    public PotentSulfurSoundSet {
        Objects.requireNonNull(eruptionStart, "eruptionStart");
        Objects.requireNonNull(eruptionActive, "eruptionActive");
        Objects.requireNonNull(continuousStart, "continuousStart");
        Objects.requireNonNull(continuousActive, "continuousActive");
        Objects.requireNonNull(noxiousGas, "noxiousGas");
    }
}
