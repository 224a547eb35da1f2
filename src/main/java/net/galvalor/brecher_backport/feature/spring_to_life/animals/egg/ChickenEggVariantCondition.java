/*
 * A loot condition that holds one farm animal variant and is used by the chicken_lay table to
 * choose which egg a chicken lays. test reads the field_1226 entity from the loot context and
 * compares its variant. CODEC serializes the single variant field, and method_29325 reports the
 * type from the VARIANT_CONDITION holder that the registrar binds.
 */
package net.galvalor.brecher_backport.feature.spring_to_life.animals.egg;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Set;

import net.minecraft.class_1297;
import net.minecraft.class_1428;
import net.minecraft.class_169;
import net.minecraft.class_181;
import net.minecraft.class_47;
import net.minecraft.class_5341;
import net.minecraft.class_5342;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.variant.FarmAnimalVariant;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.variant.FarmAnimalVariantCarrier;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.variant.FarmAnimalVariantComponents;

/** Loot condition that passes when the context entity is a chicken of the given variant. */
public record ChickenEggVariantCondition(FarmAnimalVariant variant) implements class_5341 {

    /**
     * Stores the variant under the key "variant" using FarmAnimalVariantComponents.CODEC.
     */
    public static final MapCodec<ChickenEggVariantCondition> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            FarmAnimalVariantComponents.CODEC.fieldOf("variant").forGetter(ChickenEggVariantCondition::variant))
            .apply(instance, ChickenEggVariantCondition::new));

    @Override
    public class_5342 method_29325() { return ChickenEggContent.VARIANT_CONDITION.get(); }

    @Override
    public boolean test(class_47 context) {
        class_1297 entity = context.method_296(class_181.field_1226);
        return entity instanceof class_1428 && entity instanceof FarmAnimalVariantCarrier carrier
                && carrier.brecherBackport$getFarmAnimalVariant() == variant;
    }

    /**
     * Declares field_1226 as required, the parameter that lay supplies.
     */
    @Override
    public Set<class_169<?>> method_293() { return Set.of(class_181.field_1226); }

    /**
     * Adapter for the loot table builder; the returned builder hands back the same condition
     * instance on every build.
     */
    public static class_5341.class_210 is(FarmAnimalVariant variant) {
        ChickenEggVariantCondition condition = new ChickenEggVariantCondition(variant);
        return () -> condition;
    }
}
