/*
 * Builds the game tests for both features and runs them against the current feature flags, so each
 * expected value switches between the feature's effect and vanilla behavior. The air test fills
 * four water columns and puts a probe in each, each probe with a different reason not to drown. It
 * then runs one base tick per probe and compares the air. The orb test drops orbs onto stone and
 * checks the rebound, the horizontal slowdown and the gravity threshold.
 */
package net.galvalor.brecher_backport.feature.tweaks.movement.garden;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1303;
import net.minecraft.class_1309;
import net.minecraft.class_1430;
import net.minecraft.class_1642;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_4516;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

final class MovementGardenGameTestLogic {
   /**
    * MovementGardenRegistrar's gate contracts name these same constants as their behavior tests,
    * so a contract and its descriptor always match.
    */
   static final String WATER_BREATHING_TEST = "water_breathing_oxygen_behavior";
   static final String XP_BOUNCE_TEST = "xp_orb_bounce_behavior";
   /**
    * Starting air far enough below the maximum that one refill step shows: an enabled refill
    * raises it to 104.
    */
   private static final int DEPLETED_AIR = 100;

   private MovementGardenGameTestLogic() {}

   static List<GameTestDescriptor> descriptors() {
      return List.of(
         descriptor(MovementGardenRegistrar.WATER_BREATHING_OXYGEN, WATER_BREATHING_TEST, MovementGardenGameTestLogic::verifyAirRefill),
         descriptor(MovementGardenRegistrar.XP_ORB_BOUNCE, XP_BOUNCE_TEST, MovementGardenGameTestLogic::verifyOrbBounce)
      );
   }

   private static GameTestDescriptor descriptor(
         String feature,
         String behaviorTest,
         Consumer<class_4516> behavior
      ) {
      // Both descriptors share ACTIVE_MECHANICS and the same remaining arguments, differing only
      // in feature, test name and body.
      return new GameTestDescriptor(feature, behaviorTest, GatePolicy.ACTIVE_MECHANICS, 40, true, true, behavior);
   }

   /** Each probe starts with depleted air and takes one base tick in water; the last checks the maximum-air clamp. */
   private static void verifyAirRefill(class_4516 helper) {
      boolean enabled = enabled(MovementGardenRegistrar.WATER_BREATHING_OXYGEN);
      // Columns at x 2, 4, 6 and 8, each three blocks tall from y 2, give every probe its own
      // water to stand in.
      fillWaterColumn(helper, 2);
      fillWaterColumn(helper, 4);
      fillWaterColumn(helper, 6);
      fillWaterColumn(helper, 8);
      // Two cows carry one refill effect each; the third carries Water Breathing for the clamp
      // check.
      class_1430 waterBreathing = require(helper, class_1299.field_6085.method_5883(helper.method_35943()), "Water Breathing cow");
      class_1430 conduitPower = require(helper, class_1299.field_6085.method_5883(helper.method_35943()), "Conduit Power cow");
      class_1430 clampProbe = require(helper, class_1299.field_6085.method_5883(helper.method_35943()), "air-clamp cow");
      // This probe gets no effect, so only its own ability to breathe underwater can trigger the
      // refill.
      class_1309 nativeBreather = require(helper, class_1299.field_6051.method_5883(helper.method_35943()), "native breather");
      class_3222 invulnerablePlayer = helper.method_51891();
      try {
         // The effect duration reuses DEPLETED_AIR, which is far more than the single tick needed.
         waterBreathing.method_6092(new class_1293(class_1294.field_5923, DEPLETED_AIR));
         conduitPower.method_6092(new class_1293(class_1294.field_5927, DEPLETED_AIR));
         clampProbe.method_6092(new class_1293(class_1294.field_5923, DEPLETED_AIR));
         invulnerablePlayer.method_31549().field_7480 = true;
         // With the feature on, one base tick adds 4 air. With it off, the air must stay at 100,
         // so the test passes under either setting.
         exerciseUnderwaterTick(helper, waterBreathing, 2, DEPLETED_AIR, enabled ? DEPLETED_AIR + 4 : DEPLETED_AIR, "Water Breathing");
         exerciseUnderwaterTick(helper, conduitPower, 4, DEPLETED_AIR, enabled ? DEPLETED_AIR + 4 : DEPLETED_AIR, "Conduit Power");
         exerciseUnderwaterTick(helper, nativeBreather, 6, DEPLETED_AIR, enabled ? DEPLETED_AIR + 4 : DEPLETED_AIR, "native breather");
         exerciseUnderwaterTick(helper, invulnerablePlayer, 8, DEPLETED_AIR, enabled ? DEPLETED_AIR + 4 : DEPLETED_AIR, "invulnerable player");
         // Reuses the x 2 column and starts one below maximum, so a step of 4 must stop at the
         // maximum instead of overshooting by 3.
         exerciseUnderwaterTick(helper, clampProbe, 2, clampProbe.method_5748() - 1, enabled ? clampProbe.method_5748() : clampProbe.method_5748() - 1, "maximum-air clamp");
      } finally {
         // Runs whether the checks above pass or throw, so the test player's cleanup call is
         // always made.
         helper.method_35943().method_8503().method_3760().method_14611(invulnerablePlayer);
      }
      helper.method_36036();
   }

