/*
 * Armor item for a nautilus. The constructor turns a NautilusContent.ArmorEntry into item
 * properties with a stack size of 1 and attribute modifiers. It keeps the entry path as the
 * equipment asset name and puts the equip-sound lookup in a supplier that method_31570 calls.
 * method_7685 always reports the fixed EQUIPMENT_SLOT.
 */
package net.galvalor.brecher_backport.feature.mounts_of_mayhem.nautilus;

import java.util.function.Supplier;

import net.minecraft.class_1304;
import net.minecraft.class_1322;
import net.minecraft.class_1792;
import net.minecraft.class_3414;
import net.minecraft.class_5134;
import net.minecraft.class_5151;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_9274;
import net.minecraft.class_9285;
import net.galvalor.brecher_backport.Constants;

public final class NautilusArmorItem extends class_1792 implements class_5151 {
    static final class_1304 EQUIPMENT_SLOT = class_1304.field_48824;
    private final String asset;
    private final Supplier<class_6880<class_3414>> equipSound;

    public NautilusArmorItem(NautilusContent.ArmorEntry entry) {
        super(properties(entry));
        this.asset = entry.path();
        // The holder lookup runs on each method_31570 call, not when the item is constructed.
        this.equipSound = () -> class_7923.field_41172.method_47983(NautilusContent.sound("item.armor.equip_nautilus"));
    }

    private static class_1792.class_1793 properties(NautilusContent.ArmorEntry entry) {
        // The defense modifier is always added, even when defense is zero. Toughness and knockback
        // modifiers are added only when nonzero, so the diamond entry (11, 2, 0) gets two
        // modifiers and the netherite entry gets three.
        class_9285.class_9286 attributes = class_9285.method_57480()
                .method_57487(class_5134.field_23724,
                        new class_1322(Constants.id("nautilus_armor"), entry.defense(), class_1322.class_1323.field_6328),
                        class_9274.field_50127);
        if (entry.toughness() != 0.0d) {
            attributes.method_57487(class_5134.field_23725,
                    new class_1322(Constants.id("nautilus_armor_toughness"), entry.toughness(), class_1322.class_1323.field_6328),
                    class_9274.field_50127);
        }
        if (entry.knockbackResistance() != 0.0d) {
            attributes.method_57487(class_5134.field_23718,
                    new class_1322(Constants.id("nautilus_armor_knockback_resistance"), entry.knockbackResistance(), class_1322.class_1323.field_6328),
                    class_9274.field_50127);
        }
        class_1792.class_1793 properties = new class_1792.class_1793().method_7889(1).method_57348(attributes.method_57486());
        // Only entries with fireResistant set get method_24359; in NautilusContent.ARMOR that is
        // the netherite entry alone.
        return entry.fireResistant() ? properties.method_24359() : properties;
    }

    /**
     * Returns the entry path unchanged, for example "iron_nautilus_armor".
     */
    public String equipmentAsset() {
        return asset;
    }

    @Override
    public class_1304 method_7685() {
        return EQUIPMENT_SLOT;
    }

    @Override
    public class_6880<class_3414> method_31570() {
        return equipSound.get();
    }
}
