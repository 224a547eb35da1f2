/*
 * Game-test bodies that check the spear feature's item components, charged (kinetic) hits, jabs,
 * lunge, mob charging and damage types against a feature gate read when each body starts.
 * descriptors hands four bodies to the test framework. Each body builds throwaway attacker and
 * target entities near relative block (1, 2, 1) and calls SpearItem, SpearCombat and
 * SpearStackBehavior directly. It then asserts on health, durability, velocity, use state or the
 * recorded damage source. Shared helpers zero the attacker's rotation and put targets at positive
 * z offsets from the origin, and scenarios discard their entities in finally blocks so later
 * scenarios do not collide with them.
 */
package net.galvalor.brecher_backport.feature.mounts_of_mayhem.spear;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1472;
import net.minecraft.class_1642;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_1893;
import net.minecraft.class_1934;
import net.minecraft.class_1935;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_4076;
import net.minecraft.class_4516;
import net.minecraft.class_5134;
import net.minecraft.class_5321;
import net.minecraft.class_5707;
import net.minecraft.class_5712;
import net.minecraft.class_5713;
import net.minecraft.class_5714;
import net.minecraft.class_5716;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8110;
import net.minecraft.class_8111;
import net.minecraft.class_9331;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.component.attack.AttackAnimationType;
import net.galvalor.brecher_backport.content.component.attack.AttackComponents;
import net.galvalor.brecher_backport.content.component.attack.AttackRange;
import net.galvalor.brecher_backport.content.component.attack.KineticWeapon;
import net.galvalor.brecher_backport.content.component.attack.PiercingWeapon;
import net.galvalor.brecher_backport.content.component.attack.SwingAnimation;
import net.galvalor.brecher_backport.content.component.attack.UseEffects;
import net.galvalor.brecher_backport.content.component.attack.Weapon;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_b.swing.SwingAnimationAccess;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.registry.ModContent;

public final class SpearGameTestLogic {
  /**
   * Test names; descriptors pairs each with a feature key equal to the string its body passes to
   * isEnabled, so gate and registration stay matched.
   */
  public static final String TEST = "spear_contract";
  public static final String LUNGE_TEST = "spear_lunge_contract";
  public static final String MOB_TEST = "mob_spear_contract";
  public static final String DEATH_MESSAGE_TEST = "spear_death_message_contract";

  private SpearGameTestLogic() {
  }

  /**
   * Builds the four registrations in a fixed order. Each body reads its own feature flag at run
   * time, so one registration list covers both enabled and disabled configurations.
   */
  public static List<GameTestDescriptor> descriptors() {
    return java.util.List.of(
        descriptor("spears", TEST, SpearGameTestLogic::verify),
        descriptor("lunge_enchantment", LUNGE_TEST, SpearGameTestLogic::verifyLunge),
        descriptor("mob_spears", MOB_TEST, SpearGameTestLogic::verifyMobSpear),
        descriptor(
            "spear_death_messages",
            DEATH_MESSAGE_TEST,
            SpearGameTestLogic::verifyDeathMessage));
  }

  /**
   * Every registration shares the ACTIVE_MECHANICS gate policy, the value 40 and the two true
   * flags; only the feature key, test name and body differ.
   */
  private static GameTestDescriptor descriptor(
      final String feature,
      final String name,
      final Consumer<class_4516> body) {
    return new GameTestDescriptor(
        feature,
        name,
        GatePolicy.ACTIVE_MECHANICS,
        40,
        true,
        true,
        body);
  }

  /**
   * Runs the per-tier component checks, then the sub-scenarios, then a baseline charged hit whose
   * expected outcome equals the gate. With the gate off it finishes right after that hit, because
   * every later range case expects at least some hits.
   */
  private static void verify(final class_4516 helper) {
    final boolean enabled = CommonInit.features().isEnabled("spears");
    final class_9331<AttackRange> rangeType = attackRangeType();
    final class_9331<UseEffects> useEffectsType = useEffectsType();
    // The loop below covers all seven tiers, so a missing or extra tier would otherwise slip past
    // the per-entry checks.
    helper.method_46226(
        SpearContent.ITEMS.size() == 7,
        "spear tier inventory does not contain seven entries");
    for (final SpearContent.Entry entry : SpearContent.ITEMS) {
      final var stack = new class_1799((class_1935) entry.holder().get());
      helper.method_46226(
          stack.method_7936() == entry.tier().method_8025(),
          entry.path() + " durability differs from its terminal tier");
      helper.method_46226(
          stack.method_31573(SpearRegistrar.SPEAR_TAG),
          entry.path() + " lost its register-always vanilla-mirrored spear tag");
      final AttackRange range = stack.method_57824(rangeType);
      // Default reach is 4.5 in survival and 6.5 in creative; the 5.25-block cases further down
      // depend on exactly these two limits.
      helper.method_46226(
          range != null && range.maxReach() == 4.5F && range.maxCreativeReach() == 6.5F,
          entry.path() + " lost terminal attack-range components");
      final UseEffects effects = stack.method_57824(useEffectsType);
      // Defaults allow sprinting, keep speed at 1.0 and turn interaction vibrations off;
      // verifyUseVibrations relies on the last of these when it expects zero events with the gate
      // on.
      helper.method_46226(
          effects != null
              && effects.canSprint()
              && !effects.interactVibrations()
              && effects.speedMultiplier() == 1.0F,
          entry.path() + " lost terminal use-effect components");
    }
    verifyUseVibrations(helper, useEffectsType, enabled);
    verifyServerPlayerCharge(helper, enabled);
    verifyOffhandChargeOverride(helper, enabled);
    verifyStackPolicies(helper, enabled);
    verifyKineticUsePolicies(helper, enabled);
    verifyRemovalCleanup(helper, enabled);
    // Target 3.0 blocks ahead, inside the 4.5 survival reach and moving toward the attacker, so
    // only the gate decides whether health drops.
    assertKineticHit(
        helper,
        helper.method_36021(class_1934.field_9215),
        spearStack(),
        0.0D,
        3.0D,
        class_243.field_1353,
        new class_243(0.0D, 0.0D, -1.0D),
        enabled,
        "charged spear damage did not follow the active-mechanics gate");
    if (!enabled) {
      helper.method_36036();
      return;
    }

    // 5.25 lies past the 4.5 survival reach, so no hit is expected.
    assertKineticHit(
        helper,
        helper.method_36021(class_1934.field_9215),
        spearStack(),
        0.0D,
        5.25D,
        class_243.field_1353,
        new class_243(0.0D, 0.0D, -1.0D),
        false,
        "survival spear exceeded its component maximum range");
    // The same 5.25 lies inside the 6.5 creative reach, so the creative attacker must hit.
    assertKineticHit(
        helper,
        helper.method_36021(class_1934.field_9220),
        spearStack(),
        0.0D,
        5.25D,
        class_243.field_1353,
        new class_243(0.0D, 0.0D, -1.0D),
        true,
        "creative spear did not use its component maximum range");
    // 1.25 lies below the component minimum, so a target that close must be skipped even though it
    // is within reach.
    assertKineticHit(
        helper,
        helper.method_36021(class_1934.field_9215),
        spearStack(),
        0.0D,
        1.25D,
        class_243.field_1353,
        new class_243(0.0D, 0.0D, -1.0D),
        false,
        "spear hit a target before its component minimum range");
    // A non-player attacker misses at 3.0 but must hit at 2.0. These two distances bracket the mob
    // reach after the component's mob factor is applied.
    assertKineticHit(
        helper,
        newTarget(helper),
        spearStack(),
        0.0D,
        3.0D,
        class_243.field_1353,
        new class_243(0.0D, 0.0D, -1.0D),
        false,
        "mob spear ignored its component mob factor");
    assertKineticHit(
        helper,
        newTarget(helper),
        spearStack(),
        0.0D,
        2.0D,
        class_243.field_1353,
        new class_243(0.0D, 0.0D, -1.0D),
        true,
        "mob spear missed within its component-scaled range");

    // Widens survival reach to 5.25 on this one stack. The 5.0 hit below would miss under the
    // default 4.5, which proves range is read from the stack passed to the charge call.
    final var extendedRange = spearStack();
    extendedRange.method_57379(
        rangeType,
        new AttackRange(2.0F, 5.25F, 2.0F, 5.25F, 0.125F, 0.5F));
    assertKineticHit(
        helper,
        helper.method_36021(class_1934.field_9215),
        extendedRange,
        0.0D,
        5.0D,
        class_243.field_1353,
        new class_243(0.0D, 0.0D, -1.0D),
        true,
        "kinetic spear ignored the actual stack's attack-range override");
    // The attacker moves +1.0 z per tick toward a still target at 5.25. The hit expected here,
    // past the 4.5 static reach, shows forward motion extends the checked range.
    assertKineticHit(
        helper,
        helper.method_36021(class_1934.field_9215),
        spearStack(),
        0.0D,
        5.25D,
        new class_243(0.0D, 0.0D, 1.0D),
        class_243.field_1353,
        true,
        "spear range did not include positive forward known motion");
    verifyPiercingStackMargin(helper, rangeType);
    verifyEnchantedJab(helper);
    verifyPiercingPolicy(helper);
    helper.method_36036();
  }

