package net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves.potent;

import net.minecraft.class_3542;

/**
 * The values of PotentSulfurBlock.STATE. DRY has no source water above; WET has water but nothing
 * hot below; DORMANT counts down to its next eruption over a periodic heat source; ERUPTING is
 * one eruption; CONTINUOUS erupts for as long as a continuous heat source lies below.
 */
public enum PotentSulfurState implements class_3542 {
    DRY("dry"),
    WET("wet"),
    DORMANT("dormant"),
    ERUPTING("erupting"),
    CONTINUOUS("continuous");

    private final String name;

    PotentSulfurState(String name) {
        this.name = name;
    }

    @Override
    public String method_15434() {
        return this.name;
    }
}
