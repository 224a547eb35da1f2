/*
 * Ceiling hanging sign for the pale oak wood type that creates PaleOakHangingSignBlockEntity
 * instances and ticks them with the shared sign tick. Its constructor reads
 * PaleOakWood.woodType(), so it throws IllegalStateException unless PaleOakWood.ensureRegistered
 * ran first.
 */
package net.galvalor.brecher_backport.feature.garden_awakens.block;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2625;
import net.minecraft.class_2680;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_7713;
import net.galvalor.brecher_backport.feature.garden_awakens.PaleOakWood;
import net.galvalor.brecher_backport.registry.ModContent;

public final class PaleOakCeilingHangingSignBlock extends class_7713 {
    public PaleOakCeilingHangingSignBlock(class_4970.class_2251 properties) {
        super(PaleOakWood.woodType(), properties);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new PaleOakHangingSignBlockEntity(pos, state);
    }

    @Override
    public <T extends class_2586> class_5558<T> method_31645(
            class_1937 level, class_2680 state, class_2591<T> type) {
        // The base helper hands back the sign tick only for the registered pale oak hanging sign
        // entity type, which the wall hanging sign also uses.
        return method_31618(type, ModContent.PALE_OAK_HANGING_SIGN_BE.get(), class_2625::method_49837);
    }
}
