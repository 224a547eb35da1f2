/*
 * Decides how underwater air is handled and how falling experience orbs bounce, for two features
 * that can be switched on or off. Each entity-facing method reads world and entity state and
 * passes plain booleans and doubles to a package-private overload that holds the rule, so the rule
 * can be checked without a world. airUpdate combines the air-refill rule with the Nautilus breath
 * effect into one AirUpdate result. The orb methods decide whether an impact bounces and how fast
 * the orb rebounds.
 */
package net.galvalor.brecher_backport.feature.tweaks.movement.garden;

import net.minecraft.class_1292;
import net.minecraft.class_1303;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3486;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.nautilus.BreathOfTheNautilusEffect;

public final class MovementGardenBehavior {
   /**
    * Fraction of the impact speed sent back upward: a fall speed of -0.5 rebounds at 0.2.
    */
   static final double TERMINAL_ORB_RESTITUTION = 0.4D;

   private MovementGardenBehavior() {}

   /** True when an entity that cannot drown is underwater (outside a bubble column) and below its maximum air. */
   public static boolean shouldRefillAir(class_1309 entity) {
      // The feature check comes first, so a disabled feature gives false without reading the
      // entity. The arguments fill the overload in parameter order, and the last one is true only
      // for a player whose abilities flag is set.
      return !CommonInit.features().isEnabled(MovementGardenRegistrar.WATER_BREATHING_OXYGEN) ? false : shouldRefillAir(
         true,
         entity.method_5805(),
         entity.method_5777(class_3486.field_15517),
         entity.method_37908()
            .method_8320(class_2338.method_49637(entity.method_23317(), entity.method_23320(), entity.method_23321()))
            .method_27852(class_2246.field_10422),
         entity.method_5669() < entity.method_5748(),
         entity.method_6094(),
         class_1292.method_5574(entity),
         entity instanceof class_1657 player && player.method_31549().field_7480
      );
   }

   /** While the Nautilus breath effect is active, air is held unless a vanilla water-breathing effect refills it. */
   public static AirUpdate airUpdate(class_1309 entity) {
      // Repeats the alive, in-water, outside-bubble-column and below-maximum checks without the
      // feature check or the breathing conditions, so the Nautilus breath can still hold air while
      // the refill feature is off.
      boolean partialSubmersion = entity.method_5805()
         && entity.method_5777(class_3486.field_15517)
         && !entity.method_37908()
            .method_8320(class_2338.method_49637(entity.method_23317(), entity.method_23320(), entity.method_23321()))
            .method_27852(class_2246.field_10422)
         && entity.method_5669() < entity.method_5748();
      // An entity at full air, out of water or in a bubble column gets NONE before the breath
      // effect is consulted.
      if (!partialSubmersion) {
         return AirUpdate.NONE;
      }
      boolean vanillaRefillEffect = class_1292.method_5574(entity);
      // Example: with the breath active and no vanilla effect, the result is HOLD even when the
      // garden refill alone would have said REFILL.
      return selectAirUpdate(
         shouldRefillAir(entity),
         BreathOfTheNautilusEffect.shouldFreezeAir(entity),
         vanillaRefillEffect
      );
   }

   /**
    * Any caller asking about water breathing gets true for either the vanilla check or an active
    * Nautilus breath.
    */
   public static boolean countsAsWaterBreathing(class_1309 entity) {
      return class_1292.method_5574(entity) || BreathOfTheNautilusEffect.shouldFreezeAir(entity);
   }

   static AirUpdate selectAirUpdate(
         boolean gardenRefill,
         boolean breathActive,
         boolean vanillaRefillEffect
      ) {
      // The breath effect overrides the garden rule: it yields REFILL only alongside a vanilla
      // refill effect, otherwise HOLD.
      if (breathActive) {
         return vanillaRefillEffect ? AirUpdate.REFILL : AirUpdate.HOLD;
      }
      return gardenRefill ? AirUpdate.REFILL : AirUpdate.NONE;
   }

   static boolean shouldRefillAir(
         boolean enabled,
         boolean alive,
         boolean eyeInWater,
         boolean eyeInBubbleColumn,
         boolean belowMaximumAir,
         boolean canBreatheUnderwater,
         boolean hasWaterBreathing,
         boolean invulnerablePlayer
      ) {
      // Every location and air condition must hold, plus at least one reason not to drown. An
      // alive entity in water, outside a column, below maximum air, with only Conduit Power gives
      // true; the same entity at full air gives false.
      return enabled
         && alive
         && eyeInWater
         && !eyeInBubbleColumn
         && belowMaximumAir
         && (canBreatheUnderwater || hasWaterBreathing || invulnerablePlayer);
   }

   /** Client worlds read the client-side feature state, server worlds the server's. */
   public static boolean xpOrbBounceEnabled(class_1303 orb) {
      return selectFeatureState(
         orb.method_37908().field_9236,
         CommonInit.features().isEnabled(MovementGardenRegistrar.XP_ORB_BOUNCE),
         ClientFeatureState.current().isEnabled(MovementGardenRegistrar.XP_ORB_BOUNCE)
      );
   }

   /**
    * Example: (true, false, true) returns true, because a client world ignores the server flag.
    */
   static boolean selectFeatureState(boolean clientSide, boolean serverEnabled, boolean clientEnabled) {
      return clientSide ? clientEnabled : serverEnabled;
   }

   /** Deliberately strict: a fall of exactly one gravity step does not bounce. */
   public static boolean shouldApplyTerminalBounce(
         boolean enabled,
         boolean verticalCollisionBelow,
         double fallSpeed,
         double gravity
      ) {
      // fallSpeed is negative while falling. With gravity 0.04, a speed of -0.04 does not bounce
      // but -0.05 does; a rising or resting orb never bounces.
      return enabled && verticalCollisionBelow && fallSpeed < -gravity;
   }

   public static double terminalOrbVerticalVelocity(double fallSpeed) {
      return -fallSpeed * TERMINAL_ORB_RESTITUTION;
   }

   /**
    * NONE means these rules change nothing, HOLD keeps the current air, and REFILL asks for air to
    * be refilled.
    */
   public enum AirUpdate {
      NONE,
      HOLD,
      REFILL
   }
}
