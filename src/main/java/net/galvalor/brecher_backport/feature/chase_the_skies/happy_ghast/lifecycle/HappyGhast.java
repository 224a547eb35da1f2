/*
 * Defines a flying, rideable, leashable mob with a baby form and an adult form, and gates its
 * behaviour on the "happy_ghast" and "ghastling" feature flags. Construction installs adult
 * controls, and the form refresh in method_5619 rebuilds the controls, navigation, goals and brain
 * for the current form. Server ticks keep two synced flags up to date: a still timeout that
 * freezes the ghast while a player stands on top of it or after a rider leaves, and a leash-holder
 * flag that stays set for five ticks after each leash notification. Harness state decides mounting
 * and steering. The home area and still timeout persist through HappyGhastPersistence.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.happy_ghast.lifecycle;

import com.mojang.serialization.Dynamic;

import java.util.Optional;
import java.util.Set;

import net.minecraft.class_11;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1296;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1313;
import net.minecraft.class_1330;
import net.minecraft.class_1331;
import net.minecraft.class_1333;
import net.minecraft.class_1335;
import net.minecraft.class_1347;
import net.minecraft.class_1407;
import net.minecraft.class_1408;
import net.minecraft.class_1429;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_241;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2777;
import net.minecraft.class_2902;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_4048;
import net.minecraft.class_4050;
import net.minecraft.class_4095;
import net.minecraft.class_4538;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_9817;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;
import net.galvalor.brecher_backport.feature.chase_the_skies.happy_ghast.harness.HarnessContent;
import net.galvalor.brecher_backport.feature.chase_the_skies.happy_ghast.harness.HarnessEquipment;
import net.galvalor.brecher_backport.feature.chase_the_skies.happy_ghast.harness.PlayerJumpAccess;
import net.galvalor.brecher_backport.feature.chase_the_skies.leash.BackportedLeashProfile;
import net.galvalor.brecher_backport.feature.chase_the_skies.leash.QuadLeashGeometry;
import net.galvalor.brecher_backport.feature.tweaks.client_combat.range_attributes.RangeAttributeAccess;

import org.jetbrains.annotations.Nullable;

public class HappyGhast extends class_1429 implements BackportedLeashProfile {
   /**
    * Scale that method_17825 returns for the baby form; the adult form returns 1.0.
    */
   public static final float BABY_SCALE = 0.2375F;
   /**
    * Home radius used by checkRestriction for babies and for harnessed adults.
    */
   public static final int SMALL_RESTRICTION_RADIUS = 32;
   /**
    * Home radius used by checkRestriction for unharnessed adults.
    */
   public static final int LARGE_RESTRICTION_RADIUS = 64;
   /**
    * Synced mirror of serverStillTimeout > 0, written only by setServerStillTimeout, so clients
    * can see the still state without the counter.
    */
   private static final class_2940<Boolean> STAYS_STILL = class_2945.method_12791(HappyGhast.class, class_2943.field_13323);
   /**
    * Synced flag that the server rewrites each tick from leashHolderTime > 0, or resets to false
    * while the lifecycle is disabled.
    */
   private static final class_2940<Boolean> IS_LEASH_HOLDER = class_2945.method_12791(HappyGhast.class, class_2943.field_13323);
   /**
    * Ticks left in the still state; setServerStillTimeout clamps it so it never goes below zero.
    */
   private int serverStillTimeout;
   /**
    * Countdown that notifyLeashHolder sets to 5 and each server tick lowers by one, so the flag
    * stays set up to five ticks after the last notification.
    */
   private int leashHolderTime;
   /**
    * Opaque payload that method_5749 reads and method_5652 writes back; new entities start from
    * VersionedTag.fresh(1).
    */
   private VersionedTag.Payload persistencePayload = VersionedTag.fresh(1);

   public HappyGhast(class_1299<? extends HappyGhast> type, class_1937 level) {
      super(type, level);
      // Adult controls are the default; babySetup replaces them when method_5619 runs for a baby.
      this.field_6207 = new HappyGhastMoveControl(this);
      this.field_6206 = new HappyGhastLookControl(this);
   }

   protected void method_5959() {
      // Goals registered at priorities 3, 4 and 5; adultGhastSetup removes every goal and calls
      // this again, so the goals are not added twice.
      this.field_6201.method_6277(3, new HappyGhastFloatGoal(this));
      this.field_6201.method_6277(4, new HappyGhastTemptGoal(this));
      this.field_6201.method_6277(5, new HappyGhastRandomFloatGoal(this));
   }

   private class_1408 createBabyNavigation(class_1937 level) {
      class_1407 nav = new BabyFlyingPathNavigation(this, level);
      nav.method_6332(false);
      nav.method_6354(true);
      return nav;
   }

   protected class_4095.class_5303<HappyGhast> method_28306() {
      return HappyGhastAi.brainProvider();
   }

   protected class_4095<?> method_18867(Dynamic<?> data) {
      // Builds the brain from saved dynamic data through the same provider that method_28306
      // returns.
      return HappyGhastAi.makeBrain(this.method_28306().method_28335(data));
   }

   public class_4095<HappyGhast> method_18868() {
      return (class_4095<HappyGhast>)super.method_18868();
   }

   public static class_5132.class_5133 createAttributes() {
      // Defaults include 0.05 for field_23720, which both travel and ridden input read as speed,
      // and a tempt range of 16 set through RangeAttributeAccess.
      return class_1308.method_26828()
         .method_26868(class_5134.field_23716, 20.0)
         .method_26868(class_5134.field_23720, 0.05)
         .method_26868(class_5134.field_23719, 0.05)
         .method_26868(class_5134.field_23717, 16.0)
         .method_26868(RangeAttributeAccess.temptRange(), 16.0);
   }

   protected void method_5693(class_2945.class_9222 builder) {
      super.method_5693(builder);
      // Both flags start false and must be defined here before setServerStillTimeout or the tick
      // can write them.
      builder.method_56912(STAYS_STILL, false);
      builder.method_56912(IS_LEASH_HOLDER, false);
   }

   public float method_17825() {
      return this.method_6109() ? BABY_SCALE : 1.0F;
   }

   protected class_4048 method_55694(class_4050 pose) {
      class_4048 size = super.method_55694(pose);
      // The baby hitbox is the default size for the pose scaled by 0.46875.
      return this.method_6109() ? size.method_55685(0.46875F) : size;
   }

   protected void method_5619() {
      // Selects the setup for the current form, then calls method_18382 before super, so the new
      // form's controls are in place before the rest of the refresh.
      if (this.method_6109()) {
         this.babyGhastSetup();
      } else {
         this.adultGhastSetup();
      }

      this.method_18382();
      super.method_5619();
   }

   private void adultGhastSetup() {
      this.field_6207 = new HappyGhastMoveControl(this);
      this.field_6206 = new HappyGhastLookControl(this);
      // Adults use the default navigation from method_5965; babies get BabyFlyingPathNavigation.
      this.field_6189 = this.method_5965(this.method_37908());
      if (this.method_37908() instanceof class_3218 serverLevel) {
         // Server only: removes all goals, re-adds the adult goals, then resets the brain through
         // the two brain calls.
         this.method_47825(goal -> true);
         this.method_5959();
         this.method_18868().method_18900(serverLevel, this);
         this.method_18868().method_49709();
      }
   }

   private void babyGhastSetup() {
      this.field_6207 = new HappyGhastBabyMoveControl(this);
      this.field_6206 = new class_1333(this);
      this.field_6189 = this.createBabyNavigation(this.method_37908());
      // Babies drop any still state and keep no goals; on the server method_5958 ticks their brain
      // instead.
      this.setServerStillTimeout(0);
      this.method_47825(goal -> true);
   }

   @Nullable
   public class_1296 method_5613(class_3218 level, class_1296 partner) {
      // Offspring is a new entity of this same type; the partner is not used, and the result may
      // be null.
      class_1299<HappyGhast> type = (class_1299<HappyGhast>) this.method_5864();
      return type.method_5883(level);
   }

   public boolean method_6482() {
      return false;
   }

   public boolean method_6481(class_1799 stack) {
      // Food counts only while the lifecycle is enabled and the stack is in the HAPPY_GHAST_FOOD
      // tag.
      return this.lifecycleEnabled() && stack.method_31573(HappyGhastRegistrar.HAPPY_GHAST_FOOD);
   }

   public boolean method_56991(class_1304 slot) {
      // The one special slot is usable only while harness equipment is active and the ghast is
      // alive; every other slot defers to super.
      if (slot != class_1304.field_48824) {
         return super.method_56991(slot);
      } else {
         return HarnessEquipment.active(this) && this.method_5805();
      }
   }

   public class_1269 method_5992(class_1657 player, class_1268 hand) {
      // Order with harness active: shearing first, then the held item's own entity interaction if
      // it consumes, then mounting, and super as the last fallback.
      if (!HarnessEquipment.active(this)) {
         return super.method_5992(player, hand);
      } else {
         class_1269 shears = HarnessEquipment.tryShear(this, player, hand);
         if (shears != null) {
            return shears;
         } else {
            class_1799 held = player.method_5998(hand);
            if (!held.method_7960()) {
               class_1269 held2 = held.method_7920(player, this, hand);
               if (held2.method_23665()) {
                  return held2;
               }
            }

            // Mounting needs a harness and method_21823 false; the player is added only on the
            // server, and the result reflects which side is running.
            if (HarnessEquipment.harnessed(this) && !player.method_21823()) {
               if (!this.method_37908().method_8608()) {
                  player.method_5804(this);
               }

               return class_1269.method_29236(this.method_37908().method_8608());
            } else {
               return super.method_5992(player, hand);
            }
         }
      }
   }

   protected void method_5627(class_1297 entity) {
      // Captured before super adds the passenger, so it is true only for the first rider, and only
      // that rider triggers the goggles-down sound.
      boolean startingToRide = !this.method_5782();
      super.method_5627(entity);
      if (HarnessEquipment.harnessed(this)) {
         if (startingToRide) {
            this.method_43077(HarnessContentAccess.gogglesDown());
         }

         if (!this.method_37908().method_8608()) {
            // On the server, if nobody stands on top the ghast is released at once; otherwise a
            // longer timeout is cut down to 10.
            if (!this.scanPlayerAboveGhast()) {
               this.setServerStillTimeout(0);
            } else if (this.serverStillTimeout > 10) {
               this.setServerStillTimeout(10);
            }
         }
      }
   }

   protected void method_5793(class_1297 entity) {
      super.method_5793(entity);
      if (HarnessEquipment.active(this)) {
         if (!this.method_37908().method_8608()) {
            // Any passenger leaving starts a 10-tick still timeout; when the last one leaves, the
            // home is cleared so checkRestriction sets a new one at the current spot.
            this.setServerStillTimeout(10);
         }

         if (!this.method_5782()) {
            this.clearHome();
            this.method_43077(HarnessContentAccess.gogglesUp());
         }
      }
   }

   protected boolean method_5818(class_1297 passenger) {
      // Takes passengers only while harnessed and carrying fewer than four, so there are at most
      // four riders.
      return !HarnessEquipment.harnessed(this) ? false : this.method_5685().size() < 4;
   }

   @Nullable
   public class_1309 method_5642() {
      // A player in the first passenger position controls only while harnessed and not on a still
      // timeout; otherwise super decides.
      if (HarnessEquipment.harnessed(this) && !this.isOnStillTimeout() && this.method_31483() instanceof class_1657 player) {
         return player;
      } else {
         return super.method_5642();
      }
   }

   protected class_243 method_49482(class_1657 controller, class_243 vehicleInput) {
      if (!HarnessEquipment.harnessed(this)) {
         return vehicleInput;
      }

      // False when the controller does not implement PlayerJumpAccess.
      boolean jumping = controller instanceof PlayerJumpAccess access && access.brecherBackport$isJumping();
      // Movement comes from the controller's two movement fields, its pitch, the jump flag and the
      // speed attribute; without a harness the input passes through unchanged.
      return HarnessEquipment.riddenInput(
         controller.field_6212, controller.field_6250, controller.method_36455(), jumping, this.method_45325(class_5134.field_23720)
      );
   }

   protected class_241 getRiddenRotation(class_1309 entity) {
      // Rider pitch is halved, so 40 becomes 20; the rider's yaw is kept as is.
      return new class_241(entity.method_36455() * 0.5F, entity.method_36454());
   }

   protected void method_49481(class_1657 controller, class_243 vehicleInput) {
      super.method_49481(controller, vehicleInput);
      if (HarnessEquipment.harnessed(this)) {
         class_241 rider = this.getRiddenRotation(controller);
         // Yaw moves toward the rider's yaw through convergedYaw, and the three yaw fields are set
         // to the same value so body and head stay aligned with it.
         float yaw = HarnessEquipment.convergedYaw(this.method_36454(), rider.field_1342);
         this.method_5710(yaw, rider.field_1343);
         this.field_6241 = yaw;
         this.field_6283 = yaw;
         this.field_5982 = yaw;
      }
   }

   protected class_3414 method_5994() {
      // While the lifecycle is disabled no sound is returned; babies use the ghastling sound ids.
      if (!this.lifecycleEnabled()) {
         return null;
      } else {
         return HappyGhastContent.sound(this.method_6109() ? "entity.ghastling.ambient" : "entity.happy_ghast.ambient");
      }
   }

   protected class_3414 method_6011(class_1282 source) {
      if (!this.lifecycleEnabled()) {
         return null;
      } else {
         return HappyGhastContent.sound(this.method_6109() ? "entity.ghastling.hurt" : "entity.happy_ghast.hurt");
      }
   }

   protected class_3414 method_6002() {
      if (!this.lifecycleEnabled()) {
         return null;
      } else {
         return HappyGhastContent.sound(this.method_6109() ? "entity.ghastling.death" : "entity.happy_ghast.death");
      }
   }

   protected float method_6107() {
      // The baby form returns 1.0 and the adult form returns 4.0.
      return this.method_6109() ? 1.0F : 4.0F;
   }

   public class_3419 method_5634() {
      return class_3419.field_15254;
   }

   /**
    * Left empty, so the super behaviour for this call never runs.
    */
   protected void method_5623(double y, boolean onGround, class_2680 state, class_2338 pos) {
   }

   public boolean method_6101() {
      return false;
   }

   public void method_6091(class_243 movementInput) {
      if (!this.lifecycleEnabled()) {
         super.method_6091(movementInput);
      } else {
         // Speed is the attribute times 5/3; the default of 0.05 gives about 0.083. No vertical
         // pull is added, so the ghast only moves by its input and its existing velocity.
         float f = (float)this.method_45325(class_5134.field_23720) * 5.0F / 3.0F;
         if (this.method_5787()) {
            this.method_5724(f, movementInput);
            this.method_5784(class_1313.field_6308, this.method_18798());
            // Velocity is damped by 0.8 or 0.5 depending on two fluid checks, and by 0.91
            // otherwise.
            this.method_18799(this.method_18798().method_1021(this.method_5799() ? 0.8F : (this.method_5771() ? 0.5F : 0.91F)));
         }

         this.method_29242(false);
      }
   }

   protected boolean method_43689() {
      // True only while the lifecycle is disabled and super also returns true.
      return !this.lifecycleEnabled() && super.method_43689();
   }

   protected void method_5712(class_2338 pos, class_2680 state) {
   }

   public float method_6017() {
      return 1.0F;
   }

   public int method_5970() {
      int base = super.method_5970();
      // The base value is multiplied by six while the ghast carries passengers, so 10 becomes 60.
      return this.method_5782() ? base * 6 : base;
   }

   public int method_5945() {
      return 1;
   }

   public float method_6144(class_2338 pos, class_4538 level) {
      // Path cost favour: a non-air position scores 0; an air position with air below and a
      // non-air block two below scores 10, favouring hovering about one block up; any other air
      // position scores 5.
      if (!level.method_22347(pos)) {
         return 0.0F;
      } else {
         return level.method_22347(pos.method_10074()) && !level.method_22347(pos.method_10087(2)) ? 10.0F : 5.0F;
      }
   }

   protected void method_5958() {
      if (!this.lifecycleEnabled()) {
         // While disabled, navigation stops, velocity is zeroed and super is skipped, so the mob
         // stays frozen.
         this.method_5942().method_6340();
         this.method_18799(class_243.field_1353);
      } else {
         // Only babies on the server tick the brain, inside a profiler section, and then update
         // their activity; adults rely on goals.
         if (this.method_6109() && this.method_37908() instanceof class_3218 serverLevel) {
            this.method_37908().method_16107().method_15396("happyGhastBrain");
            this.method_18868().method_19542(serverLevel, this);
            this.method_37908().method_16107().method_15407();
            HappyGhastAi.updateActivity(this);
         }

         this.checkRestriction();
         super.method_5958();
      }
   }

   public void method_6007() {
      // Sampled before super, so a flag change during the tick takes effect on the next tick.
      boolean wasEnabled = this.lifecycleEnabled();
      int age = this.field_5950;
      super.method_6007();
      if (!wasEnabled) {
         // Growth is frozen while the lifecycle is disabled.
         if (this.field_5950 != age) {
            // Restores the age captured before super, undoing any change that super made.
            this.method_5614(age);
         }
      } else {
         this.continuousHeal();
      }
   }

   public void method_5773() {
      super.method_5773();
      if (!this.method_37908().method_8608()) {
         // While disabled, the leash state is reset and the still-timeout logic is skipped.
         if (!this.lifecycleEnabled()) {
            this.leashHolderTime = 0;
            this.field_6011.method_12778(IS_LEASH_HOLDER, false);
            return;
         }

         if (this.leashHolderTime > 0) {
            this.leashHolderTime--;
         }

         this.field_6011.method_12778(IS_LEASH_HOLDER, this.leashHolderTime > 0);
         // The counter runs down only once the entity is older than 60 ticks; the scan that
         // follows puts it back to 10 each tick while someone stands on top, so the countdown
         // starts only after they leave.
         if (this.serverStillTimeout > 0 && this.field_6012 > 60) {
            this.setServerStillTimeout(this.serverStillTimeout - 1);
         }

         if (this.scanPlayerAboveGhast()) {
            this.setServerStillTimeout(10);
         }
      }
   }

   private void checkRestriction() {
      if (!this.method_60953() && !this.method_5782()) {
         // Skipped when method_60953 is true or while ridden.
         int restrictionRadius = !this.method_6109() && !HarnessEquipment.harnessed(this) ? LARGE_RESTRICTION_RADIUS : SMALL_RESTRICTION_RADIUS;
         // A new home is set at the current position when there is no home, when the current
         // position is not within radius + 16 of the home, or when the stored radius differs; for
         // example, an unharnessed adult 90 blocks from home (more than 64 + 16 = 80) gets a new
         // home.
         if (!this.method_18410() || !this.method_18412().method_19771(this.method_24515(), restrictionRadius + 16) || Math.round(this.method_18413()) != restrictionRadius
            )
          {
            this.method_18408(this.method_24515(), restrictionRadius);
         }
      }
   }

   // Heals every second inside the cloud band or in rain, otherwise every 30 seconds.
   private void continuousHeal() {
      if (this.method_37908() instanceof class_3218 serverLevel) {
         // Only on the server, when alive, when field_6213 is 0 and when health is below maximum.
         if (this.method_5805() && this.field_6213 == 0 && !(this.method_6032() >= this.method_6063())) {
            boolean inClouds = isInCloudBand(serverLevel.method_8597().comp_645(), this.method_23318(), this.method_17682());
            class_2338 pos = this.method_24515();
            // Counts as rain only if it is raining, the sky is open at the position, the heightmap
            // top is not above it, and the biome precipitation there is not field_9384.
            boolean raining = serverLevel.method_8419()
               && serverLevel.method_8311(pos)
               && serverLevel.method_8598(class_2902.class_2903.field_13197, pos).method_10264() <= pos.method_10264()
               && serverLevel.method_23753(pos).comp_349().method_48162(pos) != class_1959.class_1963.field_9384;
            boolean fast = inClouds || raining;
            // With entity age as the clock, it heals 1 point each 20 ticks in the fast case and
            // each 600 ticks otherwise.
            if (this.field_6012 % (fast ? 20 : 600) == 0) {
               this.method_6025(1.0F);
            }
         }
      }
   }

   static boolean isInCloudBand(boolean dimensionHasTargetClouds, double y, double height) {
      // The box must overlap the band from 192.33 to 196.33; for y = 190 and height 4 the top is
      // 194, so the check is true.
      return dimensionHasTargetClouds && y + height >= 192.33 && y <= 196.33;
   }

   private boolean scanPlayerAboveGhast() {
      class_238 box = playerAboveDetectionBox(this.method_5829());

      for (class_1657 player : this.method_37908().method_18456()) {
         // Spectators are ignored, and so are players whose root vehicle is a HappyGhast, so
         // riders do not count; the root vehicle's position is tested against the box.
         if (!player.method_7325() && !(player.method_5668() instanceof HappyGhast) && box.method_1006(player.method_5668().method_19538())) {
            return true;
         }
      }

      return false;
   }

   // Slab on top of the ghast, widened by one block on each side.
   static class_238 playerAboveDetectionBox(class_238 box) {
      // The bottom starts 1.0E-5 below the top so a player standing exactly on top counts; the
      // slab is half the box height, so a 4-high box gives a 2-high slab.
      return new class_238(
         box.field_1323 - 1.0,
         box.field_1325 - 1.0E-5F,
         box.field_1321 - 1.0,
         box.field_1320 + 1.0,
         box.field_1325 + box.method_17940() / 2.0,
         box.field_1324 + 1.0
      );
   }

   public void setServerStillTimeout(int timeout) {
      int sanitized = Math.max(0, timeout);
      // Only on the change from zero to positive on the server: the current position is recorded
      // through method_43391 and a class_2777 packet for this entity is sent to tracking clients.
      if (this.serverStillTimeout <= 0 && sanitized > 0 && this.method_37908() instanceof class_3218 serverLevel) {
         this.method_43391(this.method_23317(), this.method_23318(), this.method_23321());
         serverLevel.method_14178().method_18754(this, new class_2777(this));
      }

      this.serverStillTimeout = sanitized;
      // A negative input stores 0 and clears the flag.
      this.field_6011.method_12778(STAYS_STILL, sanitized > 0);
   }

   public int serverStillTimeout() {
      return this.serverStillTimeout;
   }

   public boolean staysStill() {
      return this.field_6011.method_12789(STAYS_STILL);
   }

   public boolean isOnStillTimeout() {
      // Clients see only the synced flag; the server also checks the raw counter.
      return this.staysStill() || this.serverStillTimeout > 0;
   }

   protected class_1330 method_5963() {
      return new HappyGhastBodyRotationControl(this);
   }

   public boolean method_30948() {
      return this.brecherBackport$canBeCollidedWith(null);
   }

   public boolean brecherBackport$canBeCollidedWith(@Nullable class_1297 entity) {
      if (this.lifecycleEnabled() && !this.method_6109() && this.method_5805()) {
         // On the client, a player at or above the top of the box always collides, so the player
         // can stand on the ghast.
         if (this.method_37908().method_8608() && entity instanceof class_1657 && entity.method_19538().field_1351 >= this.method_5829().field_1325) {
            return true;
         } else {
            // Otherwise collides with another HappyGhast while ridden, and in all other cases only
            // during a still timeout; babies, dead ghasts and disabled ones never collide.
            return !this.method_5782() || !(entity instanceof HappyGhast) ? this.isOnStillTimeout() : true;
         }
      } else {
         return false;
      }
   }

   public class_243 method_24829(class_1309 entity) {
      // Top centre of the bounding box.
      return new class_243(this.method_23317(), this.method_5829().field_1325, this.method_23321());
   }

   public boolean isLeashHolder() {
      return this.field_6011.method_12789(IS_LEASH_HOLDER);
   }

   public Optional<class_2338> homePosition() {
      return this.method_18410() ? Optional.of(this.method_18412()) : Optional.empty();
   }

   public int homeRadius() {
      // Returns -1 without a home; method_5749 treats a negative radius as no home.
      return this.method_18410() ? Math.round(this.method_18413()) : -1;
   }

   public void setHome(class_2338 pos, int radius) {
      this.method_18408(pos, radius);
   }

   public void clearHome() {
      this.method_35055();
   }

   public void method_5652(class_2487 tag) {
      super.method_5652(tag);
      HappyGhastPersistence.write(tag, this.persistencePayload, this.homePosition(), this.homeRadius(), this.serverStillTimeout);
   }

   public void method_5749(class_2487 tag) {
      super.method_5749(tag);
      HappyGhastPersistence.Loaded loaded = HappyGhastPersistence.read(tag);
      this.persistencePayload = loaded.payload();
      // The home is restored only when both a position and a non-negative radius were saved;
      // otherwise it is cleared.
      if (loaded.home().isPresent() && loaded.radius() >= 0) {
         this.setHome(loaded.home().orElseThrow(), loaded.radius());
      } else {
         this.clearHome();
      }

      // Goes through the setter so the synced flag matches the loaded counter.
      this.setServerStillTimeout(loaded.stillTimeout());
   }

   @Override
   public boolean brecherBackport$isLeashProfileActive() {
      return this.lifecycleEnabled();
   }

   @Override
   public double brecherBackport$leashElasticDistance() {
      // While enabled the leash stretches to 10 and snaps at 16, instead of 6 and 12.
      return this.lifecycleEnabled() ? 10.0 : 6.0;
   }

   @Override
   public double brecherBackport$leashSnapDistance() {
      return this.lifecycleEnabled() ? 16.0 : 12.0;
   }

   @Override
   public void brecherBackport$onElasticLeashPull() {
      if (this.lifecycleEnabled()) {
         // Targets the move control at the ghast's own position with speed 0, which cancels any
         // pending move during an elastic pull.
         this.method_5962().method_6239(this.method_23317(), this.method_23318(), this.method_23321(), 0.0);
      }
   }

   @Override
   public void brecherBackport$notifyLeashHolder(class_9817 leashHolder) {
      if (this.lifecycleEnabled() && leashHolder instanceof class_1297 entity && QuadLeashGeometry.supportsAsLeashee(entity)) {
         // Only holders that QuadLeashGeometry supports as leashees keep the flag set.
         this.leashHolderTime = 5;
      }
   }

   @Override
   public boolean brecherBackport$supportsQuadLeashAsHolder() {
      return this.lifecycleEnabled();
   }

   @Override
   protected class_243 method_29919() {
      // The offset is zero while enabled.
      return this.lifecycleEnabled() ? class_243.field_1353 : super.method_29919();
   }

   @Override
   public class_243[] brecherBackport$quadLeashHolderOffsets() {
      if (!this.lifecycleEnabled()) {
         // Callers must check brecherBackport$supportsQuadLeashAsHolder first, because a disabled
         // ghast throws here.
         throw new IllegalStateException("disabled Happy Ghast has no quad leash profile");
      } else {
         return QuadLeashGeometry.createOffsets(this, -0.03125, 0.4375, 0.46875, 0.03125);
      }
   }

   public static boolean featureEnabled() {
      return FeatureStateAccess.effective().isEnabled("happy_ghast");
   }

   public boolean lifecycleEnabled() {
      // Adults need only "happy_ghast"; babies also need "ghastling".
      return featureEnabled() && (!this.method_6109() || FeatureStateAccess.effective().isEnabled("ghastling"));
   }

   private static final class HarnessContentAccess {
      private static class_3414 gogglesDown() {
         return HarnessContent.sound("entity.happy_ghast.harness_goggles_down");
      }

      private static class_3414 gogglesUp() {
         return HarnessContent.sound("entity.happy_ghast.harness_goggles_up");
      }
   }

   private static final class BabyFlyingPathNavigation extends class_1407 {
      private BabyFlyingPathNavigation(HappyGhast ghast, class_1937 level) {
         super(ghast, level);
         // Navigation used only by babies; babySetup creates it through createBabyNavigation.
         this.method_23964(3.0F);
      }

      protected class_11 method_35142(Set<class_2338> targets, int regionOffset, boolean offsetUp, int accuracy) {
         // Path requests pass a fixed 48.0 as the last argument to method_18416.
         return super.method_18416(targets, regionOffset, offsetUp, accuracy, 48.0F);
      }

      protected boolean method_6341(class_243 start, class_243 stop) {
         return method_43394(this.field_6684, start, stop, false);
      }
   }

   private static final class HappyGhastBabyMoveControl extends class_1331 {
      private final HappyGhast ghast;

      private HappyGhastBabyMoveControl(HappyGhast ghast) {
         super(ghast, 180, true);
         this.ghast = ghast;
      }

      @Override
      public void method_6240() {
         // While disabled, the operation is reset to field_6377 and the velocity is zeroed, so the
         // baby stays in place.
         if (!this.ghast.lifecycleEnabled()) {
            this.field_6374 = class_1335.class_1336.field_6377;
            this.ghast.method_18799(class_243.field_1353);
            return;
         }

         super.method_6240();
      }
   }

   private static final class HappyGhastFloatGoal extends class_1347 {
      private final HappyGhast ghast;

      private HappyGhastFloatGoal(HappyGhast ghast) {
         super(ghast);
         this.ghast = ghast;
      }

      @Override
      public boolean method_6264() {
         // Never runs while the lifecycle is disabled or during a still timeout.
         return this.ghast.lifecycleEnabled() && !this.ghast.isOnStillTimeout() && super.method_6264();
      }
   }

   private static final class HappyGhastLookControl extends class_1333 {
      private final HappyGhast ghast;

      private HappyGhastLookControl(HappyGhast ghast) {
         super(ghast);
         this.ghast = ghast;
      }

      @Override
      public void method_6231() {
         if (this.ghast.isOnStillTimeout()) {
            // Snap the yaw to the nearest multiple of 90 degrees while standing still.
            float closeAngle = wrapDegrees90(this.ghast.method_36454());
            this.ghast.method_36456(this.ghast.method_36454() - closeAngle);
            this.ghast.method_5847(this.ghast.method_36454());
         } else if (this.field_35103 > 0) {
            this.field_35103--;
            double x = this.field_6364 - this.ghast.method_23317();
            double z = this.field_6362 - this.ghast.method_23321();
            this.ghast.method_36456(-(float)class_3532.method_15349(x, z) * 57.295776F);
            this.ghast.field_6283 = this.ghast.method_36454();
            this.ghast.field_6241 = this.ghast.field_6283;
         } else {
            // Without a target it faces its direction of motion; a target within 64 blocks (4096 =
            // 64 squared) is faced; a target farther away leaves the yaw unchanged.
            class_1309 target = this.ghast.method_5968();
            if (target == null) {
               class_243 movement = this.ghast.method_18798();
               this.ghast.method_36456(-(float)class_3532.method_15349(movement.field_1352, movement.field_1350) * 57.295776F);
               this.ghast.field_6283 = this.ghast.method_36454();
            } else if (target.method_5858(this.ghast) < 4096.0) {
               double x = target.method_23317() - this.ghast.method_23317();
               double z = target.method_23321() - this.ghast.method_23321();
               this.ghast.method_36456(-(float)class_3532.method_15349(x, z) * 57.295776F);
               this.ghast.field_6283 = this.ghast.method_36454();
            }
         }
      }

      private static float wrapDegrees90(float degrees) {
         // The result always lies in [-45, 45).
         float wrapped = degrees % 90.0F;
         if (wrapped >= 45.0F) {
            wrapped -= 90.0F;
         }

         if (wrapped < -45.0F) {
            wrapped += 90.0F;
         }

         return wrapped;
      }
   }

   private static final class HappyGhastBodyRotationControl extends class_1330 {
      private final HappyGhast ghast;

      private HappyGhastBodyRotationControl(HappyGhast ghast) {
         super(ghast);
         this.ghast = ghast;
      }

      @Override
      public void method_6224() {
         // While ridden, head and body yaw follow the entity yaw before super runs.
         if (this.ghast.method_5782()) {
            this.ghast.field_6241 = this.ghast.method_36454();
            this.ghast.field_6283 = this.ghast.field_6241;
         }

         super.method_6224();
      }
   }
}
