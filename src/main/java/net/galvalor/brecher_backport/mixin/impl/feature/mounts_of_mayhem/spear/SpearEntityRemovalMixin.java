/*
 * Ends any spear-use session for a living entity when that entity is marked removed, whatever the
 * removal reason. The call runs at the head of setRemoved, before the normal removal steps, and
 * entities that are not living are skipped.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.mounts_of_mayhem.spear;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.spear.SpearCombat;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1297.class)
abstract class SpearEntityRemovalMixin {

    @Inject(method = "setRemoved", at = @At("HEAD"), require = 1)
    private void brecherBackport$clearSpearSession(class_1297.class_5529 reason, CallbackInfo callback) {
        if ((Object) this instanceof class_1309 living) {
            SpearCombat.endUse(living);
        }
    }
}
