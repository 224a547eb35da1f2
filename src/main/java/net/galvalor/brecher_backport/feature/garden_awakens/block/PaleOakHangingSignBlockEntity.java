package net.galvalor.brecher_backport.feature.garden_awakens.block;

import net.minecraft.class_2338;
import net.minecraft.class_2596;
import net.minecraft.class_2625;
import net.minecraft.class_2680;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.galvalor.brecher_backport.registry.ModContent;

/**
 * Block entity of the ceiling and wall pale oak hanging signs. It is built with
 * PALE_OAK_HANGING_SIGN_BE, so a saved sign reloads through that type rather than the vanilla
 * hanging sign's. The overrides give the hanging sign's 9 line height, 60 text width and waxed
 * interaction sound in place of the standing sign's.
 */
public final class PaleOakHangingSignBlockEntity extends class_2625 {
    public PaleOakHangingSignBlockEntity(class_2338 pos, class_2680 state) {
        super(ModContent.PALE_OAK_HANGING_SIGN_BE.get(), pos, state);
    }

    @Override
    public int method_45469() {
        return 9;
    }

    @Override
    public int method_45470() {
        return 60;
    }

    @Override
    public class_3414 method_54303() {
        return class_3417.field_46651;
    }

    /**
     * Returns the parent's method_38249 result, cast to class_2596, as PaleOakSignBlockEntity does.
     */
    @Override
    public class_2596 method_38235() {
        return (class_2596) super.method_38249();
    }
}
