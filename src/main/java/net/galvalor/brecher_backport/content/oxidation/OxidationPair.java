package net.galvalor.brecher_backport.content.oxidation;

import java.util.Objects;

import net.minecraft.class_2960;

/**
 * One step of an {@link OxidationFamily}: the block {@code from} weathers or is waxed into the
 * block {@code to}, both by id.
 */
public record OxidationPair(class_2960 from, class_2960 to) {
    /** Both ends are required; a pair with a missing block would map to or from nothing. */
    public OxidationPair {
        Objects.requireNonNull(from, "from");
        Objects.requireNonNull(to, "to");
    }
}
