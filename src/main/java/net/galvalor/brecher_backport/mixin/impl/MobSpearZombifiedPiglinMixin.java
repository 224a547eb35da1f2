/*
 * After addBehaviourGoals on class_1590, adds a BackportSpearUseGoal at priority 1, whatever the
 * mob_spears state. After populateDefaultEquipmentSlots, it may replace a class_1802.field_8845
 * found by method_6047() with SpearContent.ITEMS entry 4.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1266;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1314;
import net.minecraft.class_1590;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_5819;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.spear.BackportSpearUseGoal;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.spear.SpearContent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Gives Zombified Piglins holding a golden sword a 1-in-20 chance of a Golden Spear.
 * They use the spear with {@link BackportSpearUseGoal}.
 */
@Mixin(class_1590.class)
abstract class MobSpearZombifiedPiglinMixin extends class_1314 {
    /**
     * This constructor exists only so the mixin can extend class_1314 and reach field_6201. It is
     * not merged into the target.
     */
    protected MobSpearZombifiedPiglinMixin(class_1299<? extends class_1314> entityType, class_1937 level) {
        super(entityType, level);
    }

    @Inject(method = "addBehaviourGoals()V", at = @At("TAIL"), require = 1)
    private void brecherBackport$addSpearGoal(CallbackInfo callback) {
        this.field_6201.method_6277(1, new BackportSpearUseGoal((class_1590) (Object) this));
    }

    @Inject(method = "populateDefaultEquipmentSlots", at = @At("TAIL"), require = 1)
    private void brecherBackport$equipGoldenSpear(class_5819 random, class_1266 difficulty, CallbackInfo callback) {
        class_1590 piglin = (class_1590) (Object) this;
        // Because the hook runs at TAIL, the item check sees the equipment as the original method
        // left it. The roll uses that method's random source and is drawn only when the feature is
        // on and the item matches.
        if (FeatureStateAccess.effective().isEnabled("mob_spears")
                && piglin.method_6047().method_31574(class_1802.field_8845) && random.method_43048(20) == 0) {
            piglin.method_5673(class_1304.field_6173, new class_1799(SpearContent.ITEMS.get(4).holder().get()));
        }
    }
}
