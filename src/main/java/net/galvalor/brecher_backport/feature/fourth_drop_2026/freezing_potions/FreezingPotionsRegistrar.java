/*
 * Declares the Freezing and Long Freezing potions to the content system, along with two features,
 * their gate contracts, the tradeable potion tag and translations. Both potions are registered
 * under the "freezing_potions" feature. The tag gets every vanilla id in TRADEABLE_VANILLA plus
 * the two Freezing ids. gameTests hands back the descriptors whose names the gate contracts cite.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.freezing_potions;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1842;
import net.minecraft.class_2960;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.content.MigrationTarget;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.freezing.FreezingContent;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

/**
 * Registers the Freezing and Long Freezing potions, their features,
 * gate contracts, tradeable tag entries and translations.
 */
public final class FreezingPotionsRegistrar implements ContentRegistrar {
    /**
     * Each id is turned into an identifier by class_2960.method_60656 in declareData and added to
     * FreezingPotions.TRADEABLE in list order. The game test checks that both Freezing potions
     * belong to that tag whatever the feature state.
     */
    public static final List<String> TRADEABLE_VANILLA = List.of(
        "wind_charged", "oozing", "infested", "weaving",
        "night_vision", "long_night_vision", "invisibility",
        "long_invisibility", "fire_resistance", "long_fire_resistance",
        "leaping", "long_leaping", "strong_leaping",
        "slowness", "long_slowness", "strong_slowness",
        "turtle_master", "long_turtle_master",
        "strong_turtle_master", "swiftness", "long_swiftness",
        "strong_swiftness", "water_breathing",
        "long_water_breathing", "healing", "strong_healing",
        "harming", "strong_harming", "poison", "long_poison",
        "strong_poison", "regeneration", "long_regeneration",
        "strong_regeneration", "strength", "long_strength",
        "strong_strength", "weakness", "long_weakness",
        "slow_falling", "long_slow_falling");

    @Override
    public String registrarId() {
        return "freezing_potions";
    }

    @Override
    public List<String> capabilities() {
        return List.of("potion_brewing");
    }

    @Override
    public List<BackportFeature> features() {
        // freezing_potions requires both freezing_effect and ice_ball, so switching off either one
        // switches it off. The advancement feature requires only freezing_effect, which the
        // dependency test in the game tests relies on.
        return List.of(BackportFeature.builder("freezing_potions",
                GameDrop.FOURTH_DROP_2026, FeatureCategory.ITEMS)
                .requires("freezing_effect", "ice_ball")
                .description("Freezing potions, brewing and tipped arrows.")
                .build(),
            BackportFeature.builder("freezing_effect_advancements",
                GameDrop.FOURTH_DROP_2026, FeatureCategory.MECHANICS)
                .requires("freezing_effect")
                .description("Freezing joins How Did We Get Here? and "
                    + "A Furious Cocktail.")
                .build());
    }

    @Override
    public List<GateContract> gateContracts() {
        // Each contract's behaviorTest string must equal a test name from
        // FreezingPotionsGameTestLogic.descriptors. freezing_potions lists three policies, with a
        // justification for two of them, and names TRADEABLE as its mirrored tag.
        return List.of(GateContract.builder("freezing_potions")
                .policy(GatePolicy.DISCOVERY,
                    GatePolicy.NEW_ACQUISITION,
                    GatePolicy.ACTIVE_MECHANICS)
                .justify(GatePolicy.DISCOVERY,
                    "Potion components in vanilla tabs, search and "
                        + "optional viewers.")
                .justify(GatePolicy.NEW_ACQUISITION,
                    "Builder brewing, special arrows, fletcher "
                        + "candidates and random-potion loot.")
                .vanillaMirroredTag(FreezingPotions.TRADEABLE)
                .behaviorTest(
                    FreezingPotionsGameTestLogic.MATRIX).build(),
            GateContract.builder("freezing_effect_advancements")
                .policy(GatePolicy.ACTIVE_MECHANICS)
                .behaviorTest(
                    FreezingPotionsGameTestLogic.ADVANCEMENTS).build());
    }

    @Override
    public void declareContent(ContentSink sink) {
        // Both potions are built with the same name, "freezing", which is the suffix shared by the
        // four translation keys in declareData. They differ only in duration, 900 versus 1800, the
        // values the game test expects.
        sink.add(class_7924.field_41215, "freezing", "freezing_potions",
            () -> new class_1842("freezing", new class_1293(
                FreezingContent.effect(), 900)),
            FreezingPotions.FREEZING,
            MigrationTarget.toVanilla("minecraft:freezing", "26.4"));
        sink.add(class_7924.field_41215, "long_freezing", "freezing_potions",
            () -> new class_1842("freezing", new class_1293(
                FreezingContent.effect(), 1800)),
            FreezingPotions.LONG_FREEZING,
            MigrationTarget.toVanilla("minecraft:long_freezing",
                "26.4"));
    }

    @Override
    public void declareData(DataFragmentSink sink) {
        // Vanilla ids are tagged first and the two Freezing ids last, all under the
        // "freezing_potions" feature.
        for (String id : TRADEABLE_VANILLA) {
            sink.tag("freezing_potions", FreezingPotions.TRADEABLE,
                class_2960.method_60656(id));
        }
        sink.tag("freezing_potions", FreezingPotions.TRADEABLE,
            FreezingPotions.FREEZING_ID);
        sink.tag("freezing_potions", FreezingPotions.TRADEABLE,
            FreezingPotions.LONG_FREEZING_ID);
        sink.lang("item.minecraft.potion.effect.freezing",
            "Potion of Freezing");
        sink.lang("item.minecraft.splash_potion.effect.freezing",
            "Splash Potion of Freezing");
        sink.lang("item.minecraft.lingering_potion.effect.freezing",
            "Lingering Potion of Freezing");
        sink.lang("item.minecraft.tipped_arrow.effect.freezing",
            "Arrow of Freezing");
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        return FreezingPotionsGameTestLogic.descriptors();
    }
}
