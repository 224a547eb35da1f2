package net.galvalor.brecher_backport.feature.spring_to_life.flora;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1922;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2261;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

/**
 * The cactus flower: grows on top of a cactus, and can also be set on farmland or on any block
 * with a solid top face.
 */
public final class CactusFlowerBlock extends class_2261 {
    public static final MapCodec<CactusFlowerBlock> CODEC = method_54094(CactusFlowerBlock::new);
    /** 14 pixels wide, 12 tall. */
    private static final class_265 SHAPE = class_2248.method_9541(1.0, 0.0, 1.0, 15.0, 12.0, 15.0);

    public CactusFlowerBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<CactusFlowerBlock> method_53969() {
        return CODEC;
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @Override
    protected boolean method_9695(class_2680 floor, class_1922 level, class_2338 pos) {
        return floor.method_27852(class_2246.field_10029) || floor.method_27852(class_2246.field_10362)
                || floor.method_26206(level, pos, class_2350.field_11036);
    }
}
