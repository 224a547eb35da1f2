/*
 * After addBehaviourGoals on class_1642, adds a BackportSpearUseGoal at priority 1, whatever the
 * mob_spears state. After populateDefaultEquipmentSlots, it may place SpearContent.ITEMS entry 3
 * in slot class_1304.field_6173, using the random source passed to that method.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1266;
import net.minecraft.class_1267;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1314;
import net.minecraft.class_1576;
import net.minecraft.class_1641;
import net.minecraft.class_1642;
import net.minecraft.class_1799;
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
 * Adds {@link BackportSpearUseGoal} to zombies and gives plain zombies and selected variants
 * a small chance of spawning with a spear.
 */
@Mixin(class_1642.class)
abstract class MobSpearZombieMixin extends class_1314 {
    protected MobSpearZombieMixin(class_1299<? extends class_1314> entityType, class_1937 level) {
        super(entityType, level);
    }

    @Inject(method = "addBehaviourGoals()V", at = @At("TAIL"), require = 1)
    private void brecherBackport$addSpearGoal(CallbackInfo callback) {
        // This uses priority 1 here, compared with 2 in the class_4836 constructor hook.
        this.field_6201.method_6277(1, new BackportSpearUseGoal((class_1642) (Object) this));
    }

    @Inject(method = "populateDefaultEquipmentSlots", at = @At("TAIL"), require = 1)
    private void brecherBackport$equipSpear(class_5819 random, class_1266 difficulty, CallbackInfo callback) {
        class_1642 zombie = (class_1642) (Object) this;
        // The eligible types are exactly class_1642 itself, any class_1576 and any class_1641, and
        // every other subclass returns here. The (Object) cast lets the instanceof compile even
        // though the static types class_1642 and class_1576 are unrelated.
        if (!FeatureStateAccess.effective().isEnabled("mob_spears")
                || zombie.getClass() != class_1642.class && !((Object) zombie instanceof class_1576) && !(zombie instanceof class_1641)) {
            return;
        }
        // The chance is 0.008333334 (about 1 in 120) when method_8407() equals
        // class_1267.field_5807, and 0.0016666666 (about 1 in 600) otherwise.
        float chance = zombie.method_37908().method_8407() == class_1267.field_5807 ? 0.008333334f : 0.0016666666f;
        // The float draw is compared with the chance. A draw of 0.005, for example, passes under
        // the first chance but fails under the second.
        if (random.method_43057() < chance) {
            // This uses index 3, while both piglin mixins use index 4.
            zombie.method_5673(class_1304.field_6173, new class_1799(SpearContent.ITEMS.get(3).holder().get()));
        }
    }
}
