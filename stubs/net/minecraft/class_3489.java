// Stand-in for Minecraft 1.21.1's ItemTags (net.minecraft.registry.tag.ItemTags, intermediary class_3489).
package net.minecraft;

/**
 * Holds only some of the library's item tags (wool and logs, for instance, are absent); each key
 * is built in the item registry under the vanilla namespace, as the library builds it.
 */
public final class class_3489 {
    public static final class_6862<class_1792> field_15526 = of("stairs");
    public static final class_6862<class_1792> field_15527 = of("fishes");
    public static final class_6862<class_1792> field_15528 = of("saplings");
    public static final class_6862<class_1792> field_15533 = of("signs");
    public static final class_6862<class_1792> field_15534 = of("wooden_slabs");
    public static final class_6862<class_1792> field_15535 = of("slabs");
    public static final class_6862<class_1792> field_15536 = of("boats");
    public static final class_6862<class_1792> field_15537 = of("planks");
    public static final class_6862<class_1792> field_15540 = of("wooden_pressure_plates");
    public static final class_6862<class_1792> field_15543 = of("small_flowers");
    public static final class_6862<class_1792> field_15550 = of("wooden_trapdoors");
    public static final class_6862<class_1792> field_15552 = of("wooden_doors");
    public static final class_6862<class_1792> field_15555 = of("wooden_buttons");
    public static final class_6862<class_1792> field_15557 = of("wooden_stairs");
    public static final class_6862<class_1792> field_15558 = of("leaves");
    public static final class_6862<class_1792> field_15560 = of("walls");
    public static final class_6862<class_1792> field_17620 = of("wooden_fences");
    public static final class_6862<class_1792> field_20344 = of("flowers");
    public static final class_6862<class_1792> field_23211 = of("non_flammable_wood");
    public static final class_6862<class_1792> field_23212 = of("logs_that_burn");
    public static final class_6862<class_1792> field_24481 = of("piglin_loved");
    public static final class_6862<class_1792> field_28041 = of("freeze_immune_wearables");
    public static final class_6862<class_1792> field_28300 = of("dampens_vibrations");
    public static final class_6862<class_1792> field_36269 = of("dirt");
    public static final class_6862<class_1792> field_38080 = of("chest_boats");
    public static final class_6862<class_1792> field_38699 = of("compasses");
    public static final class_6862<class_1792> field_40108 = of("hanging_signs");
    public static final class_6862<class_1792> field_40858 = of("fence_gates");
    public static final class_6862<class_1792> field_41891 = of("trim_materials");
    public static final class_6862<class_1792> field_42611 = of("swords");
    public static final class_6862<class_1792> field_42612 = of("axes");
    public static final class_6862<class_1792> field_42613 = of("hoes");
    public static final class_6862<class_1792> field_42614 = of("pickaxes");
    public static final class_6862<class_1792> field_42615 = of("shovels");
    public static final class_6862<class_1792> field_48294 = of("foot_armor");
    public static final class_6862<class_1792> field_48295 = of("leg_armor");
    public static final class_6862<class_1792> field_48296 = of("chest_armor");
    public static final class_6862<class_1792> field_48297 = of("head_armor");
    public static final class_6862<class_1792> field_48803 = of("dyeable");
    public static final class_6862<class_1792> field_49936 = of("wolf_food");
    public static final class_6862<class_1792> field_49942 = of("bee_food");
    public static final class_6862<class_1792> field_49944 = of("frog_food");

    private class_3489() {
    }

    private static class_6862<class_1792> of(String path) {
        return class_6862.method_40092(class_7924.field_41197, class_2960.method_60656(path));
    }
}
