/*
 * Defines a dyed harness item that holds one per stack, always reports the same equipment slot,
 * and resolves its equip sound through a supplier. Using it on an entity is handed to
 * HarnessEquipment.tryEquipFromHand. The public constructor builds a supplier that looks the sound
 * up by EQUIP_SOUND_ID, while the package-private one accepts any supplier in its place.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.happy_ghast.harness;

import java.util.function.Supplier;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1767;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_3414;
import net.minecraft.class_5151;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

/**
 * A dyed harness, equipped onto an entity by using it on that entity.
 */
public final class HarnessItem extends class_1792 implements class_5151 {

    static final class_1304 EQUIPMENT_SLOT = class_1304.field_48824;
    static final String EQUIP_SOUND_ID = "entity.happy_ghast.equip";

    private final class_1767 color;
    private final java.util.function.Supplier<class_6880<class_3414>> equipSound;

    public HarnessItem(class_1767 color, class_1792.class_1793 properties) {
        // The lookup sits inside the lambda, so nothing is resolved when the item is built. It
        // runs again on every request, because the result is not stored.
        this(color, properties, () ->
            class_7923.field_41172.method_47983(HarnessContent.sound(EQUIP_SOUND_ID)));
    }

    /** Lets callers supply the equip sound holder instead of the registry lookup. Stack size is forced to 1. */
    HarnessItem(class_1767 color, class_1792.class_1793 properties,
            java.util.function.Supplier<class_6880<class_3414>> equipSound) {
        super(properties.method_7889(1));
        this.color = color;
        this.equipSound = equipSound;
    }

    public class_1767 color() {
        return this.color;
    }

    @Override
    public class_1304 method_7685() {
        return EQUIPMENT_SLOT;
    }

    @Override
    public class_6880<class_3414> method_31570() {
        // Each call asks the supplier afresh, and the holder is never cached on the item.
        return this.equipSound.get();
    }

    @Override
    public class_1269 method_7847(class_1799 stack, class_1657 player, class_1309 target, class_1268 hand) {
        // The hand argument is dropped, because the equip logic receives only the stack, the
        // player and the target. Whatever result it returns is passed straight back to the caller.
        return HarnessEquipment.tryEquipFromHand(stack, player, target);
    }
}
