/*
 * Adds a farm-animal variant to every instance of the mixed-in animal class. The variant is stored
 * in a synced Integer data entry, and a SynchedEnumField wraps that entry so callers read and
 * write FarmAnimalVariant values instead of raw integers. The entry must be registered through
 * brecherBackport$defineFarmAnimalVariant while the entity builds its synced data, before get or
 * set is used. Save and load are appended to the vanilla NBT methods and act only for animals that
 * FarmAnimalSpecies recognises. A separate VersionedTag payload is kept in a plain field beside
 * the variant.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1429;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.galvalor.brecher_backport.content.entity.SynchedEnumField;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.variant.FarmAnimalSpecies;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.variant.FarmAnimalVariant;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.variant.FarmAnimalVariantCarrier;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.variant.FarmAnimalVariantDataInitializer;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.variant.FarmAnimalVariantHooks;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.variant.FarmAnimalVariantState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Persists and synchronizes the farm variant on vanilla animals. */
@Mixin(class_1429.class)
abstract class FarmAnimalVariantAnimalMixin
    implements FarmAnimalVariantCarrier, FarmAnimalVariantDataInitializer {
    /**
     * Registered once for the mixed-in class as an Integer entry of type class_2943.field_13327;
     * being static, this accessor is shared by every instance.
     */
    @Unique
    private static final class_2940<Integer> BRECHER_BACKPORT$FARM_VARIANT_ACCESSOR =
        class_2945.method_12791(
            class_1429.class,
            class_2943.field_13327);
    /**
     * Wraps the integer accessor so the getter and setter below deal in FarmAnimalVariant values;
     * the same field object is handed to define together with the accessor.
     */
    @Unique
    private static final SynchedEnumField<FarmAnimalVariant> BRECHER_BACKPORT$FARM_VARIANT_FIELD =
        FarmAnimalVariantState.field(
            BRECHER_BACKPORT$FARM_VARIANT_ACCESSOR);

    /**
     * Each new animal starts with VersionedTag.fresh(1); the setter replaces the whole payload
     * object rather than changing it.
     */
    @Unique
    private VersionedTag.Payload brecherBackport$farmVariantPayload =
        VersionedTag.fresh(1);

    @Override
    public void brecherBackport$defineFarmAnimalVariant(
        class_2945.class_9222 builder) {
        FarmAnimalVariantState.define(builder,
            BRECHER_BACKPORT$FARM_VARIANT_ACCESSOR,
            BRECHER_BACKPORT$FARM_VARIANT_FIELD);
    }

    @Override
    public FarmAnimalVariant brecherBackport$getFarmAnimalVariant() {
        // Reads through the shared field from this entity's method_5841() data, so the variant
        // lives in the synced entry, not in a Java field; the setter writes to the same place.
        return BRECHER_BACKPORT$FARM_VARIANT_FIELD.get(
            ((class_1429) (Object) this)
                .method_5841());
    }

    @Override
    public void brecherBackport$setFarmAnimalVariant(
        FarmAnimalVariant variant) {
        BRECHER_BACKPORT$FARM_VARIANT_FIELD.set(
            ((class_1429) (Object) this)
                .method_5841(),
            variant);
    }

    @Override
    public VersionedTag.Payload brecherBackport$getFarmAnimalVariantPayload() {
        return brecherBackport$farmVariantPayload;
    }

    @Override
    public void brecherBackport$setFarmAnimalVariantPayload(
        VersionedTag.Payload payload) {
        brecherBackport$farmVariantPayload = payload;
    }

    /**
     * Runs at TAIL so the vanilla data is already in root; animals that FarmAnimalSpecies.of does
     * not recognise get no extra data written.
     */
    @Inject(method = "addAdditionalSaveData(Lnet/minecraft/nbt/CompoundTag;)V", at = @At("TAIL"))
    private void brecherBackport$saveFarmVariant(
        class_2487 root,
        CallbackInfo callback) {
        class_1429 animal =
            (class_1429) (Object) this;
        if (FarmAnimalSpecies.of(animal).isPresent()) {
            FarmAnimalVariantHooks.addAdditionalSaveData(this, root);
        }
    }

    @Inject(method = "readAdditionalSaveData(Lnet/minecraft/nbt/CompoundTag;)V", at = @At("TAIL"))
    private void brecherBackport$loadFarmVariant(
        class_2487 root,
        CallbackInfo callback) {
        class_1429 animal =
            (class_1429) (Object) this;
        // Same species gate as saving, so an animal without a recognised species skips the read
        // and keeps its current variant and payload.
        if (FarmAnimalSpecies.of(animal).isPresent()) {
            FarmAnimalVariantHooks.readAdditionalSaveData(this, root);
        }
    }
}
