/*
 * Holds three per-species data component type holders and two codecs for variants, and copies a
 * stack's variant component onto an animal. The string codec is strict: a name that matches no
 * variant produces an error result. The network codec sends the sync id and decodes it with
 * bySyncId, so unknown ids fall back to TEMPERATE. type() picks the holder for a species.
 * applyFromStack reads only the component of the animal's own species, so a component meant for
 * another species is ignored.
 */
package net.galvalor.brecher_backport.feature.spring_to_life.animals.variant;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import net.minecraft.class_1297;
import net.minecraft.class_1429;
import net.minecraft.class_1799;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.class_9331;
import net.galvalor.brecher_backport.registry.ModContent;

public final class FarmAnimalVariantComponents {
    /**
     * Holders are created by name only; type() calls get() on each use to obtain the component
     * type.
     */
    public static final ModContent.Holder<class_9331<?>> COW_VARIANT = holder("COW_VARIANT");
    public static final ModContent.Holder<class_9331<?>> PIG_VARIANT = holder("PIG_VARIANT");
    public static final ModContent.Holder<class_9331<?>> CHICKEN_VARIANT = holder("CHICKEN_VARIANT");
    /**
     * Unlike FarmAnimalVariant.byName, decoding fails rather than defaulting. For example, "hot"
     * yields an error rather than TEMPERATE.
     */
    public static final Codec<FarmAnimalVariant> CODEC = Codec.STRING.comapFlatMap(FarmAnimalVariantComponents::decode,
        FarmAnimalVariant::method_15434
    );
    public static final class_9139<class_9129, FarmAnimalVariant> STREAM_CODEC = class_9139.method_56437(
        (buffer, variant) -> buffer.method_10804(variant.syncId()),
        buffer -> FarmAnimalVariant.bySyncId(buffer.method_10816())
    );

    private FarmAnimalVariantComponents() {}

    private static DataResult<FarmAnimalVariant> decode(String name) {
        for (FarmAnimalVariant variant : FarmAnimalVariant.values()) {
            if (variant.method_15434().equals(name)) {
                return DataResult.success(variant);
            }
        }
        return DataResult.error(() -> "Unknown farm animal variant '" + name + "'");
    }

    public static class_9331<FarmAnimalVariant> type(FarmAnimalSpecies species) {
        // A raw type is used so that the wildcard holder value can be returned as the
        // variant-typed component.
        class_9331 componentType;
        switch (species) {
            case COW -> componentType = COW_VARIANT.get();
            case PIG -> componentType = PIG_VARIANT.get();
            case CHICKEN -> componentType = CHICKEN_VARIANT.get();
            default -> throw new MatchException(null, null);
        }
        return componentType;
    }

    public static void applyFromStack(class_1297 entity, class_1799 stack) {
        // The entity must be both the animal class and a carrier; otherwise the stack is ignored.
        if (!(entity instanceof class_1429 animal) || !(animal instanceof FarmAnimalVariantCarrier carrier)) {
            return;
        }
        FarmAnimalSpecies.of(animal).ifPresent(species -> {
            FarmAnimalVariant variant = stack.method_57824(type(species));
            // A stack without this species' component leaves the animal's current variant
            // untouched.
            if (variant != null) {
                carrier.brecherBackport$setFarmAnimalVariant(variant);
            }
        });
    }

    private static <T> ModContent.Holder<T> holder(String name) {
        return new ModContent.Holder<>(name);
    }
}
