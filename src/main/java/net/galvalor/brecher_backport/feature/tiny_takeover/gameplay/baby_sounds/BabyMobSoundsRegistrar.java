/*
 * Registers the baby mob sounds feature: its metadata, its gate contract, one sound event per
 * BabyMobSounds.Event constant, the subtitle translations and the game tests. FEATURE is also the
 * key BabyMobSoundsHooks checks to decide whether any replacement applies.
 */
package net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.baby_sounds;

import java.util.List;

import net.minecraft.class_3414;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class BabyMobSoundsRegistrar implements ContentRegistrar {
    public static final String FEATURE = "baby_mob_sounds";

    @Override public String registrarId() { return FEATURE; }

    @Override public String namespace() { return "minecraft"; }

    @Override
    public List<BackportFeature> features() {
        // Filed under the tiny takeover drop in the audio category.
        return List.of(BackportFeature.builder(FEATURE, GameDrop.TINY_TAKEOVER, FeatureCategory.AUDIO)
                .description("Gives baby cats, chickens, horses, pigs, and wolves their terminal sounds.")
                .build());
    }

    @Override
    public List<GateContract> gateContracts() {
        return List.of(GateContract.builder(FEATURE).policy(GatePolicy.ACTIVE_MECHANICS)
                .behaviorTest("baby_mob_sounds_active",
                        "baby_mob_sounds_inert")
                .build());
    }

    @Override
    public void declareContent(ContentSink sink) {
        // Each enum constant gets an entry under class_7924.field_41225, keyed by the path of its
        // id. The supplier builds a class_3414 from the full id, and the constant's holder() is
        // handed to the sink with it. Adding an enum constant is therefore enough to register its
        // sound.
        for (BabyMobSounds.Event event : BabyMobSounds.Event.values()) {
            sink.add(class_7924.field_41225, event.id().method_12832(), FEATURE,
                    () -> class_3414.method_47908(event.id()), event.holder());
        }
    }

    @Override
    public void declareData(DataFragmentSink sink) {
        // One lang entry is written per element of SUBTITLES, using that element's key and text.
        for (BabyMobSounds.Subtitle subtitle : BabyMobSounds.SUBTITLES) {
            sink.lang(subtitle.key(), subtitle.text());
        }
    }

    @Override public List<GameTestDescriptor> gameTests() { return BabyMobSoundsGameTestLogic.descriptors(); }
}
