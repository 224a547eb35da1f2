/*
 * Declares the powder-snow conversion content: two feature entries with their gate contracts, two
 * sounds and their subtitles, the shake packet schema and the game tests. validateRuntimeSchemas
 * throws at startup when the entity class lacks the conversion hooks. Each method returns fixed
 * data for the content system to read.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.powder_snow_conversions;

import java.util.List;

import net.minecraft.class_1642;
import net.minecraft.class_3414;
import net.minecraft.class_7924;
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
import net.galvalor.brecher_backport.registry.ModContent;

public final class PowderSnowConversionsRegistrar implements ContentRegistrar {
    public static final List<String> SOUND_PATHS = List.of("entity.zombie.converted_to_frostbite", "entity.drowned.converted_to_zombie");
    /**
     * One holder per path, in the same order; declareContent pairs the two lists by index, so
     * their order and size must stay aligned.
     */
    public static final List<ModContent.Holder<class_3414>> SOUNDS = SOUND_PATHS.stream().map(ModContent.Holder<class_3414>::new).toList();

    @Override public String registrarId() { return "powder_snow_conversions"; }
    @Override public List<BackportFeature> features() {
        // The conversion feature requires frostbite, matching PowderSnowConversions.enabled; the
        // leather feature declares no requirement.
        return List.of(
            BackportFeature.builder(PowderSnowConversions.FEATURE, GameDrop.FOURTH_DROP_2026, FeatureCategory.MOBS)
                .requires("frostbite")
                .description("Zombies, husks and drowned convert after sustained powder snow exposure.").build(),
            BackportFeature.builder(PowderSnowConversions.LEATHER, GameDrop.FOURTH_DROP_2026, FeatureCategory.MOBS)
                .description("Freeze-immune armor prevents Skeleton to Stray conversion.").build());
    }

    @Override public List<GateContract> gateContracts() {
        // Each contract ties a feature to the behavior tests named here, under the
        // active-mechanics policy.
        return List.of(
            GateContract.builder(PowderSnowConversions.FEATURE).policy(GatePolicy.ACTIVE_MECHANICS)
                .behaviorTest("powder_snow_zombie_conversion_matrix", "powder_snow_real_contact").build(),
            GateContract.builder(PowderSnowConversions.LEATHER).policy(GatePolicy.ACTIVE_MECHANICS)
                .behaviorTest("leather_stray_conversion_matrix").build());
    }

    @Override public void declareContent(ContentSink sink) {
        for (int i = 0; i < SOUND_PATHS.size(); i++) {
            String path = SOUND_PATHS.get(i);
            // Both sounds are gated by the main conversion feature, not the leather one. The
            // supplier builds the sound event from the mod-namespaced path.
            sink.add(class_7924.field_41225, path, PowderSnowConversions.FEATURE, () -> class_3414.method_47908(Constants.id(path)), SOUNDS.get(i));
        }
    }

    @Override public List<String> stateSchemaDeclarations() {
        // Shake packet schema: a nonnegative varint entity id and a boolean, replayed when a
        // player starts tracking. PowderSnowTracking.start does this by sending the current state.
        return List.of("brecher_backport:powder_snow_shake/v1=entity_id:nonnegative_varint,shaking:boolean;replay=start_tracking");
    }

    @Override public void declareData(DataFragmentSink sink) {
        // Subtitle keys are the sound paths with "subtitles." in front.
        sink.lang("subtitles.entity.zombie.converted_to_frostbite", "Zombie converts to Frostbite");
        sink.lang("subtitles.entity.drowned.converted_to_zombie", "Drowned converts to Zombie");
    }

    @Override public List<GameTestDescriptor> gameTests() { return PowderSnowConversionsGameTestLogic.descriptors(); }

    @Override public void validateRuntimeSchemas() {
        // Tests that the entity class implements Access, which the mixin adds. Throwing here stops
        // startup instead of failing later when entities are cast to Access.
        if (!PowderSnowConversions.Access.class.isAssignableFrom(class_1642.class)) throw new IllegalStateException("Missing PowderSnowZombieMixin: Zombie conversion hooks were not installed");
    }
}
