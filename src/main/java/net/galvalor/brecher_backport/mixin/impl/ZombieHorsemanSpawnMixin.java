package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1266;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1315;
import net.minecraft.class_1496;
import net.minecraft.class_1507;
import net.minecraft.class_1642;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_3730;
import net.minecraft.class_5425;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.spear.SpearContent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1496.class)
abstract class ZombieHorsemanSpawnMixin {
    @Inject(method = "finalizeSpawn", at = @At("RETURN"), require = 1)
    private void brecherBackport$spawnZombieHorseman(class_5425 level, class_1266 difficulty, class_3730 spawnType,
            class_1315 group, CallbackInfoReturnable<class_1315> callback) {
        class_1496 self = (class_1496) (Object) this;
        if (!(self instanceof class_1507) || spawnType != class_3730.field_16459 || self.method_5782() ||
            !FeatureStateAccess.effective().isEnabled("zombie_horseman")) return;
        class_1642 rider = class_1299.field_6051.method_5883(self.method_37908());
        // A null result ends the hook, leaving the horse without a rider.
        if (rider == null) return;
        // Yaw comes from the horse, while pitch is fixed at 0.
        rider.method_5808(self.method_23317(), self.method_23318(), self.method_23321(), self.method_36454(), 0);
        // Passing field_16460 rather than field_16459 keeps the rider's own setup from meeting
        // this hook's spawn-type condition.
        rider.method_5943(level, difficulty, class_3730.field_16460, null);
        // Runs after method_5943, so the item at index 3 of SpearContent.ITEMS replaces anything
        // that call put in field_6173.
        rider.method_5673(class_1304.field_6173, new class_1799((class_1935) SpearContent.ITEMS.get(3).holder().get()));
        // Mounting comes last, once position, setup and equipment are in place.
        rider.method_5873(self, false);
    }
}