  /**
   * The offhand stack gets delay 3, a Weapon cost of 3, zero-threshold knockback and damage
   * conditions, multiplier 0.38 and no dismount condition, while the main-hand spear keeps its
   * defaults.
   */
  private static void verifyOffhandChargeOverride(
      final class_4516 helper,
      final boolean enabled) {
    final class_1657 player = helper.method_36021(class_1934.field_9215);
    final class_1642 target = newTarget(helper);
    final var main = spearStack();
    final var offhand = spearStack();
    offhand.method_57379(
        component(AttackComponents.WEAPON),
        new Weapon(3));
    offhand.method_57379(
        kineticType(),
        new KineticWeapon(
            10,
            3,
            Optional.empty(),
            Optional.of(new KineticWeapon.Condition(0, 0.0F, 0.0F)),
            Optional.of(new KineticWeapon.Condition(0, 0.0F, 0.0F)),
            0.38F,
            0.0F,
            Optional.empty(),
            Optional.empty()));
    final class_243 origin = class_243.method_24953(helper.method_36052(new class_2338(1, 2, 1)));
    try {
      prepareAttacker(player, origin, main, class_243.field_1353);
      // Ends the main-hand use begun by prepareAttacker, so the use started next belongs to the
      // off hand.
      player.method_6021();
      player.method_6122(class_1268.field_5810, offhand);
      player.method_6019(class_1268.field_5810);
      target.method_5977(true);
      target.method_5875(true);
      target.method_5996(class_5134.field_23724).method_6192(0.0D);
      target.method_5996(class_5134.field_23718).method_6192(1.0D);
      target.method_33574(origin.method_1031(0.0D, 0.0D, 3.0D));
      helper.method_35943().method_8649(target);
      final SpearItem spear = (SpearItem) offhand.method_7909();
      // With the 72000-tick countdown, remaining 71998 means 2 elapsed ticks, one short of the
      // overridden delay of 3, so health must stay at 20.
      spear.method_7852(helper.method_35943(), player, offhand, 71998);
      helper.method_46226(
          target.method_6032() == 20.0F,
          "charge ignored overridden delay");

      // 71997 gives 3 elapsed ticks and meets the delay. With the gate on, the expected drop is
      // exactly one point (20 to 19).
      spear.method_7852(helper.method_35943(), player, offhand, 71997);
      helper.method_46226(
          target.method_6032() == (enabled ? 19.0F : 20.0F),
          "offhand charge ignored overridden speed conditions or damage multiplier");
      // The Weapon cost of 3 must land on the stack that charged (off hand), never on the idle
      // main-hand spear.
      helper.method_46226(
          offhand.method_7919() == (enabled ? 3 : 0)
              && main.method_7919() == 0,
          "offhand charge damaged the wrong hand or ignored the feature gate");
      // Knockback resistance was set to 1.0 above, so the hit must leave the target's velocity at
      // zero.
      helper.method_46226(
          target.method_18798().equals(class_243.field_1353),
          "charge ignored full knockback resistance");

      // Restarts the off-hand use and zeroes field_6008, so the outcome of the next call depends
      // only on the spear's own rules. The expected health stays at 19, which the message ties to
      // the overridden damage window.
      player.method_6021();
      player.method_6019(class_1268.field_5810);
      target.field_6008 = 0;
      spear.method_7852(helper.method_35943(), player, offhand, 71996);
      helper.method_46226(
          target.method_6032() == (enabled ? 19.0F : 20.0F),
          "charge ignored overridden damage window");
    } finally {
      player.method_6021();
      player.method_31472();
      target.method_31472();
    }
  }

