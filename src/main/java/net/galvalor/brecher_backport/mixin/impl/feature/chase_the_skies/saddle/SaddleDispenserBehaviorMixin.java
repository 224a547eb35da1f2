/*
 * Takes over the head of execute in the dispenser behaviour DispenseItemBehavior$3 while
 * SaddleEquipment.upgradeEnabled() holds. It looks for living entities in the block the dispenser
 * faces that implement class_5146, pass both of its checks, and are accepted by
 * canEquipWithDispenser. The first match receives the stack after method_7971(1). With no match it
 * returns super.method_10135, and with the upgrade off the original body runs.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.chase_the_skies.saddle;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2315;
import net.minecraft.class_2338;
import net.minecraft.class_2342;
import net.minecraft.class_238;
import net.minecraft.class_2969;
import net.minecraft.class_3419;
import net.minecraft.class_5146;
import net.galvalor.brecher_backport.feature.chase_the_skies.saddle.SaddleEquipment;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "net.minecraft.core.dispenser.DispenseItemBehavior$3")
abstract class SaddleDispenserBehaviorMixin extends class_2969 {
    @Inject(method = "execute", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$dispenseByComponent(
            class_2342 source,
            class_1799 stack,
            CallbackInfoReturnable<class_1799> cir
    ) {
        if (!SaddleEquipment.upgradeEnabled()) {
            return;
        }
        // The target is one step from the dispenser's position, in the direction read from the
        // field_10918 property of its block state.
        class_2338 targetPos = source.comp_1968().method_10093(source.comp_1969().method_11654(class_2315.field_10918));
        // The predicate runs for each entity in the one-block box. When several match, list order
        // decides which one is equipped.
        List<class_1309> targets = source.comp_1967().method_8390(
                class_1309.class,
                new class_238(targetPos),
                target -> target instanceof class_5146 saddleable
                        && !saddleable.method_6725()
                        && saddleable.method_6765()
                        && SaddleEquipment.canEquipWithDispenser(stack, target)
        );
        if (targets.isEmpty()) {
            cir.setReturnValue(super.method_10135(source, stack));
            return;
        }
        ((class_5146) targets.getFirst()).method_6576(stack.method_7971(1), class_3419.field_15245);
        // After equipping, the dispense is flagged with method_27955(true) and the stack left
        // after method_7971(1) is returned.
        this.method_27955(true);
        cir.setReturnValue(stack);
    }
}
