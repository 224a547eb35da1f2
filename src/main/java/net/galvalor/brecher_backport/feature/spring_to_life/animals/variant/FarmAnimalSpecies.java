/*
 * Maps entity types and animal instances to the three supported farm species, each carrying a
 * serialized name. The instance overload first maps the animal's entity type through the type
 * overload. It then also requires the instance to be of the class paired with that species. An
 * animal whose type matches but whose class does not therefore yields empty.
 */
package net.galvalor.brecher_backport.feature.spring_to_life.animals.variant;

import java.util.Optional;

import net.minecraft.class_1299;
import net.minecraft.class_1428;
import net.minecraft.class_1429;
import net.minecraft.class_1430;
import net.minecraft.class_1452;

public enum FarmAnimalSpecies {
    COW("cow"),
    PIG("pig"),
    CHICKEN("chicken");

    private final String serializedName;

    FarmAnimalSpecies(String serializedName) {
        this.serializedName = serializedName;
    }

    public String serializedName() {
        return this.serializedName;
    }

    public static Optional<FarmAnimalSpecies> of(class_1429 animal) {
        Optional<FarmAnimalSpecies> byType = of(animal.method_5864());
        // The Java 21 case null branch lets an unmatched type flow straight to empty without a
        // separate null check.
        return switch (byType.orElse(null)) {
            case null -> Optional.empty();
            case COW -> animal instanceof class_1430 ? byType : Optional.empty();
            case PIG -> animal instanceof class_1452 ? byType : Optional.empty();
            case CHICKEN -> animal instanceof class_1428 ? byType : Optional.empty();
            // Every current constant has its own case, so this branch is not reached.
            default -> throw new MatchException(null, null);
        };
    }

    public static Optional<FarmAnimalSpecies> of(class_1299<?> type) {
        if (type == class_1299.field_6085) {
            return Optional.of(COW);
        }
        if (type == class_1299.field_6093) {
            return Optional.of(PIG);
        }
        // Any type other than the three compared ones returns empty.
        if (type != class_1299.field_6132) {
            return Optional.empty();
        }
        return Optional.of(CHICKEN);
    }
}
