package net.galvalor.brecher_backport.mixin.impl.feature.tweaks.data.vanilla_tags_1_21_2;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_4838;
import net.galvalor.brecher_backport.feature.tweaks.data.vanilla_tags_1_21_2.VanillaTags1212Behavior;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Piglins are calm towards a wearer of piglin-safe armor. The hook answers per worn stack, gold
 * armor when the feature is off, so the whole check is taken over.
 */
@Mixin(class_4838.class)
abstract class PiglinSafeArmorTagMixin {
    @Inject(method = "isWearingGold(Lnet/minecraft/world/entity/LivingEntity;)Z", at = @At("HEAD"), cancellable = true)
    private static void brecherBackport$piglinSafeArmor(class_1309 entity, CallbackInfoReturnable<Boolean> callback) {
        boolean safe = false;
        for (class_1799 stack : entity.method_5661()) {
            safe |= VanillaTags1212Behavior.piglinSafeArmor(stack);
        }
        callback.setReturnValue(safe);
    }
}
