/*
 * Block entity for the standing and wall pale oak signs, bound to the PALE_OAK_SIGN_BE type. Its
 * update packet override returns the inherited method_38249 result cast to class_2596.
 */
package net.galvalor.brecher_backport.feature.garden_awakens.block;

import net.minecraft.class_2338;
import net.minecraft.class_2596;
import net.minecraft.class_2625;
import net.minecraft.class_2680;
import net.galvalor.brecher_backport.registry.ModContent;

public final class PaleOakSignBlockEntity extends class_2625 {
    public PaleOakSignBlockEntity(class_2338 pos, class_2680 state) {
        super(ModContent.PALE_OAK_SIGN_BE.get(), pos, state);
    }

    @Override
    public class_2596 method_38235() {
        return (class_2596) super.method_38249();
    }
}
