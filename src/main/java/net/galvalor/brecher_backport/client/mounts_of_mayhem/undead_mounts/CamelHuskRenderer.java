/*
 * Draws camel husk entities with a class_7751 model baked from the field_40479 layer and a 0.7
 * shadow radius. The texture lookup ignores entity state, so every husk uses the same texture from
 * the mod's namespace.
 */
package net.galvalor.brecher_backport.client.mounts_of_mayhem.undead_mounts;

import net.minecraft.class_2960;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_7751;
import net.minecraft.class_927;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.undead_mounts.CamelHusk;

final class CamelHuskRenderer extends class_927<CamelHusk, class_7751<CamelHusk>> {
    private static final class_2960 TEXTURE = Constants.id("textures/entity/camel/camel_husk.png");

    /**
     * Package-private, so only code in this package can construct it.
     */
    CamelHuskRenderer(class_5617.class_5618 context) {
        super(context, new class_7751<>(context.method_32167(class_5602.field_40479)), 0.7f);
    }

    @Override
    public class_2960 method_3931(CamelHusk entity) {
        return TEXTURE;
    }
}
