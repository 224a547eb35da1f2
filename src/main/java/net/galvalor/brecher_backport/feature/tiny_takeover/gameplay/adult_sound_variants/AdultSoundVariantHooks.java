/*
 * Ties adult sound variants to an animal's lifecycle: a variant is rolled at spawn, saved and
 * loaded through AdultSoundVariantPersistence with the carrier's stored payload, and consulted
 * whenever a sound is resolved. Each species-based entry point first resolves the species from the
 * entity type and requires an AdultSoundVariantCarrier. Without both, it does nothing or returns
 * its input. enabled consults the client feature state when the level's field_9236 flag is set,
 * and the common feature set otherwise.
 */
package net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.adult_sound_variants;

import java.util.Objects;

import net.minecraft.class_1429;
import net.minecraft.class_2487;
import net.minecraft.class_3414;
import net.minecraft.class_5425;
import net.minecraft.class_5819;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;
import net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.baby_sounds.BabyMobSounds;
import net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.baby_sounds.BabyMobSoundsHooks;

import org.jetbrains.annotations.Nullable;

/**
 * Shared runtime behavior for every adult sound-variant species.
 *
 * <p>{@link #selectOnSpawn} picks the variant when the animal spawns. {@link #replace} swaps a
 * vanilla sound for the variant's; {@link #pigEatingSound} supplies the pig eating sound.
 */
public final class AdultSoundVariantHooks {
    private AdultSoundVariantHooks() {
    }

    public static boolean enabled(class_1429 animal, AdultSoundSpecies species) {
        return animal.method_37908().field_9236
                ? ClientFeatureState.current().isEnabled(species.feature())
                : CommonInit.features().isEnabled(species.feature());
    }

    /** Picks a uniformly random variant when the animal spawns, if the species' feature is enabled. */
    public static void selectOnSpawn(class_1429 animal, class_5425 level) {
        AdultSoundSpecies species = AdultSoundSpecies.of(animal);

        if (species != null && animal instanceof AdultSoundVariantCarrier carrier) {
            selectOnSpawn(species, carrier, level.method_8409(), enabled(animal, species));
        }
    }

    /**
     * This overload takes the random source and the enabled flag directly, so it can be called
     * without an entity or level. When enabled is false, the carrier keeps whatever variant it
     * already holds.
     */
    static void selectOnSpawn(AdultSoundSpecies species,
                                      AdultSoundVariantCarrier carrier,
                                      class_5819 random,
                                      boolean enabled) {
        if (enabled) {
            // The drawn number is mapped through bySyncId, so a value outside the list falls back
            // to CLASSIC. For PIG, the ids 0, 1 and 2 give CLASSIC, BIG and MINI.
            carrier.brecherBackport$setAdultSoundVariant(
                    species.bySyncId(random.method_43048(species.variants().size())));
        }
    }

    public static void save(class_1429 animal, class_2487 root) {
        AdultSoundSpecies species = AdultSoundSpecies.of(animal);

        if (species != null && animal instanceof AdultSoundVariantCarrier carrier) {
            // If load never ran for this animal, the carrier's payload is null. A fresh payload at
            // the current SCHEMA then serves as the base, so write always receives a tag to copy.
            AdultSoundVariantPersistence.write(
                    species,
                    root,
                    Objects.requireNonNullElseGet(
                            carrier.brecherBackport$getAdultSoundVariantPayload(),
                            () -> VersionedTag.fresh(AdultSoundVariantPersistence.SCHEMA)
                    ),
                    carrier.brecherBackport$getAdultSoundVariant()
            );
        }
    }

    public static void load(class_1429 animal, class_2487 root) {
        AdultSoundSpecies species = AdultSoundSpecies.of(animal);

        if (species != null && animal instanceof AdultSoundVariantCarrier carrier) {
            AdultSoundVariantPersistence.Loaded loaded = AdultSoundVariantPersistence.read(species, root);

            // Keeping the loaded payload lets a later save write back a value stored under a newer
            // schema instead of replacing it with this version's reading.
            carrier.brecherBackport$setAdultSoundVariantPayload(loaded.payload());
            carrier.brecherBackport$setAdultSoundVariant(loaded.variant());
        }
    }

    /**
     * Returns the sound to play in place of {@code target}; sounds not belonging to the animal's species
     * are returned unchanged.
     */
    public static class_3414 replace(class_1429 animal, class_3414 target) {
        if (target == null) {
            return null;
        }

        AdultSoundSpecies species = AdultSoundSpecies.of(animal);

        if (species != null && animal instanceof AdultSoundVariantCarrier carrier) {
            // Matches the target against each kind's vanilla sound by reference identity, and the
            // first match wins. A sound belonging to another species, or one not listed for this
            // species, falls through unchanged.
            for (AdultSoundVariantSounds.Kind kind : AdultSoundVariantSounds.kinds(species)) {
                if (AdultSoundVariantSounds.target(species, kind) == target) {
                    // Passes the baby flag from method_6109 along with both feature switches, so
                    // select can choose between the baby, vanilla and variant sounds.
                    return select(
                            species,
                            carrier.brecherBackport$getAdultSoundVariant(),
                            kind,
                            animal.method_6109(),
                            BabyMobSoundsHooks.enabled(animal),
                            enabled(animal, species)
                    );
                }
            }

            return target;
        }

        return target;
    }

    public static @Nullable class_3414 pigEatingSound(class_1429 animal) {
        // Returning null means no variant eating sound applies. This happens for non-pigs, for
        // non-carriers, and when the PIG feature is off.
        if (AdultSoundSpecies.of(animal) == AdultSoundSpecies.PIG
                && animal instanceof AdultSoundVariantCarrier carrier
                && enabled(animal, AdultSoundSpecies.PIG)) {
            return AdultSoundVariantSounds.sound(
                    AdultSoundSpecies.PIG,
                    carrier.brecherBackport$getAdultSoundVariant(),
                    AdultSoundVariantSounds.Kind.EAT
            );
        }

        return null;
    }

    /** Babies use baby sounds when those are enabled; with variants disabled the vanilla sound is kept. */
    static @Nullable class_3414 select(AdultSoundSpecies species,
                                               AdultSoundVariant stored,
                                               AdultSoundVariantSounds.Kind kind,
                                               boolean baby,
                                               boolean babyEnabled,
                                               boolean variantsEnabled) {
        // Baby cows never take the baby-sound path here.
        if (species != AdultSoundSpecies.COW && baby && babyEnabled) {
            // The event is looked up by constant name, so PIG with kind EAT looks up PIG_EAT.
            // Enum.valueOf throws IllegalArgumentException when no constant has that name.
            return BabyMobSounds.Event.valueOf(species.name() + "_" + kind.name()).value();
        }

        // The baby check runs first, so a baby with baby sounds enabled gets the baby sound even
        // when variants are disabled. Only after that does a disabled variant feature keep the
        // vanilla target.
        if (!variantsEnabled) {
            return AdultSoundVariantSounds.target(species, kind);
        }

        // Otherwise the sound registered for the stored variant and this kind is used.
        return AdultSoundVariantSounds.sound(species, stored, kind);
    }
}
