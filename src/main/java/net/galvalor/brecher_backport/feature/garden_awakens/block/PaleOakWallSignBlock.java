/*
 * Wall-mounted pale oak sign that shares PaleOakSignBlockEntity and its entity type with the
 * standing sign. Its constructor needs PaleOakWood to be registered already, or woodType() throws
 * IllegalStateException.
 */
package net.galvalor.brecher_backport.feature.garden_awakens.block;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2551;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2625;
import net.minecraft.class_2680;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.galvalor.brecher_backport.feature.garden_awakens.PaleOakWood;
import net.galvalor.brecher_backport.registry.ModContent;

public final class PaleOakWallSignBlock extends class_2551 {
    public PaleOakWallSignBlock(class_4970.class_2251 properties) {
        super(PaleOakWood.woodType(), properties);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new PaleOakSignBlockEntity(pos, state);
    }

    @Override
    public <T extends class_2586> class_5558<T> method_31645(
            class_1937 level, class_2680 state, class_2591<T> type) {
        // The base helper matches the requested type against PALE_OAK_SIGN_BE before handing out
        // the shared sign tick.
        return method_31618(type, ModContent.PALE_OAK_SIGN_BE.get(), class_2625::method_49837);
    }
}
