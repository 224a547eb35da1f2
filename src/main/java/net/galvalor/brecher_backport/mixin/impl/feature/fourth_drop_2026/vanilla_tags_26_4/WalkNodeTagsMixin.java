/*
 * Changes how getPathTypeFromState classifies a block state while vanilla_tags_26_4 is on. Each
 * exact block test is swapped for a membership test of the tag mapped to that block. The block
 * used for the later class checks can also be replaced. With the feature off, both hooks hand back
 * vanilla's own values.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.fourth_drop_2026.vanilla_tags_26_4;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.class_14;
import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_6862;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.vanilla_tags_26_4.VanillaTags264Behavior;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.vanilla_tags_26_4.VanillaTags264Pathfinding;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * While vanilla_tags_26_4 is on, walking mobs classify blocks by the path tags: each stock block
 * test of getPathTypeFromState asks its tag, and rails and leaves are told by tag, not by class.
 */
@Mixin(class_14.class)
abstract class WalkNodeTagsMixin implements AppliedMixinMarkers.WalkNodeTags {
    /**
     * No ordinal is given, so every BlockState.is(Block) test in the method is wrapped.
     */
    @WrapOperation(method = "getPathTypeFromState", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/world/level/block/state/BlockState;is(Lnet/minecraft/world/level/block/Block;)Z"))
    private static boolean brecherBackport$tagForBlock(class_2680 state, class_2248 block, Operation<Boolean> original) {
        // A null tag covers both the feature being off and a block that has no mapped tag.
        class_6862<class_2248> tag = VanillaTags264Behavior.enabled() ? VanillaTags264Pathfinding.replacementFor(block) : null;
        // Without a tag, the original exact-block test runs, so blocks with no mapping are
        // classified as in vanilla.
        return tag != null ? state.method_26164(tag) : original.call(state, block);
    }

    /**
     * The getBlock() result feeds the method's later class-based checks, so the block returned
     * here decides which of those branches matches.
     */
    @ModifyExpressionValue(method = "getPathTypeFromState", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/world/level/block/state/BlockState;getBlock()Lnet/minecraft/world/level/block/Block;"))
    private static class_2248 brecherBackport$classificationBlock(class_2248 block, @Local class_2680 state) {
        // The @Local capture gives the state being classified; with the feature off, the real
        // block passes through untouched.
        return VanillaTags264Behavior.enabled() ? VanillaTags264Pathfinding.classificationBlock(state, block) : block;
    }
}
