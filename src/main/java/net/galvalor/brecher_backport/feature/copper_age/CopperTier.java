/*
 * Supplies a single shared copper tool tier with fixed values: 190, 5.0F, 1.0F and 13 from four
 * getters, plus a block tag and an item tag both keyed by Constants.id. method_58419 returns the
 * block tag, and method_8023 wraps the item tag in a class_1856.
 */
package net.galvalor.brecher_backport.feature.copper_age;

import net.minecraft.class_1792;
import net.minecraft.class_1832;
import net.minecraft.class_1856;
import net.minecraft.class_2248;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.Constants;

public final class CopperTier implements class_1832 {
    public static final CopperTier INSTANCE = new CopperTier();
    /**
     * Only the tag key is built here, in registry field_41254; which blocks it holds is not
     * defined in this code.
     */
    public static final class_6862<class_2248> INCORRECT_FOR_COPPER_TOOL = class_6862.method_40092(
            class_7924.field_41254,
            Constants.id("incorrect_for_copper_tool")
    );

    // Repair ingredients come from the mod's own item tag.
    public static final class_6862<class_1792> COPPER_TOOL_MATERIALS = class_6862.method_40092(
            class_7924.field_41197,
            Constants.id("copper_tool_materials")
    );

    /**
     * The private constructor leaves INSTANCE as the only instance.
     */
    private CopperTier() {
    }

    @Override
    public int method_8025() {
        return 190;
    }

    @Override
    public float method_8027() {
        return 5.0F;
    }

    @Override
    public float method_8028() {
        return 1.0F;
    }

    @Override
    public class_6862<class_2248> method_58419() {
        return INCORRECT_FOR_COPPER_TOOL;
    }

    @Override
    public int method_8026() {
        return 13;
    }

    @Override
    public class_1856 method_8023() {
        // Builds a new class_1856 from the item tag on every call.
        return class_1856.method_8106(COPPER_TOOL_MATERIALS);
    }
}
