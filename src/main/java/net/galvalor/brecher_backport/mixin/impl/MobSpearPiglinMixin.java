/*
 * Adds spear behaviour to class_4836 at two points. The constructor registers a
 * BackportSpearUseGoal at priority 2 in field_6201, and after finalizeSpawn the mixin may put
 * SpearContent.ITEMS entry 4 in slot class_1304.field_6173. With require = 1, either injection
 * fails loudly if its target is not found.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1266;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1314;
import net.minecraft.class_1315;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_3730;
import net.minecraft.class_4836;
import net.minecraft.class_5418;
import net.minecraft.class_5425;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.spear.BackportSpearUseGoal;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.spear.SpearContent;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Gives adult piglins holding a golden sword a 1-in-10 chance of a Golden Spear and makes them willing to use it.
 */
@Mixin(class_4836.class)
abstract class MobSpearPiglinMixin extends class_1314 {
    /**
     * This constructor exists only so the mixin can extend class_1314 and reach protected members
     * such as field_6201. It is not merged into the target.
     */
    protected MobSpearPiglinMixin(class_1299<? extends class_1314> entityType, class_1937 level) {
        super(entityType, level);
    }

    @Inject(method = "<init>", at = @At("TAIL"), require = 1)
    private void brecherBackport$addSpearGoal(class_1299<? extends class_5418> entityType, class_1937 level, CallbackInfo callback) {
        // The goal is added to every instance whatever the mob_spears state, since that state is
        // checked only when equipping.
        this.field_6201.method_6277(2, new BackportSpearUseGoal((class_4836) (Object) this));
    }

    @Inject(method = "finalizeSpawn", at = @At("RETURN"), require = 1)
    private void brecherBackport$equipGoldenSpear(class_5425 level, class_1266 difficulty,
            class_3730 spawnType, @Nullable class_1315 groupData, CallbackInfoReturnable<class_1315> callback) {
        class_4836 piglin = (class_4836) (Object) this;
        // Any one of these conditions returns early: the feature is off, method_6109() is true,
        // method_6047() is not class_1802.field_8845, or the roll is not 0. The roll comes last,
        // so random numbers are drawn only when every other check has passed.
        if (!FeatureStateAccess.effective().isEnabled("mob_spears")
                || piglin.method_6109()
                || !piglin.method_6047().method_31574(class_1802.field_8845)
                || piglin.method_59922().method_43048(10) != 0) {
            return;
        }
        // Replaces the slot's contents with a new stack of the item at index 4, discarding what
        // was there.
        piglin.method_5673(class_1304.field_6173, new class_1799(SpearContent.ITEMS.get(4).holder().get()));
    }
}
