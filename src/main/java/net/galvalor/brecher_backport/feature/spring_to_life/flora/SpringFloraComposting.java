package net.galvalor.brecher_backport.feature.spring_to_life.flora;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.class_1792;

/** Composter chances of the Spring flora items. */
public final class SpringFloraComposting {
    /** Every flora item raises the composter level on three uses in ten, as pink petals do. */
    private static final float CHANCE = 0.3F;

    private SpringFloraComposting() {
    }

    /**
     * Each item is passed as a supplier, so no holder is read when this list is built.
     */
    public static List<Entry> entries() {
        return List.of(
                new Entry(SpringFloraContent.LEAF_LITTER_ITEM::get, CHANCE),
                new Entry(SpringFloraContent.WILDFLOWERS_ITEM::get, CHANCE),
                new Entry(SpringFloraContent.BUSH_ITEM::get, CHANCE),
                new Entry(SpringFloraContent.FIREFLY_BUSH_ITEM::get, CHANCE),
                new Entry(SpringFloraContent.CACTUS_FLOWER_ITEM::get, CHANCE),
                new Entry(SpringFloraContent.SHORT_DRY_GRASS_ITEM::get, CHANCE),
                new Entry(SpringFloraContent.TALL_DRY_GRASS_ITEM::get, CHANCE));
    }

    /** An item and the probability, from 0 to 1, that one use of it raises the composter level. */
    public record Entry(Supplier<class_1792> item, float chance) {
    }
}
