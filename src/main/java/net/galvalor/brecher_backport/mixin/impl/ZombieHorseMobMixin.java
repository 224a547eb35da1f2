package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1507;
import net.minecraft.class_1799;
import net.minecraft.class_4059;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1308.class)
abstract class ZombieHorseMobMixin {
    @Inject(method = "canBeLeashed", at = @At("HEAD"), cancellable = true, require = 1)
    private void brecherBackport$zombieHorseLeash(CallbackInfoReturnable<Boolean> callback) {
        if (!(((Object) this) instanceof class_1507 horse) || !brecherBackport$enabled()) return;
        // Leashing is allowed when method_6727 holds or method_31483 is not a class_1308. A null
        // method_31483 result therefore allows it, because instanceof is false for null.
        callback.setReturnValue(horse.method_6727() || !(horse.method_31483() instanceof class_1308));
    }

    @Inject(method = "canUseSlot", at = @At("HEAD"), cancellable = true, require = 1)
    private void brecherBackport$zombieHorseBodyArmor(class_1304 slot, CallbackInfoReturnable<Boolean> callback) {
        // Only field_48824 is forced to true; every other slot keeps the original answer.
        if (((Object) this) instanceof class_1507 && brecherBackport$enabled() && slot == class_1304.field_48824)
            callback.setReturnValue(true);
    }

    @Inject(method = "isBodyArmorItem", at = @At("HEAD"), cancellable = true, require = 1)
    private void brecherBackport$zombieHorseAcceptsHorseArmor(class_1799 stack, CallbackInfoReturnable<Boolean> callback) {
        // Needs a class_4059 item whose method_55756 equals field_47825. Anything else falls
        // through to the original check rather than being refused here.
        if (((Object) this) instanceof class_1507 && brecherBackport$enabled() &&
            stack.method_7909() instanceof class_4059 armor &&
            armor.method_55756() == class_4059.class_9076.field_47825) callback.setReturnValue(true);
    }

    private static boolean brecherBackport$enabled() {
        return FeatureStateAccess.effective().isEnabled("zombie_horseman");
    }
}
