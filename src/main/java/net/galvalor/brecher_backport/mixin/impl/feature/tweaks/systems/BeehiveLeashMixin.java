/*
 * Injects at the head of class_4482.addOccupant. Before an entity is admitted, a class_1308
 * entrant has method_5932(true, true) called on it when BeeHiveLeashBehavior.shouldDropLeash
 * approves, given the "leashed_bees_avoid_hives" feature flag and the entrant's method_60953()
 * value.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.tweaks.systems;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_4482;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.tweaks.systems.BeeHiveLeashBehavior;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_4482.class)
abstract class BeehiveLeashMixin {
    @Inject(method = "addOccupant", at = @At("HEAD"))
    private void brecherBackport$dropLeashBeforeHiveEntry(class_1297 entity, CallbackInfo ci) {
        // Entities that are not class_1308 pass through untouched. The injection never cancels, so
        // the original addOccupant always runs afterward.
        if (entity instanceof class_1308 mob && BeeHiveLeashBehavior.shouldDropLeash(CommonInit.features().isEnabled("leashed_bees_avoid_hives"),
                mob.method_60953())) {
            mob.method_5932(true, true);
        }
    }
}
