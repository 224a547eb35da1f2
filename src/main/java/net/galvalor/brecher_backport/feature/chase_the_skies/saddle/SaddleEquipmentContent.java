/*
 * Holds the unequip sound and the sheared-equipment trigger until registration binds them. The
 * registrar hands both holders to its content sink, and other code reads them through get().
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.saddle;

import net.minecraft.class_179;
import net.minecraft.class_3414;
import net.galvalor.brecher_backport.registry.ModContent;

/** Saddle-owned custom content holders. */
public final class SaddleEquipmentContent {
    public static final ModContent.Holder<class_3414> SADDLE_UNEQUIP =
            new ModContent.Holder<>("SADDLE_UNEQUIP");
    public static final ModContent.Holder<class_179<?>> PLAYER_SHEARED_EQUIPMENT =
            new ModContent.Holder<>("PLAYER_SHEARED_EQUIPMENT");

    private SaddleEquipmentContent() {
    }
}
