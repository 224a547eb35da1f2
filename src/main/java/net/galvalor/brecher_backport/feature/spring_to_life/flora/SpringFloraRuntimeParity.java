/*
 * Gives every Spring flora block the same fire values, 60 encouragement and 100 flammability. The
 * blocks are read through suppliers over the SpringFloraContent holders, so a block is resolved
 * only when a consumer calls get on it.
 */
package net.galvalor.brecher_backport.feature.spring_to_life.flora;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.class_2248;

/** Fire spread values for the Spring flora blocks. */
public final class SpringFloraRuntimeParity {
    private SpringFloraRuntimeParity() {
    }

    /**
     * Seven entries, one for each block registered in SpringFloraRegistrar.
     */
    public static List<Flammability> flammability() {
        return List.of(
                fire(SpringFloraContent.LEAF_LITTER::get),
                fire(SpringFloraContent.WILDFLOWERS::get),
                fire(SpringFloraContent.BUSH::get),
                fire(SpringFloraContent.FIREFLY_BUSH::get),
                fire(SpringFloraContent.CACTUS_FLOWER::get),
                fire(SpringFloraContent.SHORT_DRY_GRASS::get),
                fire(SpringFloraContent.TALL_DRY_GRASS::get));
    }

    private static Flammability fire(Supplier<class_2248> block) {
        return new Flammability(block, 60, 100);
    }

    /**
     * Holds the values in encouragement then flammability order, which matches the order used in
     * fire.
     */
    public record Flammability(Supplier<class_2248> block, int encouragement, int flammability) {
    }
}
