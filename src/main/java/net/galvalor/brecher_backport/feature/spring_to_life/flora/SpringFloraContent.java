/*
 * Declares one named, empty holder for each Spring flora block, block item, sound event and the
 * firefly particle type. Each holder is built from a fixed string name. Readers reach the
 * registered objects through these fields, so those reads only work once the registrar has filled
 * the matching holder.
 */
package net.galvalor.brecher_backport.feature.spring_to_life.flora;

import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2396;
import net.minecraft.class_3414;
import net.galvalor.brecher_backport.registry.ModContent;

/**
 * Holders of the Spring flora content. SpringFloraRegistrar fills each one when it declares the
 * entry; everything else, the client starts included, reads them afterwards.
 */
public final class SpringFloraContent {
    /**
     * The block holders; each block's item sits in the matching holder in the item group below.
     */
    public static final ModContent.Holder<class_2248> LEAF_LITTER = holder("LEAF_LITTER");
    public static final ModContent.Holder<class_2248> WILDFLOWERS = holder("WILDFLOWERS");
    public static final ModContent.Holder<class_2248> BUSH = holder("BUSH");
    public static final ModContent.Holder<class_2248> FIREFLY_BUSH = holder("FIREFLY_BUSH");
    public static final ModContent.Holder<class_2248> CACTUS_FLOWER = holder("CACTUS_FLOWER");
    public static final ModContent.Holder<class_2248> SHORT_DRY_GRASS = holder("SHORT_DRY_GRASS");
    public static final ModContent.Holder<class_2248> TALL_DRY_GRASS = holder("TALL_DRY_GRASS");

    /**
     * Item holders, named after their block with an _ITEM suffix; the composting entries read
     * these through suppliers.
     */
    public static final ModContent.Holder<class_1792> LEAF_LITTER_ITEM = holder("LEAF_LITTER_ITEM");
    public static final ModContent.Holder<class_1792> WILDFLOWERS_ITEM = holder("WILDFLOWERS_ITEM");
    public static final ModContent.Holder<class_1792> BUSH_ITEM = holder("BUSH_ITEM");
    public static final ModContent.Holder<class_1792> FIREFLY_BUSH_ITEM = holder("FIREFLY_BUSH_ITEM");
    public static final ModContent.Holder<class_1792> CACTUS_FLOWER_ITEM = holder("CACTUS_FLOWER_ITEM");
    public static final ModContent.Holder<class_1792> SHORT_DRY_GRASS_ITEM = holder("SHORT_DRY_GRASS_ITEM");
    public static final ModContent.Holder<class_1792> TALL_DRY_GRASS_ITEM = holder("TALL_DRY_GRASS_ITEM");

    /**
     * Sound holders for leaf litter, cactus flower and firefly bush.
     */
    public static final ModContent.Holder<class_3414> LEAF_LITTER_BREAK = holder("LEAF_LITTER_BREAK");
    public static final ModContent.Holder<class_3414> LEAF_LITTER_STEP = holder("LEAF_LITTER_STEP");
    public static final ModContent.Holder<class_3414> LEAF_LITTER_PLACE = holder("LEAF_LITTER_PLACE");
    public static final ModContent.Holder<class_3414> LEAF_LITTER_HIT = holder("LEAF_LITTER_HIT");
    public static final ModContent.Holder<class_3414> LEAF_LITTER_FALL = holder("LEAF_LITTER_FALL");
    public static final ModContent.Holder<class_3414> CACTUS_FLOWER_BREAK = holder("CACTUS_FLOWER_BREAK");
    public static final ModContent.Holder<class_3414> CACTUS_FLOWER_PLACE = holder("CACTUS_FLOWER_PLACE");
    public static final ModContent.Holder<class_3414> FIREFLY_BUSH_IDLE = holder("FIREFLY_BUSH_IDLE");

    /** The firefly particle that the firefly bush gives off. */
    public static final ModContent.Holder<class_2396<?>> FIREFLY = holder("FIREFLY_PARTICLE");

    /**
     * Only static holders live here, so no instance is needed.
     */
    private SpringFloraContent() {
    }

    /**
     * The type T is taken from the field the result is assigned to, so a single helper serves
     * blocks, items, sounds and particles alike.
     */
    private static <T> ModContent.Holder<T> holder(String name) {
        return new ModContent.Holder<>(name);
    }
}
