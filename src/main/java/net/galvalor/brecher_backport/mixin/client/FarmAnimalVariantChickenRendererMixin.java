/*
 * Replaces the texture that getTextureLocation returns for a Chicken. A texture from
 * BabyChickenTextures takes priority. Otherwise the chicken's farm-animal variant and the original
 * result go to FarmAnimalVariantClientHooks, and its answer becomes the rendered texture.
 */
package net.galvalor.brecher_backport.mixin.client;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.minecraft.class_1428;
import net.minecraft.class_2960;
import net.minecraft.class_882;
import net.galvalor.brecher_backport.client.feature.spring_to_life.animals.variant.FarmAnimalVariantClientHooks;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.misc.chicken.BabyChickenTextures;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.variant.FarmAnimalSpecies;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.variant.FarmAnimalVariantCarrier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_882.class)
abstract class FarmAnimalVariantChickenRendererMixin {
    /**
     * require = 1 makes Mixin report an error when this injection finds no target, instead of
     * leaving chicken textures silently unchanged.
     */
    @ModifyReturnValue(
            method = "getTextureLocation(Lnet/minecraft/world/entity/animal/Chicken;)Lnet/minecraft/resources/ResourceLocation;",
            at = @At("RETURN"),
            require = 1
    )
    private class_2960 brecherBackport$farmChickenTexture(class_2960 original, class_1428 chicken) {
        // A null result means no baby texture applies, so control falls through to the variant
        // lookup.
        class_2960 babyTexture = BabyChickenTextures.texture(chicken);
        if (babyTexture != null) {
            return babyTexture;
        }
        // The cast assumes the chicken implements FarmAnimalVariantCarrier; an entity that does
        // not would throw ClassCastException here.
        FarmAnimalVariantCarrier carrier = (FarmAnimalVariantCarrier) chicken;
        return FarmAnimalVariantClientHooks.texture(FarmAnimalSpecies.CHICKEN, carrier.brecherBackport$getFarmAnimalVariant(), original);
    }
}
