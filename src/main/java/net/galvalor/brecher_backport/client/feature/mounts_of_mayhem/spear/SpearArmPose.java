/*
 * Poses a humanoid model's arm for a held SpearItem while the spears feature is on. It returns
 * false, leaving the model alone, when the feature is off, the stack holds no SpearItem, or the
 * stack has no KineticWeapon component.
 */
package net.galvalor.brecher_backport.client.feature.mounts_of_mayhem.spear;

import net.minecraft.class_1268;
import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_572;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.client.feature.tweaks.command_pack_b.swing.SwingRenderAnimations;
import net.galvalor.brecher_backport.content.component.attack.AttackComponents;
import net.galvalor.brecher_backport.content.component.attack.KineticWeapon;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.spear.SpearItem;

public final class SpearArmPose {
    private SpearArmPose() {}
    public static boolean apply(class_572<?> model, class_1309 living, class_1306 side) {
        if (!ClientFeatureState.current().isEnabled("spears")) return false;
        // The side matching method_6068 maps to field_5808, and the other side maps to field_5810.
        class_1268 hand = living.method_6068() == side ? class_1268.field_5808 : class_1268.field_5810;
        class_1799 stack = living.method_5998(hand);
        if (!(stack.method_7909() instanceof SpearItem)) return false;
        KineticWeapon weapon = (KineticWeapon) stack.method_57824(AttackComponents.KINETIC_WEAPON.get());
        if (weapon == null) return false;
        float partial = class_310.method_1551().method_60646().method_60637(true);
        // Progress is method_6048 plus the partial tick only while method_6115 holds for this
        // hand; for example, 12 plus 0.25 gives 12.25. Otherwise it is 0.
        float progress = living.method_6115() && living.method_6058() == hand
                ? living.method_6048() + partial : 0F;
        // field_6183 selects field_3401, and any other side selects field_27433.
        SwingRenderAnimations.thirdPersonHandUse(side == class_1306.field_6183
                ? model.field_3401 : model.field_27433, model.field_3398,
                side, living, weapon, progress);
        return true;
    }
}
