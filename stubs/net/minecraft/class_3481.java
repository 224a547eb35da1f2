// Stand-in for Minecraft 1.21.1's BlockTags (net.minecraft.registry.tag.BlockTags, intermediary class_3481).
package net.minecraft;

/**
 * Declares block tag keys on the block registry, each made once by the private of helper from its
 * path; this stub holds only some of the game's block tags.
 */
public final class class_3481 {
    public static final class_6862<class_2248> field_15459 = of("stairs");
    public static final class_6862<class_2248> field_15460 = of("enderman_holdable");
    public static final class_6862<class_2248> field_15462 = of("saplings");
    public static final class_6862<class_2248> field_15463 = of("rails");
    public static final class_6862<class_2248> field_15466 = of("sand");
    public static final class_6862<class_2248> field_15467 = of("ice");
    public static final class_6862<class_2248> field_15468 = of("wooden_slabs");
    public static final class_6862<class_2248> field_15469 = of("slabs");
    public static final class_6862<class_2248> field_15470 = of("flower_pots");
    public static final class_6862<class_2248> field_15471 = of("planks");
    public static final class_6862<class_2248> field_15472 = of("standing_signs");
    public static final class_6862<class_2248> field_15475 = of("logs");
    public static final class_6862<class_2248> field_15477 = of("wooden_pressure_plates");
    public static final class_6862<class_2248> field_15480 = of("small_flowers");
    public static final class_6862<class_2248> field_15487 = of("trapdoors");
    public static final class_6862<class_2248> field_15491 = of("wooden_trapdoors");
    public static final class_6862<class_2248> field_15492 = of("wall_signs");
    public static final class_6862<class_2248> field_15494 = of("wooden_doors");
    public static final class_6862<class_2248> field_15499 = of("wooden_buttons");
    public static final class_6862<class_2248> field_15502 = of("wooden_stairs");
    public static final class_6862<class_2248> field_15503 = of("leaves");
    public static final class_6862<class_2248> field_15504 = of("walls");
    public static final class_6862<class_2248> field_16443 = of("beds");
    public static final class_6862<class_2248> field_17619 = of("wooden_fences");
    public static final class_6862<class_2248> field_20339 = of("flowers");
    public static final class_6862<class_2248> field_21952 = of("fire");
    public static final class_6862<class_2248> field_22276 = of("wall_post_override");
    public static final class_6862<class_2248> field_23210 = of("logs_that_burn");
    public static final class_6862<class_2248> field_23800 = of("guarded_by_piglins");
    public static final class_6862<class_2248> field_25147 = of("fence_gates");
    public static final class_6862<class_2248> field_25739 = of("mushroom_grow_block");
    public static final class_6862<class_2248> field_25806 = of("base_stone_overworld");
    public static final class_6862<class_2248> field_26985 = of("cauldrons");
    public static final class_6862<class_2248> field_28040 = of("inside_step_sound_blocks");
    public static final class_6862<class_2248> field_28992 = of("stone_ore_replaceables");
    public static final class_6862<class_2248> field_29822 = of("dirt");
    public static final class_6862<class_2248> field_33713 = of("mineable/axe");
    public static final class_6862<class_2248> field_33714 = of("mineable/hoe");
    public static final class_6862<class_2248> field_33715 = of("mineable/pickaxe");
    public static final class_6862<class_2248> field_33716 = of("mineable/shovel");
    public static final class_6862<class_2248> field_33717 = of("needs_diamond_tool");
    public static final class_6862<class_2248> field_33718 = of("needs_iron_tool");
    public static final class_6862<class_2248> field_33719 = of("needs_stone_tool");
    public static final class_6862<class_2248> field_36265 = of("terracotta");
    public static final class_6862<class_2248> field_37399 = of("sculk_replaceable");
    public static final class_6862<class_2248> field_38832 = of("overworld_carver_replaceables");
    public static final class_6862<class_2248> field_38835 = of("dampens_vibrations");
    public static final class_6862<class_2248> field_39030 = of("overworld_natural_logs");
    public static final class_6862<class_2248> field_39104 = of("snow_layer_cannot_survive_on");
    public static final class_6862<class_2248> field_40103 = of("ceiling_hanging_signs");
    public static final class_6862<class_2248> field_40104 = of("wall_hanging_signs");
    public static final class_6862<class_2248> field_42607 = of("sniffer_diggable_block");
    public static final class_6862<class_2248> field_43170 = of("combination_step_sound_blocks");
    public static final class_6862<class_2248> field_44470 = of("replaceable_by_trees");
    public static final class_6862<class_2248> field_44471 = of("replaceable");
    public static final class_6862<class_2248> field_45064 = of("camel_sand_step_sound_blocks");
    public static final class_6862<class_2248> field_51989 = of("air");

    private class_3481() {
    }

    private static class_6862<class_2248> of(String path) {
        return class_6862.method_40092(class_7924.field_41254, class_2960.method_60656(path));
    }
}
