/*
 * Wraps the first overlay-location lookup in the profession layer's render so that entities picked
 * by BabyVillagerProfessionTextures get a texture from the baby directory. Other entities, and
 * every later lookup in the same render, go through the unchanged call.
 */
package net.galvalor.brecher_backport.mixin.client.feature.tiny_takeover.baby_models.villagers;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_3885;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.villagers.BabyVillagerProfessionTextures;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Routes the first profession overlay lookup to the baby overlay.
 *
 * <p>When {@link BabyVillagerProfessionTextures#useBabyOverlay} applies, the type texture is looked up
 * in the {@code baby} directory and then passed through
 * {@link BabyVillagerProfessionTextures#remapCopiedVanilla}.
 */
@Mixin(class_3885.class)
abstract class BabyVillagerProfessionLayerMixin {

    /**
     * Ordinal 0 selects the first getResourceLocation call in render. Setting require and allow to
     * 1 pins the wrap to exactly that one call site. The render arguments after the Operation are
     * captured so the wrapper can see the entity.
     */
    @WrapOperation(
            method = "render(Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;ILnet/minecraft/world/entity/LivingEntity;FFFFFF)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/entity/layers/VillagerProfessionLayer;getResourceLocation(Ljava/lang/String;Lnet/minecraft/resources/ResourceLocation;)Lnet/minecraft/resources/ResourceLocation;", ordinal = 0),
            require = 1,
            expect = 1,
            allow = 1
    )
    private class_2960 brecherBackport$babyTypeOverlay(class_3885<?, ?> layer, String directory, class_2960 typeKey, Operation<class_2960> original, class_4587 poseStack, class_4597 buffers, int packedLight, class_1309 entity, float walkAnimationPos, float walkAnimationSpeed, float partialTick, float ageInTicks, float yRot, float xRot) {
        // Passing the original directory through keeps the lookup identical to vanilla for every
        // entity that does not qualify.
        if (!BabyVillagerProfessionTextures.useBabyOverlay(entity)) {
            return original.call(layer, directory, typeKey);
        }

        // Only the directory argument is swapped. The same type key is resolved under the baby
        // directory.
        class_2960 candidate = original.call(layer, "baby", typeKey);
        // The remapped location, not the raw candidate, is what render receives.
        return BabyVillagerProfessionTextures.remapCopiedVanilla(candidate);
    }
}
