package net.galvalor.brecher_backport.worldgen.climate;

import java.util.Objects;

import net.minecraft.class_1959;
import net.minecraft.class_5321;
import net.minecraft.class_6544;

/**
 * One climate leaf to add: a parameter point mapped to a biome.
 */
public record ClimateAddition(
        class_6544.class_4762 parameters,
        class_5321<class_1959> biome) {

    /**
     * Both parts are required, so a half-built leaf fails here instead of when it is added.
     */
    public ClimateAddition {
        Objects.requireNonNull(parameters, "parameters");
        Objects.requireNonNull(biome, "biome");
    }
}
