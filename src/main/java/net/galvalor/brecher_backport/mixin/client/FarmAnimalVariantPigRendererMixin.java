/*
 * Overrides the texture that getTextureLocation returns for a Pig. The quadruped baby texture
 * lookup takes priority. Only when it yields null is the pig's stored farm-animal variant handed
 * to FarmAnimalVariantClientHooks along with the original texture.
 */
package net.galvalor.brecher_backport.mixin.client;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.minecraft.class_1452;
import net.minecraft.class_2960;
import net.minecraft.class_932;
import net.galvalor.brecher_backport.client.feature.spring_to_life.animals.variant.FarmAnimalVariantClientHooks;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.quadrupeds.BabyMobModelsQuadrupedsTextures;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.variant.FarmAnimalSpecies;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.variant.FarmAnimalVariantCarrier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_932.class)
abstract class FarmAnimalVariantPigRendererMixin {
    /**
     * require = 1 turns a failed match on this method descriptor into a Mixin error rather than a
     * silent no-op.
     */
    @ModifyReturnValue(
            method = "getTextureLocation(Lnet/minecraft/world/entity/animal/Pig;)Lnet/minecraft/resources/ResourceLocation;",
            at = @At("RETURN"),
            require = 1
    )
    private class_2960 brecherBackport$farmPigTexture(class_2960 original, class_1452 pig) {
        class_2960 baby = BabyMobModelsQuadrupedsTextures.pig(pig);
        // Returning early here means baby pigs never go through the variant hook.
        if (baby != null) return baby;
        // The pig must implement FarmAnimalVariantCarrier for this cast to succeed.
        FarmAnimalVariantCarrier carrier = (FarmAnimalVariantCarrier) pig;
        return FarmAnimalVariantClientHooks.texture(FarmAnimalSpecies.PIG, carrier.brecherBackport$getFarmAnimalVariant(), original);
    }
}