  /**
   * Checks that per-entity kinetic sessions in SpearCombat are dropped when their entity leaves
   * the world. It returns at once with the gate off, since the assertions presume a session can be
   * created.
   */
  private static void verifyRemovalCleanup(
      final class_4516 helper,
      final boolean enabled) {
    if (!enabled) {
      return;
    }
    final class_1642 unloaded = newTarget(helper);
    final var unloadedStack = spearStack();
    final int delayTicks = ((SpearItem) unloadedStack.method_7909()).entry().delayTicks();
    // Ticking with elapsed time equal to delayTicks opens a session. hasActiveSession must report
    // it before removal and stop reporting it afterwards.
    SpearCombat.tickKineticAttack(unloaded, unloadedStack, delayTicks);
    helper.method_46226(
        SpearCombat.hasActiveSession(unloaded),
        "kinetic spear did not create the chunk-unload cleanup fixture session");
    // Removal through the reason constant that the message names chunk unload must clear the
    // session just like the plain discard below.
    unloaded.method_31745(class_1297.class_5529.field_27000);
    helper.method_46226(
        !SpearCombat.hasActiveSession(unloaded),
        "direct chunk unload retained the kinetic spear session");

    final class_1642 discarded = newTarget(helper);
    final var discardedStack = spearStack();
    SpearCombat.tickKineticAttack(discarded, discardedStack, delayTicks);
    helper.method_46226(
        SpearCombat.hasActiveSession(discarded),
        "kinetic spear did not create the discard cleanup fixture session");
    discarded.method_31472();
    helper.method_46226(
        !SpearCombat.hasActiveSession(discarded),
        "discard retained the kinetic spear session");
  }

  /**
   * Four jab stages on one stack. First dismount only: the rider is dismounted, not pushed, and
   * one durability is used. Then neither effect: no extra durability. Then knockback with an added
   * enchantment: exact target and attacker velocities are expected. Last, component removed: no
   * jab and no cooldown use.
   */
  private static void verifyPiercingPolicy(final class_4516 helper) {
    final class_1657 player = helper.method_36021(class_1934.field_9215);
    final class_1642 target = newTarget(helper);
    // A second entity serves as the mount, so the first PiercingWeapon setting has a rider to
    // unseat.
    final var mount = class_1299.field_6093.method_5883(helper.method_35943());
    helper.method_46226(mount != null, "failed to create jab dismount fixture");
    final class_243 origin = class_243.method_24953(helper.method_36052(new class_2338(1, 2, 1)));
    final var stack = spearStack();
    stack.method_57379(
        piercingType(),
        new PiercingWeapon(false, true, Optional.empty(), Optional.empty()));
    try {
      prepareAttacker(player, origin, stack, class_243.field_1353);
      player.method_6021();
      mount.method_5977(true);
      mount.method_5875(true);
      mount.method_33574(origin.method_1031(0.0D, 0.0D, 3.0D));
      helper.method_35943().method_8649(mount);
      target.method_5977(true);
      target.method_5875(true);
      // The message below calls this target invulnerable; with knockback disabled its velocity
      // must stay zero even though the jab still takes effect by dismounting.
      target.method_5684(true);
      helper.method_35943().method_8649(target);
      target.method_5873(mount, true);
      // Repositions after riding starts so the rider sits 3 blocks ahead, the same spot as the
      // mount.
      target.method_33574(origin.method_1031(0.0D, 0.0D, 3.0D));
      // Thirty ticks fill the attack cooldown that piercingAttack needs; verifyPiercingStackMargin
      // asserts this precondition outright.
      for (int tick = 0; tick < 30; tick++) {
        player.method_5773();
      }
      SpearCombat.piercingAttack(player);
      helper.method_46226(!target.method_5765(), "jab ignored overridden dismount policy");
      helper.method_46226(
          target.method_18798().equals(class_243.field_1353),
          "jab ignored disabled knockback on an invulnerable target");
      helper.method_46226(
          stack.method_7919() == 1,
          "dismount-only jab did not consume one durability");
      stack.method_57379(
          piercingType(),
          new PiercingWeapon(false, false, Optional.empty(), Optional.empty()));
      for (int tick = 0; tick < 30; tick++) {
        player.method_5773();
      }
      SpearCombat.piercingAttack(player);
      // Durability stays at 1 from the first stage: a jab that neither dismounts nor knocks back
      // must cost nothing.
      helper.method_46226(
          stack.method_7919() == 1,
          "ineffective jab with disabled knockback consumed durability");
      stack.method_57379(
          piercingType(),
          new PiercingWeapon(true, false, Optional.empty(), Optional.empty()));
      final class_2378<class_1887> enchantments = helper.method_35943()
          .method_30349()
          .method_30530(class_7924.field_41265);
      stack.method_7978(enchantments.method_40290(class_1893.field_9121), 1);
      for (int tick = 0; tick < 30; tick++) {
        player.method_5773();
      }
      // The player moves +1.0 z while sprinting before the jab so attacker slowdown and sprint
      // cancellation can be measured.
      player.method_18800(0.0D, 0.0D, 1.0D);
      player.method_5728(true);
      SpearCombat.piercingAttack(player);
      // The target must end at exactly 0.7 z velocity within 1e-5. Per the message, base and
      // enchantment knockback are applied separately rather than summed into one push.
      helper.method_46226(
          Math.abs(target.method_18798().field_1350 - 0.7D) < 0.00001D,
          "enchanted jab merged base and effect knockback: " + target.method_18798());
      // Attacker z velocity must drop from 1.0 to 0.36 and sprinting must be cleared.
      helper.method_46226(
          Math.abs(player.method_18798().field_1350 - 0.36D) < 0.00001D
              && !player.method_5624(),
          "jab omitted vanilla attacker slowdown or sprint cancellation");
      stack.method_57381(piercingType());
      for (int tick = 0; tick < 30; tick++) {
        player.method_5773();
      }
      SpearCombat.piercingAttack(player);
      // With no piercing component the jab is refused, so the cooldown read stays at or above 1.0.
      helper.method_46226(
          player.method_7261(0.5F) >= 1.0F,
          "jab consumed attack cooldown without a piercing component");
    } finally {
      player.method_31472();
      target.method_31472();
      mount.method_31472();
    }
  }

