/*
 * Declares one move of every row for a biome from a source point to a different target point; the
 * constructor rejects nulls and a move to the same point.
 */
package net.galvalor.brecher_backport.worldgen.climate;

import java.util.Objects;

import net.minecraft.class_1959;
import net.minecraft.class_5321;
import net.minecraft.class_6544;

/** Semantic move of every parameter-list row currently mapped to one biome. */
public record ClimatePointRewrite(class_6544.class_4762 source, class_6544.class_4762 target,
                                  class_5321<class_1959> biome) {
    public ClimatePointRewrite {
        Objects.requireNonNull(source); Objects.requireNonNull(target); Objects.requireNonNull(biome);
        // A rewrite whose source equals its target would do nothing and is refused.
        if (source.equals(target)) throw new IllegalArgumentException("Climate rewrite must move a point");
    }
}
