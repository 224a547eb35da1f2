/*
 * Wraps the inventory drop in "remove" and the chestVehicleDestroyed call in "destroy" for both
 * target classes, all keyed on the "chest_vehicle_entity_drops" feature. With the feature off,
 * every wrapped call runs unchanged. With it on, destroy never runs the original
 * chestVehicleDestroyed call, and only the method_24733 step for a player source is kept through
 * the shared helper. Contents then go through the remove wrapper, which lets
 * Containers.dropContents run only under the conditions it checks.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.fourth_drop_2026.pre3;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_1263;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1693;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_4838;
import net.minecraft.class_7264;
import net.galvalor.brecher_backport.CommonInit;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

/**
 * One mixin covers class_7264 and class_1693, so the remove wrapper is installed in both, while
 * each destroy wrapper names one owner of chestVehicleDestroyed.
 */
@Mixin({ class_7264.class, class_1693.class })
abstract class ChestVehicleDropsMixin {
    @WrapOperation(
            method = "remove",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/Containers;dropContents(Lnet/minecraft/world/level/Level;Lnet/minecraft/world/entity/Entity;Lnet/minecraft/world/Container;)V")
    )
    private void brecherBackport$dropOnceOnDestruction(
            class_1937 level,
            class_1297 vehicle,
            class_1263 inventory,
            Operation<Void> original) {
        // With the feature on, contents only drop on the server, for a vehicle not yet removed, when entity drops are enabled
        if (!CommonInit.features().isEnabled("chest_vehicle_entity_drops")
                || level instanceof class_3218
                && !vehicle.method_31481()
                && level.method_8450().method_8355(class_1928.field_19393)) {
            // With the feature off, the first operand short-circuits and this call always runs.
            original.call(level, vehicle, inventory);
        }
    }

    // require = 0 lets this injector match nothing in one of the two target classes without
    // failing; the next wrapper handles the AbstractMinecartContainer owner.
    @WrapOperation(
            method = "destroy",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/vehicle/ChestBoat;chestVehicleDestroyed(Lnet/minecraft/world/damagesource/DamageSource;Lnet/minecraft/world/level/Level;Lnet/minecraft/world/entity/Entity;)V"),
            require = 0
    )
    private void brecherBackport$chestBoatDestroyed(
            class_7264 boat,
            class_1282 source,
            class_1937 level,
            class_1297 vehicle,
            Operation<Void> original) {
        // A true result skips the original call entirely, so the helper alone decides what happens
        // on destroy.
        if (!brecherBackport$angerOnDestruction(source, level)) {
            original.call(boat, source, level, vehicle);
        }
    }

    @WrapOperation(
            method = "destroy",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/vehicle/AbstractMinecartContainer;chestVehicleDestroyed(Lnet/minecraft/world/damagesource/DamageSource;Lnet/minecraft/world/level/Level;Lnet/minecraft/world/entity/Entity;)V"),
            require = 0
    )
    private void brecherBackport$chestMinecartDestroyed(
            class_1693 cart,
            class_1282 source,
            class_1937 level,
            class_1297 vehicle,
            Operation<Void> original) {
        if (!brecherBackport$angerOnDestruction(source, level)) {
            original.call(cart, source, level, vehicle);
        }
    }

    // Returns true when the vanilla destruction handling is replaced; only the piglin anger part is kept
    @Unique
    private static boolean brecherBackport$angerOnDestruction(class_1282 source, class_1937 level) {
        // Feature off returns false, so both destroy wrappers run the original call.
        if (!CommonInit.features().isEnabled("chest_vehicle_entity_drops")) {
            return false;
        }
        // method_24733 runs only on a class_3218 level and only when the source's method_5526() is
        // a class_1657; any other source still skips the original.
        if (level instanceof class_3218 && source.method_5526() instanceof class_1657 player) {
            class_4838.method_24733(player, true);
        }
        // Returns true even when no player was found, so the original never runs while the feature
        // is on.
        return true;
    }
}
