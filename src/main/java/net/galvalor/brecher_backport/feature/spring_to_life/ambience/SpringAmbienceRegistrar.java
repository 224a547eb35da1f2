/*
 * Declares the five Spring to Life ambience features and ties each sound event, particle, tag and
 * meadow grass change to the feature that owns it. features() and gateContracts() describe the
 * features and how they are gated. declareContent() registers sound events and the tinted-leaves
 * particle into holders that SpringAmbienceSoundTypes reads later. declareData() copies ported
 * particle and feature payloads, subtitles, desert tags and a meadow grass swap into the data
 * sink. Each declaration is keyed by one of the feature id constants.
 */
package net.galvalor.brecher_backport.feature.spring_to_life.ambience;

import java.util.List;

import net.minecraft.class_1959;
import net.minecraft.class_2893;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3481;
import net.minecraft.class_5321;
import net.minecraft.class_6796;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.content.particle.BackportTintedLeavesParticleType;
import net.galvalor.brecher_backport.content.particle.ParticleRenderKind;
import net.galvalor.brecher_backport.content.port.PortBundle;
import net.galvalor.brecher_backport.content.worldgen.BiomeModificationDeclaration;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.registry.ModContent;

public final class SpringAmbienceRegistrar implements ContentRegistrar {
    /**
     * Feature ids are the shared keys used by features(), gateContracts() and every sound,
     * particle, tag and biome declaration below, so renaming one moves all of its content with it.
     */
    public static final String DESERT_BLOCK_AMBIENCE = "desert_block_ambience";
    public static final String FALLING_LEAF_PARTICLES = "falling_leaf_particles";
    public static final String IRON_BLOCK_SOUNDS = "iron_block_sounds";
    public static final String MEADOW_GRASS_DENSITY = "meadow_grass_density";
    public static final String QUIETER_GRASS_SOUNDS = "quieter_grass_sounds";

    @Override
    public String registrarId() {
        return "spring_ambience";
    }

    @Override
    public List<BackportFeature> features() {
        return List.of(
                feature(DESERT_BLOCK_AMBIENCE, FeatureCategory.AUDIO, "Backports ambient sounds for desert blocks and dry vegetation."),
                feature(FALLING_LEAF_PARTICLES, FeatureCategory.CLIENT, "Backports falling particles for ordinary leaf blocks."),
                feature(IRON_BLOCK_SOUNDS, FeatureCategory.AUDIO, "Backports the dedicated iron block sound family."),
                feature(MEADOW_GRASS_DENSITY, FeatureCategory.WORLDGEN, "Backports the reduced short-grass density in meadows."),
                feature(QUIETER_GRASS_SOUNDS, FeatureCategory.AUDIO, "Backports the re-recorded quieter grass sounds.")
        );
    }

    /**
     * Every feature here belongs to GameDrop.SPRING_TO_LIFE; only the id, category and description
     * vary.
     */
    private static BackportFeature feature(String id, FeatureCategory category, String description) {
        return BackportFeature.builder(id, GameDrop.SPRING_TO_LIFE, category).description(description).build();
    }

    @Override
    public List<GateContract> gateContracts() {
        // Four of the five contracts use ACTIVE_MECHANICS with an active/inert behaviour test
        // pair; the desert contract also names its two mirrored tags, while meadow density uses
        // GENERATION and declares no behaviour test.
        return List.of(
                GateContract.builder(DESERT_BLOCK_AMBIENCE).policy(GatePolicy.ACTIVE_MECHANICS)
                        .vanillaMirroredTag(AmbientDesertBlockSounds.TRIGGERS_SAND_SOUNDS)
                        .vanillaMirroredTag(AmbientDesertBlockSounds.TRIGGERS_DRY_VEGETATION_SOUNDS)
                        .behaviorTest("desert_ambience_active", "desert_ambience_inert").build(),
                active(FALLING_LEAF_PARTICLES, "falling_leaf_particles_active", "falling_leaf_particles_inert"),
                active(IRON_BLOCK_SOUNDS, "iron_sound_override_active", "iron_sound_override_inert"),
                GateContract.builder(MEADOW_GRASS_DENSITY).policy(GatePolicy.GENERATION).build(),
                active(QUIETER_GRASS_SOUNDS, "grass_sound_override_active", "grass_sound_override_inert"));
    }

    /**
     * Shorthand for the common ACTIVE_MECHANICS contract with no mirrored tags.
     */
    private static GateContract active(String feature, String activeTest, String inertTest) {
        return GateContract.builder(feature).policy(GatePolicy.ACTIVE_MECHANICS)
                .behaviorTest(activeTest, inertTest).build();
    }

