/*
 * Supplies fixed poplar data tables for callers to apply: log-to-stripped pairs, fire values per
 * block, compostable items and boat dispenser entries, plus a compost chance and a chest-boat burn
 * time. Each accessor builds a new immutable List.of on every call and keeps no state. Entries
 * hold ModContent.Holder references rather than resolved blocks or items, so nothing here touches
 * the registry contents until a caller reads a holder.
 */
package net.galvalor.brecher_backport.feature.wilderness_bound.poplar;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.galvalor.brecher_backport.registry.ModContent;

public final class PoplarRuntimeParity {
    public static final float COMPOST_CHANCE = 0.3F;
    public static final int CHEST_BOAT_BURN_TIME = 1200;

    private PoplarRuntimeParity() {
    }

    /**
     * Pairs each unstripped source with its stripped result, log first and then wood, so a caller
     * can map one holder to the other.
     */
    public static List<Strip> stripping() {
        return List.of(
            new Strip(ModContent.POPLAR_LOG, ModContent.STRIPPED_POPLAR_LOG),
            new Strip(ModContent.POPLAR_WOOD, ModContent.STRIPPED_POPLAR_WOOD)
        );
    }

    /**
     * Values fall into four tiers: the planks-style blocks use 5 and 20, the logs and woods
     * (stripped or not) use 5 and 5, the three leaf colours use 30 and 60, and the red shrub uses
     * 60 and 100.
     */
    public static List<Flammability> flammability() {
        return List.of(
            fire(ModContent.POPLAR_PLANKS, 5, 20),
            fire(ModContent.POPLAR_SLAB, 5, 20),
            fire(ModContent.POPLAR_FENCE_GATE, 5, 20),
            fire(ModContent.POPLAR_FENCE, 5, 20),
            fire(ModContent.POPLAR_STAIRS, 5, 20),
            fire(ModContent.POPLAR_LOG, 5, 5),
            fire(ModContent.POPLAR_WOOD, 5, 5),
            fire(ModContent.STRIPPED_POPLAR_LOG, 5, 5),
            fire(ModContent.STRIPPED_POPLAR_WOOD, 5, 5),
            fire(ModContent.RED_POPLAR_LEAVES, 30, 60),
            fire(ModContent.ORANGE_POPLAR_LEAVES, 30, 60),
            fire(ModContent.YELLOW_POPLAR_LEAVES, 30, 60),
            fire(ModContent.RED_SHRUB, 60, 100)
        );
    }

    /**
     * Holds only item holders, all sharing the single COMPOST_CHANCE value rather than a per-item
     * chance.
     */
    public static List<ModContent.Holder<class_1792>> compostables() {
        return List.of(
            ModContent.POPLAR_SAPLING_ITEM,
            ModContent.RED_POPLAR_LEAVES_ITEM,
            ModContent.ORANGE_POPLAR_LEAVES_ITEM,
            ModContent.YELLOW_POPLAR_LEAVES_ITEM,
            ModContent.RED_SHRUB_ITEM
        );
    }

    /**
     * Only the chest boat sets hasChest to true, which is how a caller tells the two dispenser
     * entries apart.
     */
    public static List<BoatDispenser> boatDispensers() {
        return List.of(
            new BoatDispenser(ModContent.POPLAR_BOAT_ITEM, false),
            new BoatDispenser(ModContent.POPLAR_CHEST_BOAT_ITEM, true)
        );
    }

    /**
     * Argument order matches the Flammability record components, so this helper only shortens the
     * table entries above.
     */
    private static Flammability fire(ModContent.Holder<class_2248> block, int encouragement, int flammability) {
        return new Flammability(block, encouragement, flammability);
    }

    public record Strip(
        ModContent.Holder<class_2248> source,
        ModContent.Holder<class_2248> result
    ) {
    }

    public record Flammability(
        ModContent.Holder<class_2248> block,
        int encouragement,
        int flammability
    ) {
    }

    public record BoatDispenser(ModContent.Holder<class_1792> item, boolean hasChest) {
    }
}
