/*
 * Declares the registry handles for the statue feature: eight statue blocks and eight matching
 * items, covering four weathering stages and their waxed forms, plus one block-entity type and six
 * sounds. Each holder is built here from a key name only. Other code reads them through get(): the
 * block entity's constructor takes its type from BLOCK_ENTITY, and the game tests take the statue
 * blocks from BLOCKS.
 */
package net.galvalor.brecher_backport.feature.copper_age.copper_golem_statue;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2591;
import net.minecraft.class_3414;
import net.galvalor.brecher_backport.registry.ModContent;

public final class CopperGolemStatueContent {
    private CopperGolemStatueContent() {}

    /**
     * Matches BLOCKS and ITEMS index for index: the four unwaxed stages run from fresh to
     * oxidized, then the four waxed stages follow in the same order.
     */
    public static final List<String> BLOCK_PATHS = List.of(
            "copper_golem_statue",
            "exposed_copper_golem_statue",
            "weathered_copper_golem_statue",
            "oxidized_copper_golem_statue",
            "waxed_copper_golem_statue",
            "waxed_exposed_copper_golem_statue",
            "waxed_weathered_copper_golem_statue",
            "waxed_oxidized_copper_golem_statue"
    );

    public static final ModContent.Holder<class_2248> COPPER_GOLEM_STATUE = block("COPPER_GOLEM_STATUE");
    public static final ModContent.Holder<class_2248> EXPOSED_COPPER_GOLEM_STATUE = block("EXPOSED_COPPER_GOLEM_STATUE");
    public static final ModContent.Holder<class_2248> WEATHERED_COPPER_GOLEM_STATUE = block("WEATHERED_COPPER_GOLEM_STATUE");
    public static final ModContent.Holder<class_2248> OXIDIZED_COPPER_GOLEM_STATUE = block("OXIDIZED_COPPER_GOLEM_STATUE");
    public static final ModContent.Holder<class_2248> WAXED_COPPER_GOLEM_STATUE = block("WAXED_COPPER_GOLEM_STATUE");
    public static final ModContent.Holder<class_2248> WAXED_EXPOSED_COPPER_GOLEM_STATUE = block("WAXED_EXPOSED_COPPER_GOLEM_STATUE");
    public static final ModContent.Holder<class_2248> WAXED_WEATHERED_COPPER_GOLEM_STATUE = block("WAXED_WEATHERED_COPPER_GOLEM_STATUE");
    public static final ModContent.Holder<class_2248> WAXED_OXIDIZED_COPPER_GOLEM_STATUE = block("WAXED_OXIDIZED_COPPER_GOLEM_STATUE");

    /**
     * Order matters: the oxidation test treats subList(0, 4) as the weathering chain from fresh to
     * oxidized, and subList(4, 8) as the waxed form at the same index. Reordering or inserting
     * entries would pair the wrong blocks.
     */
    public static final List<ModContent.Holder<class_2248>> BLOCKS = List.of(
            COPPER_GOLEM_STATUE,
            EXPOSED_COPPER_GOLEM_STATUE,
            WEATHERED_COPPER_GOLEM_STATUE,
            OXIDIZED_COPPER_GOLEM_STATUE,
            WAXED_COPPER_GOLEM_STATUE,
            WAXED_EXPOSED_COPPER_GOLEM_STATUE,
            WAXED_WEATHERED_COPPER_GOLEM_STATUE,
            WAXED_OXIDIZED_COPPER_GOLEM_STATUE
    );

    public static final ModContent.Holder<class_1792> COPPER_GOLEM_STATUE_ITEM = item("COPPER_GOLEM_STATUE_ITEM");
    public static final ModContent.Holder<class_1792> EXPOSED_COPPER_GOLEM_STATUE_ITEM = item("EXPOSED_COPPER_GOLEM_STATUE_ITEM");
    public static final ModContent.Holder<class_1792> WEATHERED_COPPER_GOLEM_STATUE_ITEM = item("WEATHERED_COPPER_GOLEM_STATUE_ITEM");
    public static final ModContent.Holder<class_1792> OXIDIZED_COPPER_GOLEM_STATUE_ITEM = item("OXIDIZED_COPPER_GOLEM_STATUE_ITEM");
    public static final ModContent.Holder<class_1792> WAXED_COPPER_GOLEM_STATUE_ITEM = item("WAXED_COPPER_GOLEM_STATUE_ITEM");
    public static final ModContent.Holder<class_1792> WAXED_EXPOSED_COPPER_GOLEM_STATUE_ITEM = item("WAXED_EXPOSED_COPPER_GOLEM_STATUE_ITEM");
    public static final ModContent.Holder<class_1792> WAXED_WEATHERED_COPPER_GOLEM_STATUE_ITEM = item("WAXED_WEATHERED_COPPER_GOLEM_STATUE_ITEM");
    public static final ModContent.Holder<class_1792> WAXED_OXIDIZED_COPPER_GOLEM_STATUE_ITEM = item("WAXED_OXIDIZED_COPPER_GOLEM_STATUE_ITEM");

    /**
     * Uses the same eight-entry order as BLOCKS, so each item sits at its block's index.
     */
    public static final List<ModContent.Holder<class_1792>> ITEMS = List.of(
            COPPER_GOLEM_STATUE_ITEM,
            EXPOSED_COPPER_GOLEM_STATUE_ITEM,
            WEATHERED_COPPER_GOLEM_STATUE_ITEM,
            OXIDIZED_COPPER_GOLEM_STATUE_ITEM,
            WAXED_COPPER_GOLEM_STATUE_ITEM,
            WAXED_EXPOSED_COPPER_GOLEM_STATUE_ITEM,
            WAXED_WEATHERED_COPPER_GOLEM_STATUE_ITEM,
            WAXED_OXIDIZED_COPPER_GOLEM_STATUE_ITEM
    );

    /**
     * The statue block entity's constructor passes this holder's value as its type.
     */
    public static final ModContent.Holder<class_2591<?>> BLOCK_ENTITY = new ModContent.Holder<>("COPPER_GOLEM_STATUE_BLOCK_ENTITY");

    public static final ModContent.Holder<class_3414> BREAK = sound("COPPER_GOLEM_STATUE_BREAK");
    public static final ModContent.Holder<class_3414> PLACE = sound("COPPER_GOLEM_STATUE_PLACE");
    public static final ModContent.Holder<class_3414> HIT = sound("COPPER_GOLEM_STATUE_HIT");
    public static final ModContent.Holder<class_3414> STEP = sound("COPPER_GOLEM_STATUE_STEP");
    public static final ModContent.Holder<class_3414> FALL = sound("COPPER_GOLEM_STATUE_FALL");
    public static final ModContent.Holder<class_3414> BECOME_STATUE = sound("COPPER_GOLEM_BECOME_STATUE");

    /**
     * The three factories differ only in the holder's type parameter, which keeps each field's
     * generic type checked without casts.
     */
    private static ModContent.Holder<class_2248> block(String name) {
        return new ModContent.Holder<>(name);
    }

    private static ModContent.Holder<class_1792> item(String name) {
        return new ModContent.Holder<>(name);
    }

    private static ModContent.Holder<class_3414> sound(String name) {
        return new ModContent.Holder<>(name);
    }
}
