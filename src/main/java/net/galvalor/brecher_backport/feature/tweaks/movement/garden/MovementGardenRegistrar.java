/*
 * Declares the two garden movement features, their gate contracts and their game tests under one
 * registrar id. Both features share the GARDEN_AWAKENS drop, the MECHANICS category and the
 * ACTIVE_MECHANICS policy. Each contract names the behavior test that MovementGardenGameTestLogic
 * defines for that feature, and gameTests returns those tests. The registrar adds no blocks, items
 * or other content.
 */
package net.galvalor.brecher_backport.feature.tweaks.movement.garden;

import java.util.List;

import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class MovementGardenRegistrar implements ContentRegistrar {
   public static final String REGISTRAR_ID = "tweaks_movement_garden";
   /**
    * MovementGardenBehavior and the game tests look these ids up through the constants; each id
    * names a feature, its contract and its test descriptor.
    */
   public static final String WATER_BREATHING_OXYGEN = "water_breathing_oxygen";
   public static final String XP_ORB_BOUNCE = "xp_orb_bounce";

   @Override
   public String registrarId() {
      return REGISTRAR_ID;
   }

   @Override
   public List<BackportFeature> features() {
      return List.of(
         feature(
            WATER_BREATHING_OXYGEN,
            "Refills depleted air underwater when an entity cannot drown."
         ),
         feature(
            XP_ORB_BOUNCE,
            "Makes falling experience orbs rebound at 40% of their impact speed."
         )
      );
   }

   private static BackportFeature feature(String id, String description) {
      return BackportFeature.builder(id, GameDrop.GARDEN_AWAKENS, FeatureCategory.MECHANICS)
         .description(description)
         .build();
   }

   @Override
   public List<GateContract> gateContracts() {
      // Each contract pairs a feature id with the test name its descriptor registers, so this list
      // and the descriptors must stay in step.
      return List.of(
         contract(WATER_BREATHING_OXYGEN, MovementGardenGameTestLogic.WATER_BREATHING_TEST),
         contract(XP_ORB_BOUNCE, MovementGardenGameTestLogic.XP_BOUNCE_TEST)
      );
   }

   private static GateContract contract(String feature, String behaviorTest) {
      return GateContract.builder(feature)
         .policy(GatePolicy.ACTIVE_MECHANICS)
         .behaviorTest(behaviorTest)
         .build();
   }

   /**
    * Left empty because both features change existing behavior rather than adding content.
    */
   @Override
   public void declareContent(ContentSink sink) {
   }

   @Override
   public List<GameTestDescriptor> gameTests() {
      return MovementGardenGameTestLogic.descriptors();
   }
}
