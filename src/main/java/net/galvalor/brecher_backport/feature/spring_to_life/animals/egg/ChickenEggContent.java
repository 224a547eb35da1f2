/*
 * Shared keys for the chicken-egg feature: holders for the two egg items and the loot condition
 * type, the two egg item tags, and the chicken_lay loot table key. The registrar passes these
 * holders to the content sink along with their factories and writes data under these keys. The
 * hooks, condition and gametests read them back.
 */
package net.galvalor.brecher_backport.feature.spring_to_life.animals.egg;

import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_5342;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.registry.ModContent;

public final class ChickenEggContent {

    public static final ModContent.Holder<class_1792> BLUE_EGG = holder("BLUE_EGG");
    public static final ModContent.Holder<class_1792> BROWN_EGG = holder("BROWN_EGG");
    public static final ModContent.Holder<class_5342> VARIANT_CONDITION = holder("CHICKEN_EGG_VARIANT_CONDITION");
    /**
     * EGGS is built with method_60656 (default namespace), while CONVENTION_EGGS names the shared
     * "c" namespace explicitly; the registrar declares the two as a mirrored pair.
     */
    public static final class_6862<class_1792> EGGS = class_6862.method_40092(class_7924.field_41197, class_2960.method_60656("eggs"));
    public static final class_6862<class_1792> CONVENTION_EGGS = class_6862.method_40092(class_7924.field_41197, class_2960.method_60655("c", "eggs"));
    public static final class_5321<class_52> CHICKEN_LAY = class_5321.method_29179(class_7924.field_50079, Constants.id("gameplay/chicken_lay"));

    private ChickenEggContent() {
    }

    /**
     * Generic so that each field's element type is inferred from its declaration.
     */
    private static <T> ModContent.Holder<T> holder(String name) {
        return new ModContent.Holder<>(name);
    }
}
