/*
 * After a nether fossil piece is post-processed for a chunk, places one dried ghast block in the
 * fossil when the dried_ghast feature is on. NetherFossilDriedGhastPlacement picks the spot from
 * the world seed and the whole structure box, so every chunk the fossil spans computes the same
 * position. Each chunk writes the block only if that position falls inside its own chunkBox and is
 * in a state for which method_26215 is true.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.chase_the_skies.happy_ghast.lifecycle;

import java.util.Optional;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2470;
import net.minecraft.class_2794;
import net.minecraft.class_3341;
import net.minecraft.class_4787;
import net.minecraft.class_5138;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;
import net.galvalor.brecher_backport.feature.chase_the_skies.happy_ghast.lifecycle.HappyGhastContent;
import net.galvalor.brecher_backport.feature.chase_the_skies.happy_ghast.lifecycle.NetherFossilDriedGhastPlacement;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_4787.class_4788.class)
abstract class NetherFossilDriedGhastMixin {
    @Inject(method = "postProcess", at = @At("TAIL"), require = 1)
    private void brecherBackport$placeDriedGhast(class_5281 level, class_5138 structureManager, class_2794 chunkGenerator, class_5819 random, class_3341 chunkBox, class_1923 chunkPos, class_2338 referencePos, CallbackInfo ci) {
        // Checked first, so a disabled feature skips all placement and random work.
        if (!FeatureStateAccess.effective().isEnabled("dried_ghast")) return;
        TemplateStructurePieceAccess access = (TemplateStructurePieceAccess) this;
        // Rebuilds the full template bounds from the piece's fields, because chunkBox covers only
        // the chunk currently being generated.
        class_3341 structureBox = access.brecherBackport$template().method_16187(access.brecherBackport$placeSettings(), access.brecherBackport$templatePosition());
        Optional<class_2338> selected = NetherFossilDriedGhastPlacement.select(level.method_8412(), structureBox);
        // No candidate position means this fossil gets no dried ghast.
        if (selected.isEmpty()) return;
        class_2338 pos = selected.get();
        // Only the chunk whose box contains the position writes it, and only where method_26215 is
        // true for the current state.
        if (!level.method_8320(pos).method_26215() || !chunkBox.method_14662(pos)) return;
        // Advance a positional random the same way for every chunk so the rotation is stable
        class_5819 orientation = class_5819.method_43049(level.method_8412()).method_38421().method_38419(structureBox.method_22874());
        // These three draws must keep their order and count; changing them shifts the random
        // sequence and so the rotation chosen for every seed.
        orientation.method_43057();
        orientation.method_43048(structureBox.method_35414());
        orientation.method_43048(structureBox.method_14663());
        // The rotation drawn from orientation is applied to the default state of DRIED_GHAST_BLOCK
        // before it is set.
        level.method_8652(pos, HappyGhastContent.DRIED_GHAST_BLOCK.get().method_9564().method_26186(class_2470.method_16548(orientation)), 2);
    }
}
