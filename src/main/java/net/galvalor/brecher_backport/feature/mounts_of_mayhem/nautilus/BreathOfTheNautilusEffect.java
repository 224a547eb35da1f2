/*
 * A class_1291 subclass with a fixed color and category class_4081.field_18271; shouldFreezeAir
 * repeats the three checks AbstractNautilus's tick uses before reapplying this effect.
 */
package net.galvalor.brecher_backport.feature.mounts_of_mayhem.nautilus;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_4081;
import net.minecraft.class_7923;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;

public final class BreathOfTheNautilusEffect extends class_1291 {
    public BreathOfTheNautilusEffect() {
        super(class_4081.field_18271, 4894663);
    }

    /**
     * True only when the breath_of_the_nautilus feature is on, the registry holder is set, and the
     * entity has the effect.
     */
    public static boolean shouldFreezeAir(class_1309 entity) {
        return FeatureStateAccess.effective().isEnabled("breath_of_the_nautilus")
                && NautilusContent.BREATH_OF_THE_NAUTILUS.isSet()
                && entity.method_6059(class_7923.field_41174.method_47983(NautilusContent.BREATH_OF_THE_NAUTILUS.get()));
    }
}
