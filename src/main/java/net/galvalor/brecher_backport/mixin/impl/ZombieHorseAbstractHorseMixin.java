package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1429;
import net.minecraft.class_1496;
import net.minecraft.class_1507;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1496.class)
abstract class ZombieHorseAbstractHorseMixin extends class_1429 {
    protected ZombieHorseAbstractHorseMixin(class_1299<? extends class_1429> type, class_1937 level) { super(type, level); }

    @Inject(method = "aiStep", at = @At("TAIL"), require = 1)
    private void brecherBackport$zombieHorseBurn(CallbackInfo callback) {
        if (!brecherBackport$isEnabledZombieHorse()) return;
        class_1496 horse = (class_1496) (Object) this;
        // Both method_5805 and method_5972 must hold before the field_48824 slot is looked at;
        // otherwise the tick ends with no effect.
        if (!horse.method_5805() || !method_5972()) return;
        class_1799 protection = horse.method_6118(class_1304.field_48824);
        if (protection.method_7960()) horse.method_5639(8);
        else if (protection.method_7963()) {
            // Adds a random 0 or 1 (bound 2) from the horse's random source to the current
            // method_7919 value. For example, 10 becomes 10 or 11.
            protection.method_7974(protection.method_7919() + horse.method_59922().method_43048(2));
            // The >= comparison still triggers when the value overshoots method_7936. The slot is
            // then emptied with class_1799.field_8037 after method_20235 has been told which item
            // it was.
            if (protection.method_7919() >= protection.method_7936()) {
                method_20235(protection.method_7909(), class_1304.field_48824);
                horse.method_5673(class_1304.field_48824, class_1799.field_8037);
            }
        }
    }

    /**
     * Replaces the 0.4F literal in executeRidersJump with 0.56F (0.4 × 1.4) when enabled, and
     * leaves it as is otherwise.
     */
    @ModifyConstant(method = "executeRidersJump", constant = @Constant(floatValue = 0.4F), require = 1)
    private float brecherBackport$zombieHorseCharge(float vanilla) { return brecherBackport$isEnabledZombieHorse() ? vanilla * 1.4F : vanilla; }

    /**
     * Needed because the mixin targets the wider class_1496, so every hook here must filter down
     * to class_1507 at runtime.
     */
    private boolean brecherBackport$isEnabledZombieHorse() {
        return ((Object) this) instanceof class_1507 && FeatureStateAccess.effective().isEnabled("zombie_horseman");
    }
}
