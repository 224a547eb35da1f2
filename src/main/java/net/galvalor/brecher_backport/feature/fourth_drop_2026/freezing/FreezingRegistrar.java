package net.galvalor.brecher_backport.feature.fourth_drop_2026.freezing;

import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_3483;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.content.MigrationTarget;
import net.galvalor.brecher_backport.content.particle.ParticleRenderKind;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

/**
 * Declares the Freezing effect with its particle and application sound, and the two freezing
 * rules beside it: fire counters freezing, and type immunity through the immune_to_freezing tag.
 * The frostbite and the freezing potions require freezing_effect, so this registrar must come
 * before theirs.
 */
public final class FreezingRegistrar implements ContentRegistrar {
    /** The effect itself; its particle and sound belong to it too. */
    public static final String EFFECT = "freezing_effect";
    /** Burning entities stop freezing; read by the entity mixin. */
    public static final String FIRE_COUNTERS_FREEZING = "fire_counters_freezing";

    @Override
    public String registrarId() {
        return "freezing";
    }

    @Override
    public List<BackportFeature> features() {
        // The three are independent: fire and immunity also govern powder snow, so neither needs
        // the effect.
        return List.of(
                BackportFeature.builder(EFFECT, GameDrop.FOURTH_DROP_2026, FeatureCategory.MECHANICS)
                        .description("The Freezing effect, which builds up frozen ticks like powder snow.").build(),
                BackportFeature.builder(FIRE_COUNTERS_FREEZING, GameDrop.FOURTH_DROP_2026, FeatureCategory.MECHANICS)
                        .description("Burning entities stop freezing and thaw instead.").build(),
                BackportFeature.builder(FreezingImmunity.FEATURE, GameDrop.FOURTH_DROP_2026, FeatureCategory.MECHANICS)
                        .description("Undead mobs, polar bears and snow golems cannot freeze.").build());
    }

    @Override
    public List<GateContract> gateContracts() {
        // Test names are FreezingGameTestLogic's own constants, so the contracts and the
        // descriptors cannot drift apart. The immunity tag is mirrored because declareData fills
        // it under the same feature.
        return List.of(
                GateContract.builder(EFFECT).policy(GatePolicy.ACTIVE_MECHANICS)
                        .behaviorTest(FreezingGameTestLogic.EFFECT).build(),
                GateContract.builder(FIRE_COUNTERS_FREEZING).policy(GatePolicy.ACTIVE_MECHANICS)
                        .behaviorTest(FreezingGameTestLogic.FIRE).build(),
                GateContract.builder(FreezingImmunity.FEATURE).policy(GatePolicy.ACTIVE_MECHANICS)
                        .vanillaMirroredTag(FreezingImmunity.IMMUNE_TO_FREEZING)
                        .behaviorTest(FreezingGameTestLogic.IMMUNITY).build());
    }

    @Override
    public void declareContent(ContentSink sink) {
        // Saves name the effect by id ("brecher_backport:freezing"), so it moves to the vanilla id
        // like the potions that carry it.
        sink.add(class_7924.field_41208, "freezing", EFFECT, FreezingMobEffect::new, FreezingContent.EFFECT,
                MigrationTarget.toVanilla("minecraft:freezing", "26.4"));
        // The effect was built with PARTICLE_TYPE and plays APPLY_SOUND, so these exact instances
        // are the ones registered; the game test compares the sound by reference.
        sink.particle("freezing", EFFECT, ParticleRenderKind.FREEZING,
                () -> FreezingContent.PARTICLE_TYPE, FreezingContent.PARTICLE);
        sink.add(class_7924.field_41225, "event.mob_effect.freezing", EFFECT,
                () -> FreezingContent.APPLY_SOUND, FreezingContent.SOUND);
    }

    @Override
    public void declareData(DataFragmentSink sink) {
        sink.lang("effect.brecher_backport.freezing", "Freezing");
        sink.lang("subtitles.event.mob_effect.freezing", "Freezing sets in");
        // Every undead type, plus the two cold-dwellers of the legacy freeze-immune tag.
        sink.tagReference(FreezingImmunity.FEATURE, FreezingImmunity.IMMUNE_TO_FREEZING, class_3483.field_46232);
        sink.tag(FreezingImmunity.FEATURE, FreezingImmunity.IMMUNE_TO_FREEZING, class_2960.method_60656("polar_bear"));
        sink.tag(FreezingImmunity.FEATURE, FreezingImmunity.IMMUNE_TO_FREEZING, class_2960.method_60656("snow_golem"));
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        return FreezingGameTestLogic.descriptors();
    }
}
