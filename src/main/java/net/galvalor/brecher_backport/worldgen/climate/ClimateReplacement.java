/*
 * Declares one replacement: at the given parameter point, rows carrying sourceBiome become
 * targetBiome; the constructor rejects null components and identical source and target.
 */
package net.galvalor.brecher_backport.worldgen.climate;

import java.util.Objects;

import net.minecraft.class_1959;
import net.minecraft.class_5321;
import net.minecraft.class_6544;

public record ClimateReplacement(class_6544.class_4762 parameters,
                                 class_5321<class_1959> sourceBiome,
                                 class_5321<class_1959> targetBiome) {
    public ClimateReplacement {
        Objects.requireNonNull(parameters, "parameters");
        Objects.requireNonNull(sourceBiome, "sourceBiome");
        Objects.requireNonNull(targetBiome, "targetBiome");
        // A replacement mapping a biome to itself would change nothing, so it is refused.
        if (sourceBiome.equals(targetBiome)) {
            throw new IllegalArgumentException("Climate replacement source and target must differ: "
                    + sourceBiome.method_29177());
        }
    }
}
