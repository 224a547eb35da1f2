/*
 * Replaces the baked model argument at the head of the item renderer's render call, before any
 * drawing uses it. The stack is compared against each spear entry only for a display context that
 * SpearModels accepts. The first matching entry's in-hand key is resolved through the renderer's
 * field_4732 to get the replacement model.
 */
package net.galvalor.brecher_backport.mixin.client;

import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.class_1087;
import net.minecraft.class_1799;
import net.minecraft.class_763;
import net.minecraft.class_811;
import net.minecraft.class_918;
import net.galvalor.brecher_backport.client.feature.mounts_of_mayhem.spear.SpearModels;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.spear.SpearContent;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Draws a spear with its in-hand model (loaded beside the item models by the client entrypoints)
 * in every display context that SpearModels gives the hand model.
 */
@Mixin(class_918.class)
abstract class SpearModelItemRendererMixin {
    @Shadow @Final private class_763 field_4732;

    @ModifyVariable(method = "render", at = @At("HEAD"), argsOnly = true, require = 1)
    private class_1087 brecherBackport$spearInHandModel(class_1087 model, @Local(argsOnly = true) class_1799 stack,
            @Local(argsOnly = true) class_811 context) {
        // Other contexts keep the model they were passed, and no stack comparison is made.
        if (!SpearModels.usesHandModel(context)) return model;
        // Entries are tried in SpearContent.ITEMS order, and the first entry whose item the stack
        // holds wins.
        for (SpearContent.Entry entry : SpearContent.ITEMS) {
            if (stack.method_31574(entry.holder().get())) return field_4732.method_3303().method_4742(SpearModels.inHand(entry));
        }
        // A stack that matches no spear entry renders with the model it came with.
        return model;
    }
}
