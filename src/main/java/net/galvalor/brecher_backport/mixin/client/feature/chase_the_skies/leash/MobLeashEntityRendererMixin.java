package net.galvalor.brecher_backport.mixin.client.feature.chase_the_skies.leash;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_897;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.client.feature.chase_the_skies.leash.QuadLeashRopeHold;
import net.galvalor.brecher_backport.feature.chase_the_skies.leash.QuadLeashGeometry;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Renders four leashes between two supported mobs instead of vanilla's single leash.
 *
 * <p>Implemented as a render loop over {@code renderLeash} keyed by a thread-local
 * corner index: each pass overrides the leashee offset ({@link #brecherBackport$leasheeOffset})
 * and the holder's rope-hold point ({@link #brecherBackport$holderOffset}) with one corner's
 * position. Unsupported pairs, or a disabled {@code mob_to_mob_leash} feature, render the
 * plain vanilla leash.
 */
@Mixin(class_897.class)
abstract class MobLeashEntityRendererMixin<T extends class_1297> {
    /**
     * Null means the caller is outside the quad loop, and the offset hooks fall back to vanilla.
     * The index is per thread, so another rendering thread never sees it.
     */
    @Unique
    private static final ThreadLocal<Integer> brecherBackport$quadIndex = new ThreadLocal<>();

    /**
     * Calls {@code renderLeash} once per corner, restoring any previous corner index afterwards.
     */
    @WrapOperation(
            method = "render",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/renderer/entity/EntityRenderer;renderLeash(Lnet/minecraft/world/entity/Entity;FLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;Lnet/minecraft/world/entity/Entity;)V"
            )
    )
    private <E extends class_1297> void brecherBackport$renderQuadLeash(class_897<T> renderer, T leashee, float partialTick, class_4587 poseStack, class_4597 bufferSource, E holder, Operation<Void> original) {
        // Any one failed check renders a single vanilla leash and leaves the corner index
        // untouched.
        if (!ClientFeatureState.current().isEnabled("mob_to_mob_leash")
                || !QuadLeashGeometry.supportsAsHolder(holder) || !QuadLeashGeometry.supportsAsLeashee(leashee)) {
            original.call(renderer, leashee, partialTick, poseStack, bufferSource, holder);
            return;
        }

        // Saved so a nested render on this thread gets its outer corner index back.
        Integer previous = brecherBackport$quadIndex.get();

        try {
            // Corners are 0 to 3. Both leasheeOffsets and holderOffsets must return at least four
            // entries, or indexing them throws.
            for (int i = 0; i < 4; i++) {
                brecherBackport$quadIndex.set(i);
                original.call(renderer, leashee, partialTick, poseStack, bufferSource, holder);
            }
        } finally {
            // remove() is used rather than set(null), so no entry is left on the thread.
            if (previous == null) {
                brecherBackport$quadIndex.remove();
            } else {
                brecherBackport$quadIndex.set(previous);
            }
        }
    }

    /** The leashee offset of the current corner, or vanilla's outside the quad loop. */
    @WrapOperation(
            method = "renderLeash",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/Entity;getLeashOffset(F)Lnet/minecraft/world/phys/Vec3;")
    )
    private class_243 brecherBackport$leasheeOffset(class_1297 leashee, float partialTick, Operation<class_243> original) {
        Integer index = brecherBackport$quadIndex.get();
        // The leashee offsets are fetched again on every corner pass.
        return index == null ? original.call(leashee, partialTick) : QuadLeashGeometry.leasheeOffsets(leashee)[index];
    }

    /**
     * The holder end of the current corner: the holder's position plus the corner's
     * holder offset rotated by the holder's yaw, resolved through
     * {@link QuadLeashRopeHold#resolve}.
     */
    @WrapOperation(
            method = "renderLeash",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/Entity;getRopeHoldPosition(F)Lnet/minecraft/world/phys/Vec3;")
    )
    private class_243 brecherBackport$holderOffset(class_1297 holder, float partialTick, Operation<class_243> original) {
        Integer index = brecherBackport$quadIndex.get();
        if (index == null) {
            return original.call(holder, partialTick);
        }

        // Degrees to radians.
        float yBodyRot = holder.method_36454() * 0.017453292F;
        // The holder offset is rotated by the negated yaw so it turns with the holder. For
        // example, 90 degrees becomes -1.5708 radians.
        class_243 base = holder.method_30950(partialTick).method_1019(QuadLeashGeometry.holderOffsets(holder)[index].method_1024(-yBodyRot));

        // Vanilla's rope hold is passed lazily and is computed only if resolve asks for it.
        return QuadLeashRopeHold.resolve(holder, base, () -> original.call(holder, partialTick));
    }
}