   private static void fillWaterColumn(class_4516 helper, int x) {
      helper.method_35984(new class_2338(x, 2, 2), class_2246.field_10382);
      helper.method_35984(new class_2338(x, 3, 2), class_2246.field_10382);
      helper.method_35984(new class_2338(x, 4, 2), class_2246.field_10382);
   }

   private static void exerciseUnderwaterTick(
         class_4516 helper,
         class_1309 entity,
         int x,
         int initialAir,
         int expectedAir,
         String label
      ) {
      // Converts the test-relative column base to world coordinates and centres the entity on the
      // block horizontally.
      class_2338 absolute = helper.method_36052(new class_2338(x, 2, 2));
      entity.method_5814(
         (double)absolute.method_10263() + 0.5,
         (double)absolute.method_10264(),
         (double)absolute.method_10260() + 0.5
      );
      // Sets the starting air directly and runs exactly one base tick, so the expected value
      // reflects a single refill step.
      entity.method_5855(initialAir);
      entity.method_5670();
      helper.method_46226(
         entity.method_5669() == expectedAir,
         label + " air was " + entity.method_5669() + ", expected " + expectedAir
      );
   }

   /** Drops orbs onto stone and checks the rebound, the horizontal friction and the strict gravity threshold. */
   private static void verifyOrbBounce(class_4516 helper) {
      boolean enabled = enabled(MovementGardenRegistrar.XP_ORB_BOUNCE);
      class_2338 floor = new class_2338(2, 1, 2);
      helper.method_35984(floor, class_2246.field_10340);
      class_243 spawn = helper.method_36052(floor.method_10084()).method_61082();
      // Starts 0.01 above the stone and moves 0.1 sideways and 0.5 down, so one tick reaches the
      // floor.
      class_1303 orb = new class_1303(helper.method_35943(), spawn.field_1352, spawn.field_1351 + 0.01D, spawn.field_1350, 1);
      orb.field_6012 = 2;
      orb.method_18800(0.1D, -0.5D, 0.0D);

      orb.method_5773();

      // The impact speed includes one gravity step. With gravity 0.03 it is -0.53, which rebounds
      // at 0.212 when enabled.
      double fallSpeed = -0.5D - orb.method_56989();
      // With the feature off, vertical speed after landing is expected to be zero.
      double expected = enabled ? -fallSpeed * 0.4D : 0.0D;
      helper.method_46226(orb.field_36331, "experience-orb probe did not collide with the floor");
      helper.method_46226(
         Math.abs(orb.method_18798().field_1351 - expected) < 1.0E-6D,
         "experience-orb rebound was " + orb.method_18798().field_1351 + ", expected " + expected + " while feature enabled=" + enabled
      );
      // The bounce must leave horizontal handling as in vanilla: X speed should be 0.1 scaled by
      // the stone's friction factor and by 0.98.
      double expectedX = 0.1D * (double) class_2246.field_10340.method_9499() * 0.98D;
      helper.method_46226(
         Math.abs(orb.method_18798().field_1352 - expectedX) < 1.0E-6D,
         "experience-orb bounce changed horizontal friction: " + orb.method_18798().field_1352 + ", expected " + expectedX
      );

      class_1303 thresholdOrb = new class_1303(helper.method_35943(), spawn.field_1352, spawn.field_1351 + 0.01D, spawn.field_1350, 1);
      thresholdOrb.field_6012 = 2;
      // Starting at rest leaves the gravity step as the only vertical speed at impact, so this orb
      // must not bounce.
      thresholdOrb.method_18799(class_243.field_1353);
      thresholdOrb.method_5773();
      // A gravity tick from rest is -gravity, exactly the strict bounce threshold.
      double thresholdExpected = 0.0D;
      helper.method_46226(thresholdOrb.field_36331, "threshold experience-orb probe did not collide with the floor");
      helper.method_46226(
         Math.abs(thresholdOrb.method_18798().field_1351 - thresholdExpected) < 1.0E-6D,
         "strict gravity threshold response was " + thresholdOrb.method_18798().field_1351 + ", expected " + thresholdExpected
      );
      helper.method_36036();
   }

   /**
    * When the entity factory returns null, the helper failure call names the probe; otherwise the
    * entity is returned unchanged.
    */
   private static <T extends class_1309> T require(class_4516 helper, T entity, String label) {
      if (entity == null) {
         helper.method_35995("could not create " + label + " probe");
      }

      return entity;
   }

   private static boolean enabled(String feature) {
      return CommonInit.features().isEnabled(feature);
   }
}
