/*
 * Registers the vanilla_tags_1_21_5 feature with one feature entry, one gate contract listing the
 * tags in VanillaTags1215Tags.OWNED, and no content. At data time declareData emits every
 * membership from VanillaTags1215Tags.MEMBERSHIPS. It then emits each switching recipe found in
 * the PortBundle loaded for this registrar, and finally a cake unlock advancement parsed from
 * inline JSON. Game tests come from VanillaTags1215GameTestLogic.
 */
package net.galvalor.brecher_backport.feature.tweaks.data.vanilla_tags_1_21_5;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_6862;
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

public final class VanillaTags1215Registrar implements ContentRegistrar {
    public static final String FEATURE = "vanilla_tags_1_21_5";

    /**
     * Ids built through vanilla() and package-private so other classes of this package can reach
     * them; CAKE_UNLOCK names the advancement declared in declareData.
     */
    static final class_2960 CAKE_RECIPE = vanilla("cake");
    static final class_2960 PUMPKIN_PIE_RECIPE = vanilla("pumpkin_pie");
    static final class_2960 CAKE_UNLOCK = vanilla("recipes/food/cake");

    @Override
    public String registrarId() {
        return FEATURE;
    }

    @Override
    public List<BackportFeature> features() {
        return List.of(BackportFeature.builder(FEATURE, GameDrop.SPRING_TO_LIFE, FeatureCategory.MECHANICS)
                .description("Lets remaining 1.21.5 behavior-affecting vanilla tags drive consumers.")
                .build());
    }

    @Override
    public List<GateContract> gateContracts() {
        // Only the three OWNED tags are listed as mirrored; EGGS is not among them even though
        // cakeUnlock reads it.
        return List.of(GateContract.builder(FEATURE)
                .policy(GatePolicy.ACTIVE_MECHANICS)
                .vanillaMirroredTag(VanillaTags1215Tags.OWNED.toArray(TagKeyArray.EMPTY))
                .behaviorTest(FEATURE + "_behavior")
                .build());
    }

    @Override
    public void declareContent(ContentSink sink) {
    }

    @Override
    public void declareData(DataFragmentSink sink) {
        // Each membership becomes one tag entry under FEATURE, in list order; for example,
        // short_grass goes into EDIBLE_FOR_SHEEP.
        for (VanillaTags1215Tags.Membership membership : VanillaTags1215Tags.MEMBERSHIPS) {
            sink.tag(FEATURE, membership.tag(), membership.element());
        }
        // The bundle is keyed by registrarId() and namespace(), and only its SWITCHING_RECIPE
        // entries are used here.
        PortBundle bundle = PortBundle.load(registrarId(), namespace());
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.SWITCHING_RECIPE)) {
            // The payload is handed over as a supplier, so bundle.payload(entry) runs when the
            // sink calls it rather than in this loop.
            sink.portedSwitchingRecipe(
                    entry.targetId(),
                    entry.featureId(),
                    () -> bundle.payload(entry)
            );
        }
        sink.advancementUnconditioned(
                FEATURE,
                CAKE_UNLOCK,
                VanillaTags1215Registrar::cakeUnlock
        );
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        return VanillaTags1215GameTestLogic.descriptors();
    }

    /**
     * Parsed afresh on every call, so each caller gets its own JsonObject. The requirements hold a
     * single inner list, so either criterion grants the advancement: holding an item from
     * #minecraft:eggs, or already having the cake recipe. The reward is the cake recipe.
     */
    static JsonObject cakeUnlock() {
        return JsonParser.parseString("""
                {
                  "parent": "minecraft:recipes/root",
                  "criteria": {
                    "has_egg": {
                      "conditions": {
                        "items": [
                          {
                            "items": "#minecraft:eggs"
                          }
                        ]
                      },
                      "trigger": "minecraft:inventory_changed"
                    },
                    "has_the_recipe": {
                      "conditions": {
                        "recipe": "minecraft:cake"
                      },
                      "trigger": "minecraft:recipe_unlocked"
                    }
                  },
                  "requirements": [
                    [
                      "has_the_recipe",
                      "has_egg"
                    ]
                  ],
                  "rewards": {
                    "recipes": [
                      "minecraft:cake"
                    ]
                  }
                }
                """).getAsJsonObject();
    }

    /**
     * Holds a zero-length array for List.toArray, which then allocates a class_6862 array sized to
     * the list.
     */
    private static final class TagKeyArray {
        private static final class_6862<?>[] EMPTY = new class_6862<?>[0];
    }

    /**
     * Shared helper for the ids above; passes the path to class_2960.method_60656.
     */
    private static class_2960 vanilla(String path) {
        return class_2960.method_60656(path);
    }
}