  /**
   * Repeats the charged hit with a server player to cover known motion, attribute damage, two
   * enchantments and the gate. With the gate on, it also checks that contacts are remembered
   * within one use session and forgotten when a new session starts.
   */
  private static void verifyServerPlayerCharge(
      final class_4516 helper,
      final boolean enabled) {
    final class_3222 player = helper.method_51891();
    final class_1642 target = newTarget(helper);
    final class_243 origin = class_243.method_24953(helper.method_36052(new class_2338(1, 2, 1)));
    final var stack = spearStack();
    try {
      prepareAttacker(player, origin, stack, class_243.field_1353);
      // Forward known motion of 0.3 z is one of the damage inputs named in the assertion message.
      player.method_52208(new class_243(0.0D, 0.0D, 0.3D));
      // Attack damage is base 1.0 plus a 50.0 modifier under the spear_test_damage id. With the
      // gate on, the expected result is health 13.0 (7 damage), within a 0.001 tolerance.
      player.method_5996(class_5134.field_23721).method_6192(1.0D);
      player.method_5996(class_5134.field_23721).method_26835(
          new class_1322(
              Constants.id("spear_test_damage"),
              50.0D,
              class_1322.class_1323.field_6328));
      target.method_5977(true);
      target.method_5875(true);
      target.method_5996(class_5134.field_23724).method_6192(0.0D);
      target.method_33574(origin.method_1031(0.0D, 0.0D, 3.0D));
      helper.method_35943().method_8649(target);
      final class_2378<class_1887> enchantments = helper.method_35943()
          .method_30349()
          .method_30530(class_7924.field_41265);
      stack.method_7978(enchantments.method_40290(class_1893.field_9118), 1);
      stack.method_7978(enchantments.method_40290(class_1893.field_9124), 1);
      final SpearItem spear = (SpearItem) stack.method_7909();
      spear.method_7852(
          helper.method_35943(),
          player,
          stack,
          72000 - spear.entry().delayTicks());
      helper.method_46226(
          Math.abs(target.method_6032() - (enabled ? 13.0F : 20.0F)) < 0.001F,
          "server-player charge ignored known motion, base damage, enchantments or gate: "
              + target.method_6032());
      helper.method_46226(
          target.method_5809() == enabled,
          "charged spear did not apply gated post-hit Fire Aspect");
      if (enabled) {
        // Resets the target's post-hit state and field_6008 and records health. The next call, one
        // tick later in the same use, must leave health unchanged because the target is still a
        // recent contact.
        target.method_5646();
        target.field_6008 = 0;
        final float health = target.method_6032();
        spear.method_7852(
            helper.method_35943(),
            player,
            stack,
            72000 - spear.entry().delayTicks() - 1);
        helper.method_46226(
            target.method_6032() == health,
            "charged spear ignored contact cooldown");
        // Stopping and restarting the main-hand use opens a new session. The call two ticks past
        // the delay must damage the same target again, proving contacts are not carried over.
        target.method_18799(class_243.field_1353);
        player.method_6021();
        player.method_6019(class_1268.field_5808);
        spear.method_7852(
            helper.method_35943(),
            player,
            stack,
            72000 - spear.entry().delayTicks() - 2);
        helper.method_46226(
            target.method_6032() < health,
            "new charge retained contacts from an earlier use session");
      }
    } finally {
      player.method_6021();
      // Detaches the server player through the server before discarding it, so it does not stay
      // registered after the test.
      helper.method_35943().method_8503().method_3760().method_14611(player);
      player.method_31472();
      target.method_31472();
    }
  }

  /**
   * Five scenarios on fresh entities. Scenario 0 has charge 0 and cost 0. Scenario 1 costs 3
   * durability. Scenario 2 removes charge, weapon and animation, so defaults apply. Scenario 3
   * removes the piercing component. Scenario 4 raises the minimum charge to 1.0. Readiness is
   * expected for scenarios 0 through 2 only, and a hit additionally needs the gate.
   */
  private static void verifyStackPolicies(
      final class_4516 helper,
      final boolean enabled) {
    for (int scenario = 0; scenario < 5; scenario++) {
      final class_1657 player = helper.method_36021(class_1934.field_9215);
      final class_1642 target = newTarget(helper);
      final var stack = spearStack();
      final class_243 origin = class_243.method_24953(helper.method_36052(new class_2338(1, 2, 1)));
      // A distinctive animation with value 37 lets the final check tell the stack's animation
      // apart from the default; scenario 2 switches the expectation to DEFAULT once the component
      // is removed.
      SwingAnimation selected = new SwingAnimation(AttackAnimationType.NONE, 37);
      try {
        prepareAttacker(player, origin, stack, class_243.field_1353);
        player.method_6021();
        stack.method_57379(component(AttackComponents.MINIMUM_ATTACK_CHARGE), 0.0F);
        stack.method_57379(
            component(AttackComponents.WEAPON),
            new Weapon(scenario == 1 ? 3 : 0));
        stack.method_57379(
            component(AttackComponents.ATTACK_ANIMATION),
            selected);
        if (scenario == 2) {
          stack.method_57381(component(AttackComponents.MINIMUM_ATTACK_CHARGE));
          stack.method_57381(component(AttackComponents.WEAPON));
          stack.method_57381(component(AttackComponents.ATTACK_ANIMATION));
          selected = SwingAnimation.DEFAULT;
        } else if (scenario == 3) {
          stack.method_57381(piercingType());
        } else if (scenario == 4) {
          stack.method_57379(component(AttackComponents.MINIMUM_ATTACK_CHARGE), 1.0F);
        }

        target.method_5977(true);
        target.method_5875(true);
        target.method_5996(class_5134.field_23724).method_6192(0.0D);
        target.method_33574(origin.method_1031(0.0D, 0.0D, 3.0D));
        helper.method_35943().method_8649(target);
        for (int tick = 0; tick < 30; tick++) {
          player.method_5773();
        }
        // After the 30 ticks this call must leave charge below 1.0: scenario 4 expects no
        // readiness with a minimum of 1.0, while charge-0 scenarios stay ready.
        player.method_7350();
        final boolean ready = scenario < 3;
        // The client-side prediction must agree with the server jab below, so a mismatch is
        // reported separately from the hit result.
        helper.method_46226(
            SpearStackBehavior.canJab(player, stack, 0) == ready,
            "client prediction ignored charge or piercing removal in scenario " + scenario);
        SpearCombat.piercingAttack(player);
        final boolean hit = enabled && ready;
        helper.method_46226(
            target.method_6032() < 20.0F == hit,
            "jab ignored stack charge/removal or feature gate in scenario " + scenario);
        // Only scenario 1 has a nonzero cost (3), and only when the jab actually hit.
        helper.method_46226(
            stack.method_7919() == (hit && scenario == 1 ? 3 : 0),
            "jab ignored weapon cost/removal in scenario " + scenario);
        // The cast requires the player class to implement SwingAnimationAccess; otherwise it
        // throws before the animation comparison.
        final SwingAnimationAccess swing = (SwingAnimationAccess) player;
        helper.method_46226(
            !hit
                || swing.brecherBackport$currentSwingAnimation().equals(selected),
            "jab ignored stack animation/removal in scenario " + scenario);
      } finally {
        player.method_31472();
        target.method_31472();
      }
    }
  }

  /**
   * Unchecked cast of a registered component type to the caller's value type. A mismatched T
   * compiles, but fails with ClassCastException wherever the value is later read as T.
   */
  @SuppressWarnings("unchecked")
  private static <T> class_9331<T> component(
      final net.galvalor.brecher_backport.registry.ModContent.Holder<
          class_9331<?>> holder) {
    return (class_9331<T>) holder.get();
  }

