/*
 * Registers the pale-oak tree feature with the mod's content system. It describes one feature with
 * three required features, a gate contract with two policies and two behaviour tests, two
 * class_4663 decorator types, and configured and placed feature data read from a PortBundle. The
 * class_5321 constants are keys built from Constants.id paths. In declareData each bundle payload
 * is wrapped in a supplier, so bundle.payload runs when the sink invokes it, not during the loop.
 */
package net.galvalor.brecher_backport.feature.garden_awakens.pale_garden.worldgen.tree;

import java.util.List;

import net.minecraft.class_2975;
import net.minecraft.class_4663;
import net.minecraft.class_5321;
import net.minecraft.class_6796;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.content.port.PortBundle;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.mixin.accessor.TreeDecoratorTypeAccessor;

public final class PaleOakTreesRegistrar implements ContentRegistrar {

    /**
     * FEATURE and PALE_OAK_TREES hold the same string. FEATURE names the feature, the gate
     * contract and the declared content. PALE_OAK_TREES is the registrar id, which declareData
     * also passes to PortBundle.load.
     */
    public static final String FEATURE = "pale_oak_trees";
    public static final String PALE_OAK_TREES = "pale_oak_trees";

    /**
     * Keys for the configured features, each made by configured() from a path. The two CHECKED
     * keys below use placed() instead, so they belong to a different class_7924 field.
     */
    public static final class_5321<class_2975<?, ?>> PALE_OAK =
            configured("pale_oak");
    public static final class_5321<class_2975<?, ?>> PALE_OAK_BONEMEAL =
            configured("pale_oak_bonemeal");
    public static final class_5321<class_2975<?, ?>> PALE_OAK_CREAKING =
            configured("pale_oak_creaking");
    public static final class_5321<class_2975<?, ?>> PALE_MOSS_PATCH =
            configured("pale_moss_patch");
    public static final class_5321<class_6796> PALE_OAK_CHECKED =
            placed("pale_oak_checked");
    public static final class_5321<class_6796> PALE_OAK_CREAKING_CHECKED =
            placed("pale_oak_creaking_checked");

    @Override
    public String registrarId() {
        return PALE_OAK_TREES;
    }

    @Override
    public List<BackportFeature> features() {
        // The pale_moss entry in requires is the same id that PaleMossBlock.enabled() checks.
        return List.of(BackportFeature.builder(FEATURE, GameDrop.GARDEN_AWAKENS, FeatureCategory.WORLDGEN)
                .requires("pale_oak_wood_set", "pale_moss", "creaking_heart")
                .description("Backports pale-oak growth and natural tree decorators.")
                .build());
    }

    @Override public List<GateContract> gateContracts() {
        // The gate covers generation and active mechanics, and the two behaviour test names pair
        // an active sapling case with an inert one.
        return List.of(GateContract.builder(FEATURE)
                .policy(GatePolicy.GENERATION, GatePolicy.ACTIVE_MECHANICS)
                .behaviorTest("pale_oak_sapling_active", "pale_oak_sapling_inert")
                .build());
    }

    @Override
    public void declareContent(ContentSink sink) {
        // Both entries go into class_7924.field_41232 under FEATURE. The method references defer
        // building each type until the sink calls them, and each is passed with its
        // PaleOakTreesContent holder.
        sink.add(class_7924.field_41232, "pale_moss",
                FEATURE, PaleOakTreesRegistrar::paleMossType, PaleOakTreesContent.PALE_MOSS_DECORATOR);
        sink.add(class_7924.field_41232, "creaking_heart",
                FEATURE, PaleOakTreesRegistrar::creakingHeartType, PaleOakTreesContent.CREAKING_HEART_DECORATOR);
    }

    @Override public void declareData(DataFragmentSink sink) {
        // Only CONFIGURED_FEATURE and PLACED_FEATURE entries are read here, and each keeps its own
        // owner and target id from the bundle.
        final var bundle = PortBundle.load(registrarId(), namespace());
        for (var entry : bundle.entriesFor(PortBundle.Family.CONFIGURED_FEATURE)) {
            sink.portedConfiguredFeature(entry.owner(), entry.targetId(), () -> bundle.payload(entry));
        }
        for (var entry : bundle.entriesFor(PortBundle.Family.PLACED_FEATURE)) {
            sink.portedPlacedFeature(entry.owner(), entry.targetId(), () -> bundle.payload(entry));
        }
    }

    @Override public List<GameTestDescriptor> gameTests() {
        return PaleOakTreesGameTestLogic.descriptors();
    }

    /**
     * Builds the class_4663 value from PaleMossTreeDecorator.CODEC through
     * TreeDecoratorTypeAccessor.create. It runs only when the sink invokes the method reference
     * given in declareContent, and creakingHeartType below works the same way.
     */
    private static class_4663<?> paleMossType() {
        return TreeDecoratorTypeAccessor.create(PaleMossTreeDecorator.CODEC);
    }

    private static class_4663<?> creakingHeartType() {
        return TreeDecoratorTypeAccessor.create(CreakingHeartTreeDecorator.CODEC);
    }

    /**
     * Both key helpers pair a class_7924 field with Constants.id(path): configured uses
     * field_41239, the same field PaleMossBlock's CODEC uses, and placed uses field_41245. The
     * same path therefore gives keys under two different fields.
     */
    private static class_5321<class_2975<?, ?>> configured(String path) {
        return class_5321.method_29179(class_7924.field_41239, Constants.id(path));
    }

    private static class_5321<class_6796> placed(String path) {
        return class_5321.method_29179(class_7924.field_41245, Constants.id(path));
    }
}
