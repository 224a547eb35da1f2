/*
 * Gives class_7689 instances that are CamelHusk their own sounds and a larger jump charge scale,
 * but only while CamelHusk.enabled() is true. Four redirects replace reads of the SoundEvents
 * camel fields in tick, handleStartJump, sitDown and standUp. Each goes through
 * brecherBackport$sound, which returns either a sound looked up by path in UndeadMountsContent or
 * the original class_3417 field. Each injection uses require = 1, so mixin application fails if
 * any target field read or constant is not found.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_7689;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.undead_mounts.CamelHusk;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.undead_mounts.UndeadMountsContent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_7689.class)
abstract class CamelHuskSoundsMixin {
    @Redirect(
        method = "tick",
        at = @At(value = "FIELD", target = "Lnet/minecraft/sounds/SoundEvents;CAMEL_DASH_READY:Lnet/minecraft/sounds/SoundEvent;"),
        require = 1
    )
    private class_3414 brecherBackport$dashReady() {
        // The fallback is the same field the redirect replaced, so every other class_7689 keeps
        // the original sound.
        return brecherBackport$sound("entity.camel_husk.dash_ready", class_3417.field_40074);
    }

    @Redirect(
        method = "handleStartJump",
        at = @At(value = "FIELD", target = "Lnet/minecraft/sounds/SoundEvents;CAMEL_DASH:Lnet/minecraft/sounds/SoundEvent;"),
        require = 1
    )
    private class_3414 brecherBackport$dash() {
        return brecherBackport$sound("entity.camel_husk.dash", class_3417.field_40073);
    }

    @Redirect(
        method = "sitDown",
        at = @At(value = "FIELD", target = "Lnet/minecraft/sounds/SoundEvents;CAMEL_SIT:Lnet/minecraft/sounds/SoundEvent;"),
        require = 1
    )
    private class_3414 brecherBackport$sit() {
        return brecherBackport$sound("entity.camel_husk.sit", class_3417.field_40079);
    }

    @Redirect(
        method = "standUp",
        at = @At(value = "FIELD", target = "Lnet/minecraft/sounds/SoundEvents;CAMEL_STAND:Lnet/minecraft/sounds/SoundEvent;"),
        require = 1
    )
    private class_3414 brecherBackport$stand() {
        return brecherBackport$sound("entity.camel_husk.stand", class_3417.field_40080);
    }

    /**
     * Only an enabled CamelHusk gets the constant scaled: 22.2222 × 4 = 88.8888. Every other
     * instance receives the constant unchanged.
     */
    @ModifyConstant(method = "executeRidersJump", constant = @Constant(floatValue = 22.2222F), require = 1)
    private float brecherBackport$chargeScale(float vanilla) {
        return brecherBackport$isEnabledCamelHusk() ? vanilla * 4.0F : vanilla;
    }

    private class_3414 brecherBackport$sound(String path, class_3414 vanilla) {
        // The path is handed to UndeadMountsContent.sound only on the enabled path, so ordinary
        // instances never look it up.
        return brecherBackport$isEnabledCamelHusk() ? UndeadMountsContent.sound(path) : vanilla;
    }

    private boolean brecherBackport$isEnabledCamelHusk() {
        // The cast through Object is required because the mixin type is unrelated to CamelHusk at
        // compile time. Both the runtime type check and the global flag must hold.
        return (Object) this instanceof CamelHusk && CamelHusk.enabled();
    }
}
