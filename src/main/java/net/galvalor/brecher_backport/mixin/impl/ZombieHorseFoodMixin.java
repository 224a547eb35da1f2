package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1496;
import net.minecraft.class_1507;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_5712;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.undead_mounts.UndeadMountsRegistrar;
import net.galvalor.brecher_backport.mixin.accessor.AbstractHorseEatingInvoker;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1496.class)
abstract class ZombieHorseFoodMixin {
    @Inject(method = "handleEating", at = @At("HEAD"), cancellable = true, require = 1)
    private void brecherBackport$redMushroomEffects(class_1657 player, class_1799 stack, CallbackInfoReturnable<Boolean> callback) {
        if (!(((Object) this) instanceof class_1507 horse) || !brecherBackport$enabled() || !stack.method_31574(class_1802.field_17517)) return;
        boolean used = false;
        // Applies method_6025(3) only below method_6063. For example, at 20 of 25 it applies, and
        // at 25 of 25 it is skipped.
        if (horse.method_6032() < horse.method_6063()) { horse.method_6025(3); used = true; }
        // The second effect needs the first to have applied or method_6727 to be false. It also
        // needs method_6729 below method_6755, and it runs only where the level's field_9236 flag
        // is false.
        if ((used || !horse.method_6727()) && horse.method_6729() < horse.method_6755() && !horse.method_37908().field_9236) {
            horse.method_6745(3); used = true;
        }
        // The eating invoker and the field_28735 event fire only if at least one effect applied.
        // The returned value reports exactly that, so a stack with no effect yields false.
        if (used) {
            ((AbstractHorseEatingInvoker) horse).brecherBackport$eating();
            horse.method_32876(class_5712.field_28735);
        }
        callback.setReturnValue(used);
    }

    @Inject(method = "isFood", at = @At("RETURN"), cancellable = true, require = 1)
    private void brecherBackport$zombieHorseFood(class_1799 stack, CallbackInfoReturnable<Boolean> callback) {
        // Injected at RETURN, so the original isFood still runs and its answer is then overwritten
        // by the tag test.
        if (((Object) this) instanceof class_1507 && brecherBackport$enabled())
            callback.setReturnValue(stack.method_31573(UndeadMountsRegistrar.ZOMBIE_HORSE_FOOD));
    }

    private static boolean brecherBackport$enabled() {
        return FeatureStateAccess.effective().isEnabled("zombie_horseman");
    }
}
