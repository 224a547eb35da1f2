package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1266;
import net.minecraft.class_1268;
import net.minecraft.class_1296;
import net.minecraft.class_1299;
import net.minecraft.class_1315;
import net.minecraft.class_1429;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3414;
import net.minecraft.class_3730;
import net.minecraft.class_5425;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;
import net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.adult_sound_variants.AdultSoundSpecies;
import net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.adult_sound_variants.AdultSoundVariant;
import net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.adult_sound_variants.AdultSoundVariantCarrier;
import net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.adult_sound_variants.AdultSoundVariantHooks;
import net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.baby_sounds.BabyMobSoundsHooks;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Gives every animal a synced adult sound variant (read only for the species that have one), draws
 * it when a cow, pig or chicken spawns, saves it, and plays the pig's variant eating sound.
 */
@Mixin(class_1429.class)
abstract class AdultSoundVariantAnimalMixin extends class_1296
        implements AdultSoundVariantCarrier, AppliedMixinMarkers.AdultSoundVariantAnimal {
    /** The variant's sync id within its species; 0 is CLASSIC for every species. */
    @Unique
    private static final class_2940<Integer> BRECHER_BACKPORT$SOUND_VARIANT =
            class_2945.method_12791(class_1429.class, class_2943.field_13327);

    /** Null until a load; save then writes a fresh payload. */
    @Unique
    private VersionedTag.Payload brecherBackport$soundVariantPayload;

    protected AdultSoundVariantAnimalMixin(class_1299<? extends class_1296> type, class_1937 level) {
        super(type, level);
    }

    /**
     * Animal has no finalizeSpawn of its own in 1.21.1, so this one is added: the sound draw
     * follows everything the superclasses draw, the farm-variant draw included. Cats draw
     * theirs after their appearance (AdultSoundVariantCatMixin).
     */
    @Override
    public class_1315 method_5943(class_5425 level, class_1266 difficulty, class_3730 reason, class_1315 data) {
        class_1315 result = super.method_5943(level, difficulty, reason, data);
        if (AdultSoundSpecies.of(this) != AdultSoundSpecies.CAT) {
            AdultSoundVariantHooks.selectOnSpawn((class_1429) (Object) this, level);
        }
        return result;
    }

    @Override
    public void brecherBackport$defineAdultSoundVariant(class_2945.class_9222 builder) {
        builder.method_56912(BRECHER_BACKPORT$SOUND_VARIANT, 0);
    }

    @Override
    public AdultSoundVariant brecherBackport$getAdultSoundVariant() {
        AdultSoundSpecies species = AdultSoundSpecies.of((class_1429) (Object) this);
        return species == null ? AdultSoundVariant.CLASSIC
                : species.bySyncId(((class_1429) (Object) this).method_5841().method_12789(BRECHER_BACKPORT$SOUND_VARIANT));
    }

    @Override
    public void brecherBackport$setAdultSoundVariant(AdultSoundVariant variant) {
        AdultSoundSpecies species = AdultSoundSpecies.of((class_1429) (Object) this);
        if (species != null) {
            ((class_1429) (Object) this).method_5841().method_12778(BRECHER_BACKPORT$SOUND_VARIANT, species.syncId(variant));
        }
    }

    @Override
    public VersionedTag.Payload brecherBackport$getAdultSoundVariantPayload() {
        return brecherBackport$soundVariantPayload;
    }

    @Override
    public void brecherBackport$setAdultSoundVariantPayload(VersionedTag.Payload payload) {
        brecherBackport$soundVariantPayload = payload;
    }

    @Inject(method = "addAdditionalSaveData(Lnet/minecraft/nbt/CompoundTag;)V", at = @At("TAIL"), require = 1)
    private void brecherBackport$saveSoundVariant(class_2487 tag, CallbackInfo callback) {
        AdultSoundVariantHooks.save((class_1429) (Object) this, tag);
    }

    @Inject(method = "readAdditionalSaveData(Lnet/minecraft/nbt/CompoundTag;)V", at = @At("TAIL"), require = 1)
    private void brecherBackport$loadSoundVariant(class_2487 tag, CallbackInfo callback) {
        AdultSoundVariantHooks.load((class_1429) (Object) this, tag);
    }

    /** A baby using baby sounds gets its eating sound from BabyMobSoundsAnimalMixin instead. */
    @Inject(method = "usePlayerItem(Lnet/minecraft/world/entity/player/Player;Lnet/minecraft/world/InteractionHand;Lnet/minecraft/world/item/ItemStack;)V",
            at = @At("TAIL"), require = 1)
    private void brecherBackport$pigEatingSound(class_1657 player, class_1268 hand, class_1799 stack, CallbackInfo callback) {
        class_1429 animal = (class_1429) (Object) this;
        class_3414 sound = AdultSoundVariantHooks.pigEatingSound(animal);
        if (sound != null && !BabyMobSoundsHooks.usesBabySounds(animal)) animal.method_56078(sound);
    }
}
