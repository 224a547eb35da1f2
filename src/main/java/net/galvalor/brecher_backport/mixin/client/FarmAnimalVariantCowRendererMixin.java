/*
 * Overrides the texture returned by getTextureLocation for a Cow.
 * BabyMobModelsQuadrupedsTextures.cow is asked first. When it has no answer, the cow's farm-animal
 * variant is resolved through FarmAnimalVariantClientHooks, with the original texture passed
 * along.
 */
package net.galvalor.brecher_backport.mixin.client;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.minecraft.class_1430;
import net.minecraft.class_2960;
import net.minecraft.class_884;
import net.galvalor.brecher_backport.client.feature.spring_to_life.animals.variant.FarmAnimalVariantClientHooks;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.quadrupeds.BabyMobModelsQuadrupedsTextures;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.variant.FarmAnimalSpecies;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.variant.FarmAnimalVariantCarrier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_884.class)
abstract class FarmAnimalVariantCowRendererMixin {
    /**
     * Runs at the method's return with require = 1, so the original texture has already been
     * computed and a missing target fails loudly.
     */
    @ModifyReturnValue(
            method = "getTextureLocation(Lnet/minecraft/world/entity/animal/Cow;)Lnet/minecraft/resources/ResourceLocation;",
            at = @At("RETURN"),
            require = 1
    )
    private class_2960 brecherBackport$farmCowTexture(class_2960 original, class_1430 cow) {
        class_2960 baby = BabyMobModelsQuadrupedsTextures.cow(cow);
        // A non-null baby texture ends the lookup; the variant is never read for it.
        if (baby != null) return baby;
        // Casting relies on the cow implementing FarmAnimalVariantCarrier, otherwise
        // ClassCastException.
        FarmAnimalVariantCarrier carrier = (FarmAnimalVariantCarrier) cow;
        return FarmAnimalVariantClientHooks.texture(FarmAnimalSpecies.COW, carrier.brecherBackport$getFarmAnimalVariant(), original);
    }
}
