/*
 * Lets mobs that carry the salmon-size or farm-animal-variant initializer interfaces register
 * their extra synced values, then draws a salmon size or farm animal variant once spawning
 * finishes. Both hooks sit in Mob, so they reach every subclass. Definition runs while the
 * entity's synced data is being built, and the draw comes later, at the end of finalizeSpawn. The
 * per-type work is done by the initializer interfaces and the two hook classes.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1266;
import net.minecraft.class_1308;
import net.minecraft.class_1315;
import net.minecraft.class_1429;
import net.minecraft.class_1462;
import net.minecraft.class_2945;
import net.minecraft.class_3730;
import net.minecraft.class_5425;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.content.salmon_sizes.SalmonVariantDataInitializer;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.content.salmon_sizes.SalmonVariantHooks;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.variant.FarmAnimalVariantDataInitializer;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.variant.FarmAnimalVariantHooks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Defines and draws the salmon size (SalmonSizeMixin) and the farm animal variant
 * (FarmAnimalVariantAnimalMixin). Salmon and Animal declare neither defineSynchedData nor
 * finalizeSpawn in 1.21.1, and every override above them calls Mob's, so Mob carries both.
 */
@Mixin(class_1308.class)
abstract class VariantDataMobMixin {
    /**
     * At TAIL, Mob's own entries are already defined, so the variant entries are added after them
     * in the same builder.
     */
    @Inject(method = "defineSynchedData(Lnet/minecraft/network/syncher/SynchedEntityData$Builder;)V", at = @At("TAIL"))
    private void brecherBackport$defineVariants(class_2945.class_9222 builder, CallbackInfo callback) {
        // The interface test reaches only classes that carry the initializer, so other Mob
        // subclasses add nothing here.
        if (this instanceof SalmonVariantDataInitializer salmon) {
            salmon.brecherBackport$defineSalmonSize(builder);
        }
        // A separate if rather than else-if, so an entity carrying both interfaces defines both
        // entries.
        if (this instanceof FarmAnimalVariantDataInitializer animal) {
            animal.brecherBackport$defineFarmAnimalVariant(builder);
        }
    }

    /**
     * At RETURN, the vanilla spawn setup has finished, and the group data it returns is passed on
     * unchanged.
     */
    @Inject(method = "finalizeSpawn(Lnet/minecraft/world/level/ServerLevelAccessor;Lnet/minecraft/world/DifficultyInstance;"
            + "Lnet/minecraft/world/entity/MobSpawnType;Lnet/minecraft/world/entity/SpawnGroupData;)"
            + "Lnet/minecraft/world/entity/SpawnGroupData;", at = @At("RETURN"))
    private void brecherBackport$selectVariantsOnSpawn(class_5425 level, class_1266 difficulty, class_3730 reason,
            class_1315 data, CallbackInfoReturnable<class_1315> callback) {
        // The salmon and animal checks are independent, and a mob matching both runs the salmon
        // hook first.
        if ((Object) this instanceof class_1462 salmon) {
            SalmonVariantHooks.selectOnSpawn(salmon);
        }
        // Only the farm-animal hook is given the level; the salmon hook gets just the entity.
        if ((Object) this instanceof class_1429 animal) {
            FarmAnimalVariantHooks.selectOnSpawn(animal, level);
        }
    }
}