    @Override
    public void declareContent(ContentSink sink) {
        // Each registry path is also turned into the event id, and the owner string binds the
        // event to the feature whose gate governs it; the five iron and five grass holders filled
        // here are the ones SpringAmbienceSoundTypes reads.
        sound(sink, "block.deadbush.idle", DESERT_BLOCK_AMBIENCE, SpringAmbienceContent.DEAD_BUSH_IDLE);
        sound(sink, "block.sand.idle", DESERT_BLOCK_AMBIENCE, SpringAmbienceContent.SAND_IDLE);
        sound(sink, "block.sand.wind", DESERT_BLOCK_AMBIENCE, SpringAmbienceContent.DRY_GRASS_AMBIENT);
        sound(sink, "block.iron.break", IRON_BLOCK_SOUNDS, SpringAmbienceContent.IRON_BREAK);
        sound(sink, "block.iron.step", IRON_BLOCK_SOUNDS, SpringAmbienceContent.IRON_STEP);
        sound(sink, "block.iron.place", IRON_BLOCK_SOUNDS, SpringAmbienceContent.IRON_PLACE);
        sound(sink, "block.iron.hit", IRON_BLOCK_SOUNDS, SpringAmbienceContent.IRON_HIT);
        sound(sink, "block.iron.fall", IRON_BLOCK_SOUNDS, SpringAmbienceContent.IRON_FALL);
        sound(sink, "block.grass.break", QUIETER_GRASS_SOUNDS, SpringAmbienceContent.GRASS_BREAK);
        sound(sink, "block.grass.step", QUIETER_GRASS_SOUNDS, SpringAmbienceContent.GRASS_STEP);
        sound(sink, "block.grass.place", QUIETER_GRASS_SOUNDS, SpringAmbienceContent.GRASS_PLACE);
        sound(sink, "block.grass.hit", QUIETER_GRASS_SOUNDS, SpringAmbienceContent.GRASS_HIT);
        sound(sink, "block.grass.fall", QUIETER_GRASS_SOUNDS, SpringAmbienceContent.GRASS_FALL);
        // The supplier defers building the particle type, which gets a false constructor argument,
        // until the sink asks for it; the result lands in SpringAmbienceContent.TINTED_LEAVES.
        sink.particle("tinted_leaves", FALLING_LEAF_PARTICLES, ParticleRenderKind.TINTED_LEAVES,
                () -> new BackportTintedLeavesParticleType(false), SpringAmbienceContent.TINTED_LEAVES);
    }

    @Override
    public void declareData(DataFragmentSink sink) {
        // Loads this registrar's port bundle by id and namespace; every loop passes a supplier, so
        // an entry's payload is read only when the sink calls it, and feature entries also carry
        // their owner feature.
        PortBundle bundle = PortBundle.load(registrarId(), namespace());
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.PARTICLE_DEFINITION)) {
            sink.portedParticle(entry.targetId(), () -> bundle.payload(entry));
        }
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.CONFIGURED_FEATURE)) {
            sink.portedConfiguredFeature(entry.owner(), entry.targetId(), () -> bundle.payload(entry));
        }
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.PLACED_FEATURE)) {
            sink.portedPlacedFeature(entry.owner(), entry.targetId(), () -> bundle.payload(entry));
        }
        // Subtitle keys are the three desert sound paths with a "subtitles." prefix; the iron and
        // grass sounds get no subtitle here.
        sink.lang("subtitles.block.deadbush.idle", "Dry sounds");
        sink.lang("subtitles.block.sand.idle", "Sandy sounds");
        sink.lang("subtitles.block.sand.wind", "Windy sounds");
        // The dry-vegetation tag references an existing block tag, and sand and red_sand are added
        // to each tag by separate calls, so adding a block to one tag leaves the other unchanged.
        sink.tagReference(DESERT_BLOCK_AMBIENCE, AmbientDesertBlockSounds.TRIGGERS_DRY_VEGETATION_SOUNDS, class_3481.field_36265);
        sink.tag(DESERT_BLOCK_AMBIENCE, AmbientDesertBlockSounds.TRIGGERS_DRY_VEGETATION_SOUNDS, class_2960.method_60656("sand"));
        sink.tag(DESERT_BLOCK_AMBIENCE, AmbientDesertBlockSounds.TRIGGERS_DRY_VEGETATION_SOUNDS, class_2960.method_60656("red_sand"));
        sink.tag(DESERT_BLOCK_AMBIENCE, AmbientDesertBlockSounds.TRIGGERS_SAND_SOUNDS, class_2960.method_60656("sand"));
        sink.tag(DESERT_BLOCK_AMBIENCE, AmbientDesertBlockSounds.TRIGGERS_SAND_SOUNDS, class_2960.method_60656("red_sand"));
        // Swaps the meadow grass patch as a pair at one generation step: REMOVE drops
        // patch_grass_plain and ADD inserts this mod's patch_grass_meadow, both owned by
        // MEADOW_GRASS_DENSITY and both limited to the meadow biome key.
        class_5321<class_1959> meadow = class_5321.method_29179(class_7924.field_41236, class_2960.method_60656("meadow"));
        sink.biomeModification(new BiomeModificationDeclaration(MEADOW_GRASS_DENSITY, Constants.id("meadow_grass_remove"),
                BiomeModificationDeclaration.Kind.REMOVE, class_2893.class_2895.field_13178, List.of(meadow),
                List.of(placed(class_2960.method_60656("patch_grass_plain")))));
        sink.biomeModification(new BiomeModificationDeclaration(MEADOW_GRASS_DENSITY, Constants.id("meadow_grass_add"),
                BiomeModificationDeclaration.Kind.ADD, class_2893.class_2895.field_13178, List.of(meadow),
                List.of(placed(Constants.id("patch_grass_meadow")))));
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        return SpringAmbienceGameTestLogic.descriptors();
    }

    /**
     * Hands the sink the sound registry key, the path, the owning feature, a supplier that builds
     * the event from Constants.id(path), and the holder that receives the registered value.
     */
    private static void sound(ContentSink sink, String path, String owner,
            ModContent.Holder<class_3414> holder) {
        sink.add(class_7924.field_41225, path, owner, () -> class_3414.method_47908(Constants.id(path)), holder);
    }

    /**
     * Wraps an id as the registry key type that BiomeModificationDeclaration's feature list takes.
     */
    private static class_5321<class_6796> placed(class_2960 id) {
        return class_5321.method_29179(class_7924.field_41245, id);
    }
}
