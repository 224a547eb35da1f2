/*
 * Declares the spawner sound feature as an audio entry of its game drop, gates it under the
 * active-mechanics policy using the test logic's name constants, and registers five sound events
 * through the content sink. Each event's path is taken from the matching identifier constant in
 * SpawnerBlockSounds and paired with that sound's holder, so the ids, the holders and the sound
 * type built from them stay aligned.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.content.spawner_block_sounds;

import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.registry.ModContent;

public final class SpawnerBlockSoundRegistrar implements ContentRegistrar {
    public static final String FEATURE = "spawner_block_sounds";

    @Override
    public String registrarId() {
        return FEATURE;
    }

    @Override
    public String namespace() {
        // Reported as this registrar's namespace instead of a mod-specific one, for the sound
        // paths declared below.
        return "minecraft";
    }

    @Override
    public List<BackportFeature> features() {
        return List.of(BackportFeature.builder(FEATURE, GameDrop.BUNDLES_OF_BRAVERY, FeatureCategory.AUDIO)
                .description("Gives monster spawners their dedicated break, fall, hit, place, and step sounds.")
                .build());
    }

    @Override
    public List<GateContract> gateContracts() {
        return List.of(GateContract.builder(FEATURE)
                .policy(GatePolicy.ACTIVE_MECHANICS)
                .behaviorTest(
                        SpawnerBlockSoundGameTestLogic.ACTIVE_TEST,
                        SpawnerBlockSoundGameTestLogic.INERT_TEST)
                .build());
    }

    @Override
    public void declareContent(ContentSink sink) {
        // Only the path part of each identifier is passed on. The five calls differ only in which
        // id and holder they pair, and a mismatched pair would register one sound under another
        // sound's holder.
        sound(sink, SpawnerBlockSounds.BREAK_ID.method_12832(), SpawnerBlockSounds.BREAK);
        sound(sink, SpawnerBlockSounds.FALL_ID.method_12832(), SpawnerBlockSounds.FALL);
        sound(sink, SpawnerBlockSounds.HIT_ID.method_12832(), SpawnerBlockSounds.HIT);
        sound(sink, SpawnerBlockSounds.PLACE_ID.method_12832(), SpawnerBlockSounds.PLACE);
        sound(sink, SpawnerBlockSounds.STEP_ID.method_12832(), SpawnerBlockSounds.STEP);
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        return SpawnerBlockSoundGameTestLogic.descriptors();
    }

    /**
     * Adds one registry entry tagged with the feature id. The supplier rebuilds the identifier
     * from the path with the same factory SpawnerBlockSounds uses, so the event's id equals the
     * constant, and it runs only when the sink invokes it.
     */
    private static void sound(
            ContentSink sink,
            String path,
            ModContent.Holder<class_3414> holder) {
        sink.add(
                class_7924.field_41225,
                path,
                FEATURE,
                () -> class_3414.method_47908(class_2960.method_60656(path)),
                holder);
    }
}
