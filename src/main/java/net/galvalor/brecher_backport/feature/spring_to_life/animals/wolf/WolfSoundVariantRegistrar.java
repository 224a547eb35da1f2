/*
 * Registers the wolf sound variant feature: its feature entry and gate contract, sound events for
 * each non-classic variant, the variant data component, subtitle translations and the three game
 * tests.
 */
package net.galvalor.brecher_backport.feature.spring_to_life.animals.wolf;

import java.util.List;

import net.minecraft.class_3414;
import net.minecraft.class_7924;
import net.minecraft.class_9331;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class WolfSoundVariantRegistrar implements ContentRegistrar {
    public static final String FEATURE = "wolf_sound_variants";

    @Override
    public String registrarId() {
        return FEATURE;
    }

    @Override
    public List<BackportFeature> features() {
        // Six counts the non-classic variants, since CLASSIC uses vanilla sounds.
        return List.of(BackportFeature.builder(FEATURE, GameDrop.SPRING_TO_LIFE, FeatureCategory.MOBS)
                .description("Adds six selectable, persistent wolf sound personalities.")
                .build());
    }

    @Override
    public List<GateContract> gateContracts() {
        // The gate contract names the same three tests and the same ACTIVE_MECHANICS policy that
        // the test descriptors use.
        return List.of(GateContract.builder(FEATURE)
                .policy(GatePolicy.ACTIVE_MECHANICS)
                .behaviorTest(WolfSoundVariantGameTestLogic.ACTIVE_TEST,
                        WolfSoundVariantGameTestLogic.INERT_TEST,
                        WolfSoundVariantGameTestLogic.PERSISTENCE_TEST)
                .build());
    }

    @Override
    public void declareContent(ContentSink content) {
        // Six variants times six kinds gives 36 sound events, each with a path such as
        // "entity.wolf_big.growl" bound to its holder. CLASSIC is skipped because holder() has no
        // entry for it and would throw.
        for (WolfSoundVariant variant : WolfSoundVariant.values()) {
            if (variant == WolfSoundVariant.CLASSIC) {
                continue;
            }
            for (WolfSoundVariantSounds.Kind kind : WolfSoundVariantSounds.Kind.values()) {
                String path = WolfSoundVariantSounds.path(variant, kind);
                content.add(class_7924.field_41225, path, FEATURE,
                        () -> class_3414.method_47908(Constants.id(path)),
                        WolfSoundVariantSounds.holder(variant, kind));
            }
        }
        // The component carries CODEC for saving and STREAM_CODEC for network sync, and it is
        // bound to the holder that WolfSoundVariantComponents.type() reads.
        content.add(class_7924.field_49659, "wolf_sound_variant", FEATURE, () -> class_9331
                        .<WolfSoundVariant>method_57873()
                        .method_57881(WolfSoundVariantComponents.CODEC)
                        .method_57882(WolfSoundVariantComponents.STREAM_CODEC)
                        .method_59871().method_57880(),
                WolfSoundVariantComponents.WOLF_SOUND_VARIANT);
    }

    @Override
    public void declareData(DataFragmentSink data) {
        // These translations go through the data sink, separately from the registered content
        // above.
        data.lang("subtitles.entity.wolf.bark", "Wolf barks");
        data.lang("subtitles.entity.wolf.pant", "Wolf pants");
        data.lang("subtitles.entity.wolf.whine", "Wolf whines");
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        // Descriptors come from the test logic, so their names stay in step with the gate contract
        // above.
        return WolfSoundVariantGameTestLogic.descriptors();
    }
}