  /**
   * Covers the sound and use decisions driven by the KineticWeapon component: an overridden sound
   * plays once, an empty sound plays nothing, item use follows the gate, and a removed component
   * blocks both.
   */
  private static void verifyKineticUsePolicies(
      final class_4516 helper,
      final boolean enabled) {
    final class_1657 player = helper.method_36021(class_1934.field_9215);
    final var stack = spearStack();
    final KineticWeapon original = stack.method_57824(kineticType());
    final class_6880<class_3414> override = class_7923.field_41172.method_47983(
        class_3417.field_14780);
    try {
      final AtomicInteger starts = new AtomicInteger();
      final List<class_6880<class_3414>> sounds = new ArrayList<>();
      // Copies every field of the tier's default component except the sound, so only that field
      // can change the outcome.
      stack.method_57379(
          kineticType(),
          new KineticWeapon(
              original.contactCooldownTicks(),
              original.delayTicks(),
              original.dismountConditions(),
              original.knockbackConditions(),
              original.damageConditions(),
              original.forwardMovement(),
              original.damageMultiplier(),
              Optional.of(override),
              original.hitSound()));
      // startKineticUse must report success, run the start callback once and emit exactly the
      // override sound.
      helper.method_46226(
          SpearStackBehavior.startKineticUse(stack, starts::incrementAndGet, sounds::add)
              && starts.get() == 1
              && sounds.equals(List.of(override)),
          "kinetic use ignored overridden sound");

      stack.method_57379(
          kineticType(),
          new KineticWeapon(
              original.contactCooldownTicks(),
              original.delayTicks(),
              original.dismountConditions(),
              original.knockbackConditions(),
              original.damageConditions(),
              original.forwardMovement(),
              original.damageMultiplier(),
              Optional.empty(),
              original.hitSound()));
      // With an empty sound, the start callback still runs (count 2) but the sound list stays at
      // one entry.
      helper.method_46226(
          SpearStackBehavior.startKineticUse(stack, starts::incrementAndGet, sounds::add)
              && starts.get() == 2
              && sounds.size() == 1,
          "silent kinetic component still emitted a sound");

      player.method_6122(class_1268.field_5808, stack);
      final SpearItem item = (SpearItem) stack.method_7909();
      // With the gate on the player must be using the item and get one result; with it off, no use
      // and the other result.
      final class_1271<class_1799> result =
          item.method_7836(helper.method_35943(), player, class_1268.field_5808);
      helper.method_46226(
          player.method_6115() == enabled
              && result.method_5467() == (enabled
                  ? class_1269.field_21466
                  : class_1269.field_5811),
          "kinetic item use ignored feature gate");
      player.method_6021();

      // With no component, startKineticUse returns false and leaves both counters unchanged, and
      // the item use below must not start.
      stack.method_57381(kineticType());
      helper.method_46226(
          !SpearStackBehavior.startKineticUse(stack, starts::incrementAndGet, sounds::add)
              && starts.get() == 2
              && sounds.size() == 1,
          "removed kinetic component still started use or sound");
      item.method_7836(helper.method_35943(), player, class_1268.field_5808);
      helper.method_46226(
          !player.method_6115(),
          "removed kinetic component still consumed item use");
    } finally {
      player.method_6021();
      player.method_31472();
    }
  }

  /**
   * A jab with two enchantments. Expected damage is the attack-damage attribute plus 1.0 for the
   * enchantment bonus: an attribute of 6.0 would require health 13.0. The jab must also set the
   * post-hit fire state and use one durability. An immediate second jab, with field_6008 zeroed,
   * must be refused by the cooldown.
   */
  private static void verifyEnchantedJab(final class_4516 helper) {
    final class_1657 player = helper.method_36021(class_1934.field_9215);
    final class_1642 target = newTarget(helper);
    final var stack = spearStack();
    final class_243 origin = class_243.method_24953(helper.method_36052(new class_2338(1, 2, 1)));
    try {
      prepareAttacker(player, origin, stack, class_243.field_1353);
      player.method_6021();
      final class_2378<class_1887> registry = helper.method_35943()
          .method_30349()
          .method_30530(class_7924.field_41265);
      stack.method_7978(registry.method_40290(class_1893.field_9118), 1);
      stack.method_7978(registry.method_40290(class_1893.field_9124), 1);
      target.method_5977(true);
      target.method_5875(true);
      target.method_5996(class_5134.field_23724).method_6192(0.0D);
      target.method_33574(origin.method_1031(0.0D, 0.0D, 3.0D));
      helper.method_35943().method_8649(target);

      for (int tick = 0; tick < 30; tick++) {
        player.method_5773();
      }
      final float expectedDamage =
          (float) player.method_45325(class_5134.field_23721) + 1.0F;
      SpearCombat.piercingAttack(player);
      helper.method_46226(
          Math.abs(target.method_6032() - (20.0F - expectedDamage)) < 0.001F,
          "jab omitted enchanted attack damage");
      helper.method_46226(
          target.method_5809(),
          "jab omitted post-hit Fire Aspect");
      helper.method_46226(
          stack.method_7919() == 1,
          "jab did not consume one durability");

      target.field_6008 = 0;
      final float health = target.method_6032();
      SpearCombat.piercingAttack(player);
      helper.method_46226(
          target.method_6032() == health && stack.method_7919() == 1,
          "server accepted a jab during cooldown");
    } finally {
      player.method_31472();
      target.method_31472();
    }
  }

  /**
   * Counts item-interaction events around triggerUse for four stacks. Each use cycle is expected
   * to add either 0 or 2 events, and a running total is compared after every cycle.
   */
  private static void verifyUseVibrations(
      final class_4516 helper,
      final class_9331<UseEffects> useEffectsType,
      final boolean enabled) {
    final class_1657 player = helper.method_36021(class_1934.field_9215);
    final class_2338 listenerPos = helper.method_36052(new class_2338(1, 2, 1));
    player.method_33574(class_243.method_24953(listenerPos));
    // Counts the item-interaction game events that reach this listener.
    final AtomicInteger interactions = new AtomicInteger();
    final class_5714 listener = new class_5714() {
      public class_5707 getListenerSource() {
        return new class_5707(listenerPos);
      }

      @Override
      public int method_32948() {
        // Listener range is 16 blocks around the player's own block, so the player's events are in
        // range.
        return 16;
      }

      @Override
      public boolean method_32947(
          final class_3218 level,
          final class_6880<class_5712> event,
          final class_5712.class_7397 context,
          final class_243 source) {
        // Only the two item-interaction event kinds are counted; returning true accepts every
        // event regardless.
        if (event.equals(class_5712.field_28145)
            || event.equals(class_5712.field_28146)) {
          interactions.incrementAndGet();
        }
        return true;
      }

      @Override
      public class_5716 method_32946() {
        return getListenerSource();
      }
    };
    // Registers the listener with the section dispatcher covering the listener's y section. It is
    // removed in finally so it does not count events after this check.
    final class_5713 registry = helper.method_35943()
        .method_8500(listenerPos)
        .method_32914(class_4076.method_18675(listenerPos.method_10264()));
    registry.method_32944(listener);
    try {
      triggerUse(player, spearStack());
      // Default spears suppress both events only when the gate is on; with it off the native pair
      // is emitted.
      int nativeEvents = enabled ? 0 : 2;
      helper.method_46226(
          interactions.get() == nativeEvents,
          "configured spear use vibrations did not follow the feature gate");

      final var missing = spearStack();
      missing.method_57381(useEffectsType);
      triggerUse(player, missing);
      // A stack without the use-effects component must behave like the default (no vibrations when
      // enabled).
      nativeEvents += enabled ? 0 : 2;
      helper.method_46226(
          interactions.get() == nativeEvents,
          "missing spear use-effects component did not use terminal vibration semantics");

      final var audible = spearStack();
      audible.method_57379(useEffectsType, new UseEffects(true, true, 1.0F));
      triggerUse(player, audible);
      // An explicit override with vibrations on adds the pair regardless of the gate.
      nativeEvents += 2;
      helper.method_46226(
          interactions.get() == nativeEvents,
          "spear ignored the actual stack's vibration override");

      final var unrelated = new class_1799(class_1802.field_8102);
      unrelated.method_57379(useEffectsType, new UseEffects(true, false, 1.0F));
      triggerUse(player, unrelated);
      // A non-spear item carrying vibrations-off still emits its native pair, so the override must
      // apply to spears only.
      nativeEvents += 2;
      helper.method_46226(
          interactions.get() == nativeEvents,
          "spear use-effects consumer changed an unrelated item's native vibrations");
    } finally {
      registry.method_32945(listener);
      player.method_6021();
      player.method_31472();
    }
  }

