package net.galvalor.brecher_backport.mixin.impl.feature.tweaks.data.vanilla_tags_1_21_5;

import java.util.function.Predicate;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_1345;
import net.minecraft.class_2680;
import net.galvalor.brecher_backport.feature.tweaks.data.vanilla_tags_1_21_5.VanillaTags1215Behavior;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/** The grass an eating sheep looks for is the edible_for_sheep tag while the feature is on. */
@Mixin(class_1345.class)
abstract class SheepEdibleTagMixin {
    /** canUse and tick each test the short-grass predicate once, on the block at the mob. */
    @WrapOperation(method = {"canUse()Z", "tick()V"}, at = @At(value = "INVOKE",
            target = "Ljava/util/function/Predicate;test(Ljava/lang/Object;)Z"))
    @SuppressWarnings("unchecked")
    private boolean brecherBackport$edibleForSheep(Predicate<Object> predicate, Object state, Operation<Boolean> original) {
        return VanillaTags1215Behavior.edibleForSheep((class_2680) state, s -> original.call(predicate, s));
    }
}
