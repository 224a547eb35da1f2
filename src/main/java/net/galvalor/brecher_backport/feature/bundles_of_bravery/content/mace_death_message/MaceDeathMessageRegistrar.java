/*
 * Declares the mace smash feature: a damage type entry under the key MACE_SMASH, that entry's
 * membership in three damage-type tags, and two death-message translations. selectDamageSource
 * builds its source by looking up MACE_SMASH in the world's damage type registry, so the id
 * declared in declareData and the key here must stay identical. The gate contract names the same
 * entry, the same tags and the two test names from MaceDeathMessageGameTestLogic, whose
 * descriptors gameTests returns.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.content.mace_death_message;

import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.minecraft.class_8103;
import net.minecraft.class_8110;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.content.RegistryEntryId;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

/**
 * Mace death message: a dedicated damage type, its tags and translations for mace
 * smash attacks.
 */
public final class MaceDeathMessageRegistrar implements ContentRegistrar {
    /** The stable feature id. */
    public static final String FEATURE = "mace_death_message";

    /**
     * Resource key of the damage type entry. IS_MACE_SMASH below reuses the same path but is a tag
     * key, so the two name different things in the same registry.
     */
    public static final class_5321<class_8110> MACE_SMASH =
            class_5321.method_29179(class_7924.field_42534,
                    class_2960.method_60656("mace_smash"));

    public static final class_6862<class_8110> IS_MACE_SMASH =
            class_6862.method_40092(class_7924.field_42534,
                    class_2960.method_60656("mace_smash"));

    public static final class_6862<class_8110> SULFUR_CUBE_WITH_BLOCK_IMMUNE_TO =
            class_6862.method_40092(class_7924.field_42534,
                    class_2960.method_60656("sulfur_cube_with_block_immune_to"));

    @Override
    public String registrarId() {
        return FEATURE;
    }

    @Override
    public List<BackportFeature> features() {
        return List.of(
                BackportFeature.builder(FEATURE, GameDrop.BUNDLES_OF_BRAVERY,
                                FeatureCategory.MECHANICS)
                        .description(
                                "Uses dedicated smashed-by death messages for mace smash attacks.")
                        .build()
        );
    }

    @Override
    public List<GateContract> gateContracts() {
        // vanillaMirroredTag lists IS_MACE_SMASH, class_8103.field_50104 and
        // SULFUR_CUBE_WITH_BLOCK_IMMUNE_TO. These are the same three tags that declareData fills
        // with MACE_SMASH, so adding a tag in one place without the other leaves the two out of
        // step.
        return List.of(GateContract.builder(FEATURE)
                .policy(GatePolicy.ACTIVE_MECHANICS)
                .dynamicRegistryEntry(new RegistryEntryId(
                        class_7924.field_42534, MACE_SMASH.method_29177()))
                .vanillaMirroredTag(IS_MACE_SMASH, class_8103.field_50104,
                        SULFUR_CUBE_WITH_BLOCK_IMMUNE_TO)
                .behaviorTest(
                        MaceDeathMessageGameTestLogic.ACTIVE_TEST,
                        MaceDeathMessageGameTestLogic.INERT_TEST)
                .build());
    }

    @Override
    public void declareContent(ContentSink sink) {
        // No registered content; the damage type is declared as data.
    }

    @Override
    public void declareData(DataFragmentSink sink) {
        // The damage type's message id "mace_smash" forms the death.attack.mace_smash key declared
        // below. The game test expects that key when the feature is on.
        sink.dynamicRegistryEntry(FEATURE, class_7924.field_42534,
                MACE_SMASH.method_29177(), class_8110.field_42318,
                () -> new class_8110("mace_smash", 0.1F));
        sink.tag(FEATURE, IS_MACE_SMASH, MACE_SMASH.method_29177());
        sink.tag(FEATURE, class_8103.field_50104, MACE_SMASH.method_29177());
        sink.tag(FEATURE, SULFUR_CUBE_WITH_BLOCK_IMMUNE_TO,
                MACE_SMASH.method_29177());
        // %1$s and %2$s are positional format arguments. The ".item" variant takes a third, %3$s.
        sink.lang("death.attack.mace_smash", "%1$s was smashed by %2$s");
        sink.lang("death.attack.mace_smash.item",
                "%1$s was smashed by %2$s with %3$s");
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        return MaceDeathMessageGameTestLogic.descriptors();
    }
}