  /**
   * Puts the stack in the main hand, starts using it and stops at once; each call is one use cycle
   * for the vibration counts.
   */
  private static void triggerUse(
      final class_1657 player,
      final class_1799 stack) {
    player.method_6122(class_1268.field_5808, stack);
    player.method_6019(class_1268.field_5808);
    player.method_6021();
  }

  /**
   * Charges one fresh target placed lateralOffset along x and forwardDistance along z from the
   * attacker. A single charge call with elapsed time equal to the delay, then any health drop
   * counts as a hit. For example, the baseline call uses offset 0.0, distance 3.0 and target
   * motion -1.0 z, and expects a hit exactly when the gate is on.
   */
  private static void assertKineticHit(
      final class_4516 helper,
      final class_1309 attacker,
      final class_1799 stack,
      final double lateralOffset,
      final double forwardDistance,
      final class_243 attackerMotion,
      final class_243 targetMotion,
      final boolean expectedHit,
      final String failureMessage) {
    final class_1642 target = newTarget(helper);
    final class_243 origin = class_243.method_24953(helper.method_36052(new class_2338(1, 2, 1)));
    try {
      prepareAttacker(attacker, origin, stack, attackerMotion);
      // Only non-player attackers are spawned here; player attackers come from the helper.
      if (!(attacker instanceof class_1657)) {
        helper.method_35943().method_8649(attacker);
      }
      target.method_5977(true);
      target.method_5875(true);
      target.method_33574(origin.method_1031(
          lateralOffset,
          0.0D,
          forwardDistance));
      target.method_18799(targetMotion);
      helper.method_35943().method_8649(target);
      final float health = target.method_6032();
      final SpearItem spear = (SpearItem) stack.method_7909();
      spear.method_7852(
          helper.method_35943(),
          attacker,
          stack,
          72000 - spear.entry().delayTicks());
      final boolean hit = target.method_6032() < health;
      helper.method_46226(
          hit == expectedHit,
          failureMessage
              + " (expectedHit="
              + expectedHit
              + ", health="
              + target.method_6032()
              + ")");
    } finally {
      attacker.method_6021();
      attacker.method_31472();
      target.method_31472();
    }
  }

  /**
   * Uses a creative player and an override with 0.5 in its fifth value (the extended-range
   * override in verify uses 0.125). The target sits 0.75 off to the side at 3.0 ahead, and the
   * message expects the override's hitbox margin to make the jab land.
   */
  private static void verifyPiercingStackMargin(
      final class_4516 helper,
      final class_9331<AttackRange> rangeType) {
    final class_1657 player = helper.method_36021(class_1934.field_9220);
    final class_1642 target = newTarget(helper);
    final class_243 origin = class_243.method_24953(helper.method_36052(new class_2338(1, 2, 1)));
    final var stack = spearStack();
    stack.method_57379(
        rangeType,
        new AttackRange(2.0F, 4.5F, 2.0F, 6.5F, 0.5F, 0.5F));
    prepareAttacker(player, origin, stack, class_243.field_1353);
    player.method_6021();
    target.method_5977(true);
    target.method_5875(true);
    target.method_33574(origin.method_1031(0.75D, 0.0D, 3.0D));
    helper.method_35943().method_8649(target);
    final float health = target.method_6032();
    try {
      for (int tick = 0; tick < 30; tick++) {
        player.method_5773();
      }
      // Confirms the 30 ticks reached full charge, so a miss cannot be blamed on cooldown.
      helper.method_46226(
          player.method_7261(0.5F) >= 1.0F,
          "piercing attack test did not reach the real full-charge precondition");
      SpearCombat.piercingAttack(player);
      helper.method_46226(
          target.method_6032() < health,
          "piercing spear ignored the actual stack's hitbox-margin override");
    } finally {
      player.method_31472();
      target.method_31472();
    }
  }

  /**
   * Places the attacker, zeroes its three rotation angles, equips the stack in the main-hand slot,
   * sets its velocity and starts main-hand use. Jab tests end that use afterwards, so only the
   * charge path sees an active use.
   */
  private static void prepareAttacker(
      final class_1309 attacker,
      final class_243 position,
      final class_1799 stack,
      final class_243 motion) {
    attacker.method_5875(true);
    attacker.method_33574(position);
    attacker.method_36456(0.0F);
    attacker.method_5847(0.0F);
    attacker.method_36457(0.0F);
    attacker.method_5673(class_1304.field_6173, stack);
    attacker.method_18799(motion);
    attacker.method_6019(class_1268.field_5808);
  }

  /**
   * Always the fourth registered tier, so every scenario's defaults (reach 4.5 and 6.5, delay)
   * come from one entry.
   */
  private static class_1799 spearStack() {
    return new class_1799((class_1935) SpearContent.ITEMS.get(3).holder().get());
  }

  /**
   * Creates but does not spawn the entity; callers position it and add it to the level themselves,
   * after setting its fixture flags.
   */
  private static class_1642 newTarget(final class_4516 helper) {
    final var target = (class_1642) class_1299.field_6071.method_5883(helper.method_35943());
    helper.method_46226(target != null, "failed to create spear target");
    return target;
  }

