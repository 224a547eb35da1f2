/*
 * Registers the vanilla_tags_1_21_2 feature as a data-only backport. It provides one
 * BackportFeature entry and one gate contract under ACTIVE_MECHANICS; that contract lists every
 * backported tag and names the game test. declareContent adds nothing. declareData walks
 * VanillaTags1212Tags.MEMBERSHIPS, emitting each as either a tag reference or a direct element,
 * then adds an advancement override. Game tests come from VanillaTags1212GameTestLogic.
 */
package net.galvalor.brecher_backport.feature.tweaks.data.vanilla_tags_1_21_2;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class VanillaTags1212Registrar implements ContentRegistrar {
    /**
     * The one key shared by VanillaTags1212Behavior.enabled, the test descriptor and every data
     * declaration; renaming it changes all of them together.
     */
    public static final String FEATURE = "vanilla_tags_1_21_2";
    /**
     * The game test looks up this id through method_12896 to confirm the override was loaded.
     */
    static final class_2960 RIDE_A_BOAT_WITH_A_GOAT =
            class_2960.method_60656("husbandry/ride_a_boat_with_a_goat");

    @Override
    public String registrarId() {
        return FEATURE;
    }

    @Override
    public List<BackportFeature> features() {
        return List.of(BackportFeature.builder(FEATURE, GameDrop.BUNDLES_OF_BRAVERY, FeatureCategory.MECHANICS)
                .description("Lets 1.21.2 behavior-affecting vanilla tags drive their consumers.")
                .build());
    }

    @Override
    public List<GateContract> gateContracts() {
        return List.of(GateContract.builder(FEATURE)
                .policy(GatePolicy.ACTIVE_MECHANICS)
                .vanillaMirroredTag(VanillaTags1212Tags.ALL.toArray(TagKeyArray.EMPTY))
                .behaviorTest(VanillaTags1212GameTestLogic.BEHAVIOR_TEST)
                .build());
    }

    @Override
    public void declareContent(ContentSink sink) {
        // This feature only supplies data; it registers no content.
    }

    @Override
    public void declareData(DataFragmentSink sink) {
        for (VanillaTags1212Tags.Membership membership : VanillaTags1212Tags.MEMBERSHIPS) {
            // A reference membership nests one tag inside another, while an element membership
            // adds a single entry.
            if (membership.isReference()) {
                sink.tagReference(FEATURE, membership.tag(), membership.reference());
            } else {
                sink.tag(FEATURE, membership.tag(), membership.element());
            }
        }
        // Passed as a method reference, so the advancement JSON is built only when the sink
        // invokes it.
        sink.advancementUnconditioned(
                FEATURE,
                RIDE_A_BOAT_WITH_A_GOAT,
                VanillaTags1212Registrar::rideBoatWithGoatAdvancement);
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        return VanillaTags1212GameTestLogic.descriptors();
    }

    static JsonObject rideBoatWithGoatAdvancement() {
        // The criterion fires on minecraft:started_riding when the player's vehicle matches
        // #minecraft:boat and carries a minecraft:goat passenger. Any boat in that tag qualifies,
        // including the backported one while the tag holds it.
        return JsonParser.parseString("""
                {
                  "parent": "minecraft:husbandry/root",
                  "criteria": {
                    "ride_a_boat_with_a_goat": {
                      "conditions": {
                        "player": [
                          {
                            "condition": "minecraft:entity_properties",
                            "entity": "this",
                            "predicate": {
                              "vehicle": {
                                "type": "#minecraft:boat",
                                "passenger": {
                                  "type": "minecraft:goat"
                                }
                              }
                            }
                          }
                        ]
                      },
                      "trigger": "minecraft:started_riding"
                    }
                  },
                  "display": {
                    "description": {
                      "translate": "advancements.husbandry.ride_a_boat_with_a_goat.description"
                    },
                    "icon": {
                      "count": 1,
                      "id": "minecraft:oak_boat"
                    },
                    "title": {
                      "translate": "advancements.husbandry.ride_a_boat_with_a_goat.title"
                    }
                  },
                  "requirements": [
                    [
                      "ride_a_boat_with_a_goat"
                    ]
                  ],
                  "sends_telemetry_event": true
                }
                """).getAsJsonObject();
    }

    /**
     * Holds one shared empty array, so gateContracts does not allocate a new zero-length array on
     * each call.
     */
    private static final class TagKeyArray {
        private static final class_6862<?>[] EMPTY = new class_6862[0];
    }
}
