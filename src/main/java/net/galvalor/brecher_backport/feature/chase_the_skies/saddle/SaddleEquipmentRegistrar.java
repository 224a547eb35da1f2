/*
 * Declares the two saddle features and their gates, registers the unequip sound and the shearing
 * trigger, and emits data: ported recipe and advancement payloads, a subtitle and the
 * can-equip-saddle tag entries. The shearing feature requires the upgrade feature. Its gate covers
 * discovery and new acquisition as well as active mechanics, while the upgrade gate covers only
 * mechanics and mirrors the tag. Ported advancements are rewritten when their payload is
 * requested, so that they unlock this mod's saddle recipe.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.saddle;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_5409;
import net.minecraft.class_7923;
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

/** Saddle equipment features, gates, content and data. */
public final class SaddleEquipmentRegistrar implements ContentRegistrar {
    /**
     * These strings must match the ones SaddleEquipment passes to isEnabled, which repeats them
     * literally instead of referring to these constants.
     */
    public static final String UPGRADE_FEATURE = "saddle_equipment_upgrade";
    public static final String SHEARING_FEATURE = "saddle_recipe_and_shearing";
    public static final class_2960 SADDLE_RECIPE = Constants.id("saddle");
    public static final class_2960 SADDLE_RECIPE_ADVANCEMENT = Constants.id("recipes/combat/saddle");

    @Override public String registrarId() { return "saddle_equipment"; }

    @Override
    public List<BackportFeature> features() {
        return List.of(
                BackportFeature.builder(UPGRADE_FEATURE, GameDrop.SPRING_TO_LIFE, FeatureCategory.MECHANICS)
                        .description("Retains and synchronizes the exact saddle stack on all eight mounts.")
                        .build(),
                BackportFeature.builder(SHEARING_FEATURE, GameDrop.CHASE_THE_SKIES, FeatureCategory.MECHANICS)
                        .requires(UPGRADE_FEATURE)
                        .description("Adds the saddle recipe and terminal equipment shearing behavior.")
                        .build());
    }

    @Override
    public List<GateContract> gateContracts() {
        return List.of(
                GateContract.builder(UPGRADE_FEATURE)
                        .policy(GatePolicy.ACTIVE_MECHANICS)
                        .vanillaMirroredTag(SaddleEquipmentTags.CAN_EQUIP_SADDLE)
                        .behaviorTest("saddle_exact_stack_projection")
                        .build(),
                GateContract.builder(SHEARING_FEATURE)
                        .policy(GatePolicy.DISCOVERY, GatePolicy.NEW_ACQUISITION, GatePolicy.ACTIVE_MECHANICS)
                        .behaviorTest("saddle_shearing_gate")
                        .build());
    }

    @Override
    public void declareContent(final ContentSink sink) {
        // Both entries are tied to the shearing feature. They bind the SaddleEquipmentContent
        // holders that SaddleEquipment and SaddleShearingCriterion read.
        sink.add(class_7924.field_41225, "item.saddle.unequip", SHEARING_FEATURE,
                () -> class_3414.method_47908(Constants.id("item.saddle.unequip")),
                SaddleEquipmentContent.SADDLE_UNEQUIP);
        sink.add(class_7924.field_47498, "player_sheared_equipment", SHEARING_FEATURE,
                class_5409::new, SaddleEquipmentContent.PLAYER_SHEARED_EQUIPMENT);
    }

    @Override
    public void declareData(final DataFragmentSink sink) {
        // Payloads are supplied lazily, and each advancement payload passes through
        // rewriteRecipeUnlock when it is requested.
        final PortBundle bundle = PortBundle.load(registrarId(), namespace());
        for (final PortBundle.Entry recipe : bundle.entriesFor(PortBundle.Family.RECIPE))
            sink.portedRecipe(recipe.owner(), recipe.targetId(), () -> bundle.payload(recipe));
        for (final PortBundle.Entry advancement : bundle.entriesFor(PortBundle.Family.ADVANCEMENT))
            sink.portedAdvancement(advancement.owner(), advancement.targetId(),
                    () -> rewriteRecipeUnlock(bundle.payload(advancement)));
        sink.lang("subtitles.item.saddle.unequip", "Saddle snips away");
        // Adds one tag entry per origin mount, tied to the upgrade feature, so the tag starts as
        // exactly the eight types that SaddleEquipment.supports accepts.
        for (final class_1299<?> type : SaddleEquipment.ORIGIN_MOUNTS)
            sink.tag(UPGRADE_FEATURE, SaddleEquipmentTags.CAN_EQUIP_SADDLE,
                    class_7923.field_41177.method_10221(type));
    }

    /** Points the advancement's recipe criterion and reward at the ported saddle recipe. */
    private static JsonElement rewriteRecipeUnlock(final JsonElement source) {
        // The deep copy keeps the bundle's payload unchanged. The source must hold
        // criteria.has_the_recipe.conditions and a non-empty rewards.recipes array, otherwise the
        // calls below throw. Example: rewards.recipes ["a", "b"] becomes [SADDLE_RECIPE, "b"],
        // because only the first entry is replaced.
        final JsonObject advancement = source.getAsJsonObject().deepCopy();
        advancement.getAsJsonObject("criteria").getAsJsonObject("has_the_recipe")
                .getAsJsonObject("conditions").addProperty("recipe", SADDLE_RECIPE.toString());
        advancement.getAsJsonObject("rewards").getAsJsonArray("recipes")
                .set(0, new JsonPrimitive(SADDLE_RECIPE.toString()));
        return advancement;
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        return SaddleEquipmentGameTestLogic.descriptors();
    }

    @Override
    public List<String> clientContentClasses() {
        return List.of("net.galvalor.brecher_backport.client.feature.chase_the_skies.saddle.SaddleEquipmentClientContent");
    }
}