  /**
   * These casts go through a wildcard because the holders are declared with unknown value types;
   * the caller must pair each with the matching component.
   */
  @SuppressWarnings("unchecked")
  private static class_9331<AttackRange> attackRangeType() {
    return (class_9331<AttackRange>) (class_9331<?>)
        AttackComponents.ATTACK_RANGE.get();
  }

  @SuppressWarnings("unchecked")
  private static class_9331<UseEffects> useEffectsType() {
    return (class_9331<UseEffects>) (class_9331<?>)
        AttackComponents.USE_EFFECTS.get();
  }

  @SuppressWarnings("unchecked")
  private static class_9331<KineticWeapon> kineticType() {
    return (class_9331<KineticWeapon>) (class_9331<?>)
        AttackComponents.KINETIC_WEAPON.get();
  }

  @SuppressWarnings("unchecked")
  private static class_9331<PiercingWeapon> piercingType() {
    return (class_9331<PiercingWeapon>) (class_9331<?>)
        AttackComponents.PIERCING_WEAPON.get();
  }

  @SuppressWarnings("unchecked")
  private static class_9331<class_6880<class_8110>> damageType() {
    return (class_9331<class_6880<class_8110>>) (class_9331<?>)
        AttackComponents.DAMAGE_TYPE.get();
  }

  /**
   * Applies the lunge with a level-1 enchantment. With the gate on, the player's velocity measure
   * must exceed 0.1 and exactly one durability must be used; with it off, neither.
   */
  private static void verifyLunge(final class_4516 helper) {
    final boolean enabled = CommonInit.features().isEnabled("lunge_enchantment");
    final class_1657 player = helper.method_36021(class_1934.field_9215);
    try {
      final class_243 position = class_243.method_24953(helper.method_36052(new class_2338(2, 2, 2)));
      player.method_33574(position);
      player.method_36456(0.0F);
      player.method_36457(0.0F);
      final var stack = new class_1799((class_1935) SpearContent.ITEMS.get(3).holder().get());
      final class_6880.class_6883<class_1887> enchantment = helper.method_35943().method_30349()
          .method_30530(class_7924.field_41265)
          .method_40290(SpearRegistrar.LUNGE_KEY);
      stack.method_7978(enchantment, 1);
      player.method_6122(class_1268.field_5808, stack);
      SpearCombat.applyLunge(player, stack);
      helper.method_46226(
          player.method_18798().method_37268() > 0.1D == enabled,
          "Lunge impulse did not follow its feature gate");
      helper.method_46226(
          (stack.method_7919() == 1) == enabled,
          "Lunge durability cost did not follow its feature gate");
    } finally {
      player.method_31472();
    }
    helper.method_36036();
  }

  /**
   * Checks BackportSpearUseGoal directly and through normal goal selection. A fresh goal instance
   * must accept only when the gate is on. With the gate on, a stack with delay 2 and a 2-valued
   * damage condition must start charging on the first goal tick and stop on the second. Removing
   * the kinetic component must make the goal refuse.
   */
  private static void verifyMobSpear(final class_4516 helper) {
    final boolean enabled = CommonInit.features().isEnabled("mob_spears");
    final class_1642 zombie = helper.method_35962(class_1299.field_6051, 2, 2, 2);
    final class_1472 target = helper.method_35962(class_1299.field_6115, 4, 2, 2);
    zombie.method_5673(
        class_1304.field_6173,
        new class_1799((class_1935) SpearContent.ITEMS.get(3).holder().get()));
    zombie.method_5980(target);
    final var goal = new BackportSpearUseGoal(zombie);
    helper.method_46226(
        goal.method_6264() == enabled,
        "hostile-mob spear goal did not follow its feature gate");
    if (enabled) {
      final var custom = spearStack();
      final KineticWeapon original = custom.method_57824(kineticType());
      custom.method_57379(
          kineticType(),
          new KineticWeapon(
              original.contactCooldownTicks(),
              2,
              original.dismountConditions(),
              original.knockbackConditions(),
              Optional.of(new KineticWeapon.Condition(2, 0.0F, 0.0F)),
              original.forwardMovement(),
              original.damageMultiplier(),
              original.sound(),
              original.hitSound()));
      zombie.method_5673(class_1304.field_6173, custom);
      // Start then one tick: the mob must be using the item after this first tick.
      goal.method_6269();
      goal.method_6268();
      helper.method_46226(
          zombie.method_6115(),
          "mob did not start overridden charge");
      // The second tick must end the use, showing the charge length comes from the stack's
      // component rather than a fixed duration.
      goal.method_6268();
      helper.method_46226(
          !zombie.method_6115(),
          "mob ignored component-defined charge duration in reduced goal ticks");
      goal.method_6270();
      custom.method_57381(kineticType());
      helper.method_46226(
          !goal.method_6264(),
          "mob charged without a kinetic component");
      // Restores a default spear so the delayed check below exercises the unmodified tier.
      zombie.method_5673(class_1304.field_6173, spearStack());
    }
    target.method_5977(true);
    // After 10 ticks, the mob's own goal selection must have started a charge exactly when the
    // gate is on; cleanup and finishing happen inside this callback.
    helper.method_36003(10L, () -> {
      helper.method_46226(
          zombie.method_6115() == enabled,
          "real zombie goal selection did not start the enabled spear charge");
      zombie.method_31472();
      target.method_31472();
      helper.method_36036();
    });
  }

  /**
   * With the gate off, only the fallback is checked; with it on, the default type, a piercing
   * override and an offhand kinetic override are each checked on fresh entities.
   */
  private static void verifyDeathMessage(final class_4516 helper) {
    final boolean enabled = CommonInit.features().isEnabled("spear_death_messages");
    if (!enabled) {
      verifyDisabledDamageTypeFallback(helper);
      helper.method_36036();
      return;
    }

    verifyDefaultKineticDamageType(helper);
    verifyPiercingDamageTypeOverride(helper);
    verifyOffhandKineticDamageTypeOverride(helper);
    helper.method_36036();
  }

  /**
   * Without an override, the kinetic hit must record SpearRegistrar.SPEAR_DAMAGE as the target's
   * last damage source.
   */
  private static void verifyDefaultKineticDamageType(
      final class_4516 helper) {
    final class_1657 player = helper.method_36021(class_1934.field_9215);
    final class_1642 target = newTarget(helper);
    final var stack = spearStack();
    final class_243 origin = class_243.method_24953(helper.method_36052(new class_2338(1, 2, 1)));
    try {
      prepareAttacker(player, origin, stack, class_243.field_1353);
      prepareDamageTypeTarget(helper, target, origin);
      final SpearItem spear = (SpearItem) stack.method_7909();
      spear.method_7852(
          helper.method_35943(),
          player,
          stack,
          72000 - spear.entry().delayTicks());
      assertLastDamageType(
          helper,
          target,
          SpearRegistrar.SPEAR_DAMAGE,
          "kinetic spear did not resolve its runtime default damage type");
    } finally {
      player.method_6021();
      player.method_31472();
      target.method_31472();
    }
  }

