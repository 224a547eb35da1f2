/*
 * Supplies fixed pale oak tables for stripping, fire behavior, composting and boat dispensers,
 * plus a burn time and a compost chance constant. Each table method builds a fresh immutable
 * List.of holding ModContent holders, which the caller resolves. The boat dispenser entries carry
 * the BoatKind that PaleOakBoatDispenseBehavior is built with.
 */
package net.galvalor.brecher_backport.feature.garden_awakens;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.galvalor.brecher_backport.registry.ModContent;

/**
 * Runtime pale oak data: stripping, flammability, compostables and boat dispensers.
 */
public final class PaleOakRuntimeParity {
    public static final int CHEST_BOAT_BURN_TIME = 1200;
    public static final float COMPOST_CHANCE = 0.3F;

    private PaleOakRuntimeParity() {
    }

    /**
     * Chooses which entity PaleOakBoatDispenseBehavior creates and whose type width it spaces by.
     */
    public enum BoatKind {
        BOAT,
        CHEST_BOAT
    }

    /**
     * Pairs a block with its fire encouragement and flammability values, in that order.
     */
    public record Flammability(ModContent.Holder<class_2248> block, int encouragement, int flammability) {
    }

    /**
     * Maps a block to the block it becomes when stripped; only logs and wood have entries.
     */
    public record Strip(ModContent.Holder<class_2248> source, ModContent.Holder<class_2248> result) {
    }

    /**
     * Binds a boat item to the kind its dispenser behavior is constructed with.
     */
    public record BoatDispenser(ModContent.Holder<class_1792> item, BoatKind kind) {
    }

    public static List<Strip> stripping() {
        return List.of(
                new Strip(ModContent.PALE_OAK_LOG, ModContent.STRIPPED_PALE_OAK_LOG),
                new Strip(ModContent.PALE_OAK_WOOD, ModContent.STRIPPED_PALE_OAK_WOOD));
    }

    public static List<Flammability> flammability() {
        // Planks-family blocks get 5 and 20, logs and wood 5 and 5, and leaves 30 and 60, the
        // highest values in the table.
        return List.of(
                fire(ModContent.PALE_OAK_PLANKS, 5, 20),
                fire(ModContent.PALE_OAK_SLAB, 5, 20),
                fire(ModContent.PALE_OAK_FENCE_GATE, 5, 20),
                fire(ModContent.PALE_OAK_FENCE, 5, 20),
                fire(ModContent.PALE_OAK_STAIRS, 5, 20),
                fire(ModContent.PALE_OAK_LOG, 5, 5),
                fire(ModContent.PALE_OAK_WOOD, 5, 5),
                fire(ModContent.STRIPPED_PALE_OAK_LOG, 5, 5),
                fire(ModContent.STRIPPED_PALE_OAK_WOOD, 5, 5),
                fire(ModContent.PALE_OAK_LEAVES, 30, 60));
    }

    public static List<ModContent.Holder<class_1792>> compostables() {
        // Lists only the sapling and leaves items; COMPOST_CHANCE is kept separate and is not
        // stored with them.
        return List.of(ModContent.PALE_OAK_SAPLING_ITEM, ModContent.PALE_OAK_LEAVES_ITEM);
    }

    public static List<BoatDispenser> boatDispensers() {
        return List.of(
                new BoatDispenser(ModContent.PALE_OAK_BOAT_ITEM, BoatKind.BOAT),
                new BoatDispenser(ModContent.PALE_OAK_CHEST_BOAT_ITEM, BoatKind.CHEST_BOAT));
    }

    private static Flammability fire(ModContent.Holder<class_2248> block, int encouragement, int flammability) {
        return new Flammability(block, encouragement, flammability);
    }
}
