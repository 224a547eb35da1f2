/*
 * Declares the chicken_eggs feature to the content framework, which calls these overrides. It
 * supplies feature metadata with a dependency on farm_animal_variants, a gate contract, and
 * registry content: a loot condition type and two egg items. It also supplies generated data (item
 * models, lang entries, tags, the lay loot table) and the gametests. declareContent hands the
 * ChickenEggContent holders to the sink, and the hooks, condition and chickenLayTable later read
 * them via get().
 */
package net.galvalor.brecher_backport.feature.spring_to_life.animals.egg;

import java.util.List;

import net.minecraft.class_173;
import net.minecraft.class_1771;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_44;
import net.minecraft.class_52;
import net.minecraft.class_5342;
import net.minecraft.class_55;
import net.minecraft.class_65;
import net.minecraft.class_77;
import net.minecraft.class_79;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.content.MigrationTarget;
import net.galvalor.brecher_backport.content.port.PortBundle;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.variant.FarmAnimalSpecies;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.variant.FarmAnimalVariant;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.variant.FarmAnimalVariantComponents;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.registry.ModContent;

public final class ChickenEggRegistrar implements ContentRegistrar {

    public static final String FEATURE = "chicken_eggs";

    @Override
    public String registrarId() {
        return FEATURE;
    }

    @Override
    public List<BackportFeature> features() {
        return List.of(BackportFeature.builder(FEATURE, GameDrop.SPRING_TO_LIFE, FeatureCategory.ITEMS)
                .requires("farm_animal_variants")
                .description("Adds blue and brown eggs that lay and hatch the matching chicken variant.").build());
    }

    @Override
    public List<GateContract> gateContracts() {
        // The contract names both egg tags as vanilla-mirrored and points at the two
        // ChickenEggGameTestLogic cases as its behaviour tests.
        return List.of(GateContract.builder(FEATURE)
                .policy(GatePolicy.DISCOVERY, GatePolicy.NEW_ACQUISITION, GatePolicy.ACTIVE_MECHANICS)
                .vanillaMirroredTag(ChickenEggContent.EGGS, ChickenEggContent.CONVENTION_EGGS)
                .behaviorTest(ChickenEggGameTestLogic.ACTIVE_TEST, ChickenEggGameTestLogic.INERT_TEST).build());
    }

    @Override
    public void declareContent(ContentSink sink) {
        // The condition type is built from the record's CODEC and bound to VARIANT_CONDITION,
        // which ChickenEggVariantCondition.method_29325 returns.
        sink.add(class_7924.field_41198, "chicken_variant", FEATURE,
                () -> new class_5342(ChickenEggVariantCondition.CODEC), ChickenEggContent.VARIANT_CONDITION);
        // Blue pairs with COLD and brown with WARM; the lay table and the gametest assertions rely
        // on this same pairing.
        egg(sink, "blue_egg", FarmAnimalVariant.COLD, ChickenEggContent.BLUE_EGG);
        egg(sink, "brown_egg", FarmAnimalVariant.WARM, ChickenEggContent.BROWN_EGG);
        sink.creativeTabEntry(GameDrop.SPRING_TO_LIFE, FEATURE, Constants.id("blue_egg"), 30);
        sink.creativeTabEntry(GameDrop.SPRING_TO_LIFE, FEATURE, Constants.id("brown_egg"), 31);
    }

    private static void egg(ContentSink sink, String path, FarmAnimalVariant variant, ModContent.Holder<class_1792> holder) {
        // Each egg is a class_1771 whose properties preset the chicken variant component. The
        // gametest reads that component back, and applyHatchVariant copies it to a hatchling. The
        // migration target points at the minecraft item with the same path.
        sink.item(path, FEATURE, () -> new class_1771(new class_1792.class_1793().method_7889(16)
                        .method_57349(FarmAnimalVariantComponents.type(FarmAnimalSpecies.CHICKEN), variant)),
                holder, MigrationTarget.toVanilla("minecraft:" + path, "1.21.5"));
    }

    @Override
    public void declareData(DataFragmentSink sink) {
        // Item models come from this registrar's port bundle: each ITEM_MODEL entry is written
        // under its target id, with its payload read only when the supplier is called.
        PortBundle bundle = PortBundle.load(registrarId(), namespace());
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.ITEM_MODEL)) {
            sink.portedItemModel(entry.targetId(), () -> bundle.payload(entry));
        }
        sink.lang("item.brecher_backport.blue_egg", "Blue Egg");
        sink.lang("item.brecher_backport.brown_egg", "Brown Egg");
        // EGGS also lists the vanilla egg, so all three eggs share that tag; CONVENTION_EGGS lists
        // only the two new eggs.
        sink.tag(FEATURE, ChickenEggContent.EGGS, class_2960.method_60656("egg"));
        sink.tag(FEATURE, ChickenEggContent.EGGS, Constants.id("blue_egg"));
        sink.tag(FEATURE, ChickenEggContent.EGGS, Constants.id("brown_egg"));
        sink.tag(FEATURE, ChickenEggContent.CONVENTION_EGGS, Constants.id("blue_egg"));
        sink.tag(FEATURE, ChickenEggContent.CONVENTION_EGGS, Constants.id("brown_egg"));
        // Written under CHICKEN_LAY, the key ChickenEggHooks.lay looks up.
        sink.lootTable(FEATURE, ChickenEggContent.CHICKEN_LAY, ChickenEggRegistrar::chickenLayTable);
    }

    /**
     * One pool with a constant roll count of 1.0 and three entries, each guarded by a variant
     * condition. The conditions compare against different variants, so at most one passes:
     * TEMPERATE yields the vanilla egg, WARM the brown egg, COLD the blue egg, and a chicken of
     * any other variant yields nothing. The context type given to method_334 is the same
     * field_16235 that lay builds its parameters with.
     */
    static class_52.class_53 chickenLayTable() {
        return class_52.method_324().method_334(class_173.field_16235)
                .method_51883(Constants.id("gameplay/chicken_lay"))
                .method_336(class_55.method_347().method_352(class_44.method_32448(1.0F))
                        .method_351(class_65.method_386(new class_79.class_80[]{
                                class_77.method_411(class_1802.field_8803)
                                        .method_421(ChickenEggVariantCondition.is(FarmAnimalVariant.TEMPERATE)),
                                class_77.method_411(ChickenEggContent.BROWN_EGG.get())
                                        .method_421(ChickenEggVariantCondition.is(FarmAnimalVariant.WARM)),
                                class_77.method_411(ChickenEggContent.BLUE_EGG.get())
                                        .method_421(ChickenEggVariantCondition.is(FarmAnimalVariant.COLD))
                        })));
    }

    /**
     * Delegates to the active and inert descriptors from ChickenEggGameTestLogic.
     */
    @Override
    public List<GameTestDescriptor> gameTests() {
        return ChickenEggGameTestLogic.descriptors();
    }
}