  /**
   * The piercing path must take its damage type from the stack's component; the 30-tick fill and
   * its assertion rule out a missed jab.
   */
  private static void verifyPiercingDamageTypeOverride(
      final class_4516 helper) {
    final class_1657 player = helper.method_36021(class_1934.field_9215);
    final class_1642 target = newTarget(helper);
    final var stack = spearStack();
    setDamageType(helper, stack, class_8111.field_42344);
    final class_243 origin = class_243.method_24953(helper.method_36052(new class_2338(1, 2, 1)));
    try {
      prepareAttacker(player, origin, stack, class_243.field_1353);
      player.method_6021();
      prepareDamageTypeTarget(helper, target, origin);
      for (int tick = 0; tick < 30; tick++) {
        player.method_5773();
      }
      helper.method_46226(
          player.method_7261(0.5F) >= 1.0F,
          "piercing damage-type test did not reach full attack charge");
      SpearCombat.piercingAttack(player);
      assertLastDamageType(
          helper,
          target,
          class_8111.field_42344,
          "piercing spear ignored the actual stack's damage-type override");
    } finally {
      player.method_31472();
      target.method_31472();
    }
  }

  /**
   * The main hand holds a decoy with a different damage type. The off-hand charge must record the
   * type of the stack passed to the charge call, not the main-hand item.
   */
  private static void verifyOffhandKineticDamageTypeOverride(
      final class_4516 helper) {
    final class_1657 player = helper.method_36021(class_1934.field_9215);
    final class_1642 target = newTarget(helper);
    final var decoy = spearStack();
    final var used = spearStack();
    setDamageType(helper, decoy, class_8111.field_42344);
    setDamageType(helper, used, class_8111.field_42349);
    final class_243 origin = class_243.method_24953(helper.method_36052(new class_2338(1, 2, 1)));
    try {
      player.method_5875(true);
      player.method_33574(origin);
      player.method_36456(0.0F);
      player.method_5847(0.0F);
      player.method_36457(0.0F);
      player.method_18799(class_243.field_1353);
      player.method_6122(class_1268.field_5808, decoy);
      player.method_6122(class_1268.field_5810, used);
      player.method_6019(class_1268.field_5810);
      prepareDamageTypeTarget(helper, target, origin);
      final SpearItem spear = (SpearItem) used.method_7909();
      spear.method_7852(
          helper.method_35943(),
          player,
          used,
          72000 - spear.entry().delayTicks());
      assertLastDamageType(
          helper,
          target,
          class_8111.field_42349,
          "offhand kinetic spear read the main-hand decoy instead of its callback stack");
    } finally {
      player.method_6021();
      player.method_31472();
      target.method_31472();
    }
  }

  /**
   * With the gate off, damageSource must ignore the stack override for both attacker kinds,
   * resolving to the fixed player and mob types checked below. Charged calls must record no damage
   * source at all.
   */
  private static void verifyDisabledDamageTypeFallback(
      final class_4516 helper) {
    final var override = spearStack();
    setDamageType(helper, override, class_8111.field_42349);

    final class_1657 player = helper.method_36021(class_1934.field_9215);
    final class_1642 playerTarget = newTarget(helper);
    final class_243 origin = class_243.method_24953(helper.method_36052(new class_2338(1, 2, 1)));
    try {
      prepareAttacker(player, origin, override, class_243.field_1353);
      prepareDamageTypeTarget(helper, playerTarget, origin);
      final SpearItem spear = (SpearItem) override.method_7909();
      helper.method_46226(
          SpearCombat.damageSource(player, override)
              .method_49708(class_8111.field_42320),
          "disabled spear death messages honored a player stack override");
      spear.method_7852(
          helper.method_35943(),
          player,
          override,
          72000 - spear.entry().delayTicks());
      helper.method_46226(
          playerTarget.method_6081() == null,
          "disabled spear applied a player kinetic hit");
    } finally {
      player.method_6021();
      player.method_31472();
      playerTarget.method_31472();
    }

    final var mobOverride = spearStack();
    setDamageType(helper, mobOverride, class_8111.field_42349);
    final class_1642 mob = newTarget(helper);
    final class_1642 mobTarget = newTarget(helper);
    try {
      prepareAttacker(mob, origin, mobOverride, class_243.field_1353);
      helper.method_35943().method_8649(mob);
      prepareDamageTypeTarget(helper, mobTarget, origin);
      // The mob's target is moved to 2.0 because mob reach is scaled down (verify shows 3.0 misses
      // and 2.0 hits for mobs), so a missing source here comes from the gate, not range.
      mobTarget.method_33574(origin.method_1031(0.0D, 0.0D, 2.0D));
      final SpearItem spear = (SpearItem) mobOverride.method_7909();
      helper.method_46226(
          SpearCombat.damageSource(mob, mobOverride)
              .method_49708(class_8111.field_42360),
          "disabled spear death messages honored a mob stack override");
      spear.method_7852(
          helper.method_35943(),
          mob,
          mobOverride,
          72000 - spear.entry().delayTicks());
      helper.method_46226(
          mobTarget.method_6081() == null,
          "disabled spear applied a mob kinetic hit");
    } finally {
      mob.method_6021();
      mob.method_31472();
      mobTarget.method_31472();
    }
  }

  /**
   * Puts the target 3 blocks ahead moving -1.0 z toward the attacker, matching the baseline hit
   * geometry in verify.
   */
  private static void prepareDamageTypeTarget(
      final class_4516 helper,
      final class_1642 target,
      final class_243 origin) {
    target.method_5977(true);
    target.method_5875(true);
    target.method_33574(origin.method_1031(0.0D, 0.0D, 3.0D));
    target.method_18799(new class_243(0.0D, 0.0D, -1.0D));
    helper.method_35943().method_8649(target);
  }

  /**
   * Resolves the key in the level's damage-type registry and stores the holder in the stack's
   * damage-type component.
   */
  private static void setDamageType(
      final class_4516 helper,
      final class_1799 stack,
      final class_5321<class_8110> key) {
    final class_6880<class_8110> holder = helper.method_35943()
        .method_30349()
        .method_30530(class_7924.field_42534)
        .method_40290(key);
    stack.method_57379(damageType(), holder);
  }

  /**
   * Reads the target's last recorded damage source, asserts that one exists, then asserts that it
   * matches the expected damage-type key.
   */
  private static void assertLastDamageType(
      final class_4516 helper,
      final class_1309 target,
      final class_5321<class_8110> expected,
      final String message) {
    final class_1282 source = target.method_6081();
    helper.method_46226(
        source != null,
        message + " (no damage source recorded)");
    helper.method_46226(
        source.method_49708(expected),
        message + " (source=" + source + ")");
  }
}
