/*
 * Entry points called from entity lifecycle code for spawn selection, breeding inheritance, save
 * and load, and the effective-variant lookup. Spawn, inheritance and effective lookup each have
 * one overload that reads the feature gate and one that takes the gate explicitly, as the game
 * tests use. When the gate is off, spawn and inheritance leave stored state untouched and
 * effective lookup reports TEMPERATE. Save and load ignore the gate, so stored variants are kept
 * across restarts either way.
 */
package net.galvalor.brecher_backport.feature.spring_to_life.animals.variant;

import java.util.Objects;
import java.util.Optional;

import net.minecraft.class_1296;
import net.minecraft.class_1429;
import net.minecraft.class_2487;
import net.minecraft.class_5425;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;

public final class FarmAnimalVariantHooks {
    public static final String FEATURE = "farm_animal_variants";

    private FarmAnimalVariantHooks() {}

    public static boolean enabled() {
        return CommonInit.features().isEnabled(FEATURE);
    }

    public static void selectOnSpawn(class_1429 animal, class_5425 level) {
        selectOnSpawn(animal, level, enabled());
    }

    public static void selectOnSpawn(class_1429 animal, class_5425 level, boolean enabled) {
        if (!enabled || !(animal instanceof FarmAnimalVariantCarrier carrier)) {
            return;
        }
        // The species value is only used to restrict selection to cows, pigs and chickens. The
        // variant comes from the biome at the animal's block position and the level's random
        // source.
        FarmAnimalSpecies.of(animal).ifPresent(ignored -> carrier.brecherBackport$setFarmAnimalVariant(
            FarmAnimalVariantSelector.select(level.method_23753(animal.method_24515()), level.method_8409())
        ));
    }

    public static void inherit(class_1429 first, class_1296 otherParent, class_1296 child) {
        inherit(first, otherParent, child, enabled());
    }

    /**
     * All three animals must share one species and all must be carriers. A mixed pair, or a child
     * of another species, is left unchanged.
     */
    public static void inherit(class_1429 first, class_1296 otherParent, class_1296 child, boolean enabled) {
        if (!enabled || !(otherParent instanceof class_1429 second) || !(child instanceof class_1429 childAnimal)) {
            return;
        }
        Optional<FarmAnimalSpecies> species = FarmAnimalSpecies.of(first);
        if (species.isEmpty() || !species.equals(FarmAnimalSpecies.of(second)) || !species.equals(FarmAnimalSpecies.of(childAnimal))) {
            return;
        }
        if (!(first instanceof FarmAnimalVariantCarrier firstCarrier)
            || !(second instanceof FarmAnimalVariantCarrier secondCarrier)
            || !(child instanceof FarmAnimalVariantCarrier childCarrier)) {
            return;
        }
        // The selector receives both parents' stored variants and an input taken from the first
        // parent.
        childCarrier.brecherBackport$setFarmAnimalVariant(FarmAnimalVariantSelector.inherit(
            firstCarrier.brecherBackport$getFarmAnimalVariant(),
            secondCarrier.brecherBackport$getFarmAnimalVariant(),
            first.method_59922()
        ));
    }

    public static void readAdditionalSaveData(FarmAnimalVariantCarrier carrier, class_2487 root) {
        FarmAnimalVariantPersistence.Loaded loaded = FarmAnimalVariantPersistence.read(root);
        // The raw payload is stored before the variant so it can be written back on save alongside
        // the current variant.
        carrier.brecherBackport$setFarmAnimalVariantPayload(loaded.payload());
        carrier.brecherBackport$setFarmAnimalVariant(loaded.variant());
    }

    public static void addAdditionalSaveData(FarmAnimalVariantCarrier carrier, class_2487 root) {
        // An animal that was never loaded has no payload, so a fresh one built with argument 1 is
        // written instead of null.
        FarmAnimalVariantPersistence.write(
            root,
            Objects.requireNonNullElseGet(
                carrier.brecherBackport$getFarmAnimalVariantPayload(),
                () -> VersionedTag.fresh(1)
            ),
            carrier.brecherBackport$getFarmAnimalVariant()
        );
    }

    /**
     * Only the reported value changes when the gate is off; the stored variant stays intact and
     * reappears once the feature is enabled again.
     */
    public static FarmAnimalVariant effectiveVariant(FarmAnimalVariantCarrier carrier, boolean enabled) {
        return enabled ? carrier.brecherBackport$getFarmAnimalVariant() : FarmAnimalVariant.TEMPERATE;
    }

    public static FarmAnimalVariant effectiveVariant(FarmAnimalVariantCarrier carrier) {
        return effectiveVariant(carrier, enabled());
    }
}
