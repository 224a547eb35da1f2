/*
 * GameTest bodies check the cushion seat entity and the straw bed block, each run with its feature
 * gate either on or off. descriptors builds the test list through pair and both, which attach a
 * body to a feature name and flags, and every body either calls the failure call with a message or
 * ends with the success call. Bodies place blocks relative to PRIMARY and convert to absolute
 * positions where world calls need them. The enabled straw bed test runs in three stages, each
 * scheduled one tick after the last. Tests that change shared state (the mob gamerule, block tags,
 * a log appender, a vibration listener) restore it before returning.
 */
package net.galvalor.brecher_backport.feature.wilderness_bound.cushion;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1538;
import net.minecraft.class_1542;
import net.minecraft.class_1642;
import net.minecraft.class_1657;
import net.minecraft.class_1767;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1927;
import net.minecraft.class_1928;
import net.minecraft.class_1934;
import net.minecraft.class_2244;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2512;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2742;
import net.minecraft.class_2818;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3468;
import net.minecraft.class_3609;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3965;
import net.minecraft.class_4076;
import net.minecraft.class_4516;
import net.minecraft.class_5707;
import net.minecraft.class_5712;
import net.minecraft.class_5713;
import net.minecraft.class_5714;
import net.minecraft.class_5716;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_7922;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8791;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.feature.wilderness_bound.straw_bed.StrawBedBlock;
import net.galvalor.brecher_backport.feature.wilderness_bound.straw_bed.StrawBedContent;
import net.galvalor.brecher_backport.feature.wilderness_bound.straw_bed.StrawBedSleepHooks;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.gametest.GameTestSoundCapture;
import net.galvalor.brecher_backport.registry.ModContent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Property;

public final class CushionBedGameTestLogic {
    /**
     * Relative anchor for every test layout; bodies convert it to absolute coordinates before any
     * direct world or entity call.
     */
    private static final class_2338 PRIMARY = new class_2338(2, 2, 2);

    private CushionBedGameTestLogic() {
    }

    /**
     * The mechanics tests come in pairs whose bodies first check that the live feature state
     * matches their flag. The persistence and fluid tests are registered once through both.
     */
    public static List<GameTestDescriptor> descriptors() {
        return List.of(
                pair("cushion", "cushion_mechanics_active", true, helper -> cushionMechanics(helper, true)),
                pair("cushion", "cushion_mechanics_inert", false, helper -> cushionMechanics(helper, false)),
                both("cushion", "cushion_persists", CushionBedGameTestLogic::cushionPersists),
                pair("straw_bed", "straw_bed_mechanics_active", true, helper -> strawGate(helper, true)),
                pair("straw_bed", "straw_bed_mechanics_inert", false, helper -> strawGate(helper, false)),
                both("straw_bed", "straw_bed_persists", CushionBedGameTestLogic::strawPersists),
                both("straw_bed", "straw_bed_fluid_break", CushionBedGameTestLogic::strawFluidBreak));
    }

    /**
     * The two booleans passed are active and its negation, so the active and inert variants of a
     * test carry opposite flags.
     */
    private static GameTestDescriptor pair(
            final String feature,
            final String test,
            final boolean active,
            final Consumer<class_4516> body
    ) {
        return new GameTestDescriptor(feature, test, GatePolicy.ACTIVE_MECHANICS, 40, active, !active, body);
    }

    /**
     * Sets both booleans to true, unlike pair; the fluid-break body reads the live gate itself and
     * expects the matching outcome.
     */
    private static GameTestDescriptor both(final String feature, final String test, final Consumer<class_4516> body) {
        return new GameTestDescriptor(feature, test, GatePolicy.ACTIVE_MECHANICS, 40, true, true, body);
    }

    /**
     * The enabled path checks placement, mounting, overlap rejection, side-face rejection, the
     * unsupported check and cauldron placement. The disabled path checks that placement and
     * mounting do nothing. Both paths then check attack removal, push removal and unsupported
     * removal against the gate. Only the enabled path goes on to damage and drops.
     */
    private static void cushionMechanics(final class_4516 helper, final boolean enabled) {
        // Guards against the descriptor running under the opposite gate state, which would make
        // every later expectation backwards.
        if (CommonInit.features().isEnabled("cushion") != enabled) {
            helper.method_35995("Cushion mechanic descriptor ran under the wrong feature state");
            return;
        }
        // Support block under PRIMARY so the placement hit has a top face to land on.
        helper.method_35984(PRIMARY.method_10074(), class_2246.field_10340);
        class_1657 player = helper.method_36021(class_1934.field_9215);
        // Two items, so a successful placement leaves exactly 1 and an inert one leaves 2.
        class_1799 stack = new class_1799(CushionContent.item(class_1767.field_7945).get(), 2);
        stack.method_57379(class_9334.field_49631, class_2561.method_43470("camp seat"));
        // Custom data asks for silence and a different color from the item's own; the enabled
        // checks expect the placed entity to carry both, plus the custom name.
        class_2487 silentNbt = new class_2487();
        silentNbt.method_10556("Silent", true);
        silentNbt.method_10582("color", class_1767.field_7966.method_7792());
        stack.method_57379(class_9334.field_49609, class_9279.method_57456(silentNbt));
        player.method_6122(class_1268.field_5808, stack);
        class_2338 support = helper.method_36052(PRIMARY.method_10074());
        // The hit sits half a block above the support's center, on its top face.
        class_3965 placementHit = new class_3965(
                class_243.method_24953(support).method_1031(0.0, 0.5, 0.0),
                class_2350.field_11036,
                support,
                false);
        class_1269 placement = ((CushionItem) stack.method_7909()).method_7884(new class_1838(player,
                class_1268.field_5808,
                placementHit));
        // Searches one block around PRIMARY's box, so any cushion placed on the support is found.
        List<Cushion> placed = helper.method_35943().method_18467(
                Cushion.class,
                new class_238(helper.method_36052(PRIMARY)).method_1014(1.0));

        final Cushion cushion;
        if (enabled) {
            if (!placement.method_23665() || stack.method_7947() != 1 || placed.size() != 1
                    || placed.getFirst().getColor() != class_1767.field_7966
                    || !class_2561.method_43470("camp seat").equals(placed.getFirst().method_5797())
                    || !placed.getFirst().method_5701()) {
                helper.method_35995("enabled Cushion placement mismatch: result=" + placement
                        + ", remaining=" + stack.method_7947() + ", placed=" + placed.size()
                        + (placed.isEmpty() ? "" : ", color=" + placed.getFirst().getColor()
                        + ", name=" + placed.getFirst().method_5797()
                        + ", silent=" + placed.getFirst().method_5701()));
                return;
            }
            cushion = placed.getFirst();
            // Using the cushion must be accepted and leave the player riding that same entity.
            if (!cushion.method_5688(player, class_1268.field_5808).method_23665() || player.method_5854() != cushion) {
                helper.method_35995("enabled Cushion did not mount its player");
                return;
            }
            // Dismounts before the next placements so the rider doesn't affect the later checks.
            player.method_5848();
            class_1799 collisionStack = new class_1799(CushionContent.item(class_1767.field_7945).get(), 1);
            player.method_6122(class_1268.field_5808, collisionStack);
            // The same top-face hit as the first placement, where a cushion now stands; it must
            // return field_5814 and leave the single item unspent.
            if (((CushionItem) collisionStack.method_7909()).method_7884(new class_1838(player,
                    class_1268.field_5808,
                    placementHit)) != class_1269.field_5814 || collisionStack.method_7947() != 1) {
                helper.method_35995("overlapping Cushion placement was accepted or consumed its item");
                return;
            }
            // Side face of the same support; placement must also be rejected here.
            class_3965 sideHit = new class_3965(
                    class_243.method_24953(support), class_2350.field_11043, support, false);
            if (((CushionItem) collisionStack.method_7909()).method_7884(new class_1838(player,
                    class_1268.field_5808,
                    sideHit)) != class_1269.field_5814) {
                helper.method_35995("side-face Cushion placement was accepted");
                return;
            }
            // Box of the cushion type at the block six above PRIMARY, centered at x + 0.5 and z +
            // 0.5, with nothing beneath it placed by this test.
            class_238 unsupportedBox = CushionContent.ENTITY_TYPE.get().method_58629(
                    helper.method_36052(PRIMARY.method_10086(6)).method_10263() + 0.5,
                    helper.method_36052(PRIMARY.method_10086(6)).method_10264(),
                    helper.method_36052(PRIMARY.method_10086(6)).method_10260() + 0.5);
            if (Cushion.canBePlacedAt(helper.method_35943(), unsupportedBox)) {
                helper.method_35995("unsupported Cushion placement was accepted");
                return;
            }

            // Cauldron three blocks to one side and one down from PRIMARY; its distinct collision
            // shape must still accept a cushion, spending the single item down to 0.
            class_2338 cauldron = PRIMARY.method_10077(3).method_10074();
            helper.method_35984(cauldron, class_2246.field_10593);
            class_1799 cauldronStack = new class_1799(CushionContent.item(class_1767.field_7966).get());
            player.method_6122(class_1268.field_5808, cauldronStack);
            class_2338 absoluteCauldron = helper.method_36052(cauldron);
            class_3965 cauldronHit = new class_3965(class_243.method_24953(absoluteCauldron)
                    .method_1031(0.0, 0.5, 0.0), class_2350.field_11036, absoluteCauldron, false);
            if (!((CushionItem) cauldronStack.method_7909()).method_7884(new class_1838(player,
                    class_1268.field_5808,
                    cauldronHit)).method_23665() || cauldronStack.method_7947() != 0) {
                helper.method_35995("special collision-shape Cushion placement on cauldron failed");
                return;
            }
        } else {
            // Inert placement must return field_5811, keep both items and spawn nothing.
            if (placement != class_1269.field_5811 || stack.method_7947() != 2 || !placed.isEmpty()) {
                helper.method_35995("disabled Cushion placement was not inert");
                return;
            }
            // With placement inert, a cushion is spawned directly so the later gate checks still
            // have an entity to act on.
            cushion = createCushion(helper);
            cushion.method_29495(helper.method_35978(class_243.method_24955(PRIMARY)));
            helper.method_35943().method_8649(cushion);
            if (cushion.method_5688(player, class_1268.field_5808) != class_1269.field_5811 || player.method_5854() != null) {
                helper.method_35995("disabled Cushion mount behavior was not inert");
                return;
            }
        }

        // Spawned two above PRIMARY. A hit of 0 damage from the player must still be accepted and
        // remove it.
        Cushion removable = createCushion(helper);
        removable.method_29495(helper.method_35978(class_243.method_24955(PRIMARY.method_10086(2))));
        helper.method_35943().method_8649(removable);
        if (!removable.method_5643(removable.method_48923().method_48802(player), 0.0F)
                || !removable.method_31481()) {
            helper.method_35995("Cushion was not removable by an ordinary player attack");
            return;
        }

        // A 0.125 horizontal push must remove the cushion only when the feature is on; when off,
        // the entity must survive.
        cushion.method_5762(0.125, 0.0, 0.0);
        if (cushion.method_31481() != enabled) {
            helper.method_35995("Cushion push destruction did not follow its active-mechanics gate");
            return;
        }
        // Spawned three above PRIMARY with no support placed beneath it.
        Cushion unsupported = createCushion(helper);
        unsupported.method_29495(helper.method_35978(class_243.method_24955(PRIMARY.method_10086(3))));
        helper.method_35943().method_8649(unsupported);
        // The loop runs ticks 0 through 101 inclusive, 102 ticks in total.
        for (int tick = 0; tick <= 101; tick++) {
            unsupported.method_5773();
        }
        if (unsupported.method_31481() != enabled) {
            helper.method_35995("unsupported Cushion removal did not follow its active-mechanics gate");
            return;
        }
        // The damage and drop checks need the enabled behavior, so the disabled variant finishes
        // here.
        if (enabled && !exerciseCushionDamageAndDrops(helper, player)) {
            return;
        }
        helper.method_36036();
    }

    /**
     * Each check uses a fresh cushion at its own height above PRIMARY so entities don't overlap,
     * and returns false right after reporting its failure. Every path that turns the gamerule off
     * sets it back to true before leaving.
     */
    private static boolean exerciseCushionDamageAndDrops(
            final class_4516 helper,
            final class_1657 player
    ) {
        Cushion protectedCushion = createCushion(helper);
        protectedCushion.method_29495(helper.method_35978(class_243.method_24955(PRIMARY.method_10086(5))));
        helper.method_35943().method_8649(protectedCushion);
        // Player in another game mode with the flag field_7476 cleared; its damage must be
        // rejected and leave the cushion in place.
        class_1657 adventurePlayer = helper.method_36021(class_1934.field_9216);
        adventurePlayer.method_31549().field_7476 = false;
        if (protectedCushion.method_5643(protectedCushion.method_48923().method_48802(adventurePlayer), 1.0F)
                || protectedCushion.method_31481()) {
            helper.method_35995("adventure-mode protection did not reject Cushion damage");
            return false;
        }

        Cushion mobTarget = createCushion(helper);
        mobTarget.method_29495(helper.method_35978(class_243.method_24955(PRIMARY.method_10086(7))));
        helper.method_35943().method_8649(mobTarget);
        // Zombie used only as the source of mob damage; it is never added to the world.
        class_1642 zombie = class_1299.field_6051.method_5883(helper.method_35943());
        if (zombie == null) {
            helper.method_35995("could not create Cushion gamerule attacker");
            return false;
        }
        // Gamerule field_19388 (named mobGriefing in the failure message) is off during the mob
        // hit. It is set back to true on both the failure and the success path.
        helper.method_35943().method_8450().method_20746(class_1928.field_19388).method_20758(
                false, helper.method_35943().method_8503());
        if (mobTarget.method_5643(mobTarget.method_48923().method_48812(zombie), 1.0F)
                || mobTarget.method_31481()) {
            helper.method_35943().method_8450().method_20746(class_1928.field_19388).method_20758(
                    true, helper.method_35943().method_8503());
            helper.method_35995("mobGriefing=false did not protect Cushion from mob damage");
            return false;
        }
        helper.method_35943().method_8450().method_20746(class_1928.field_19388).method_20758(
                true, helper.method_35943().method_8503());

        // Block field_10036 is placed in the cushion's own block; destroyIfInFire is tried first
        // and direct damage is the fallback. Either way the cushion must end up removed.
        class_2338 firePos = PRIMARY.method_10086(9);
        Cushion burning = createCushion(helper);
        burning.method_29495(helper.method_35978(class_243.method_24955(firePos)));
        helper.method_35943().method_8649(burning);
        helper.method_35984(firePos, class_2246.field_10036);
        burning.destroyIfInFire();
        if (!burning.method_31481()) {
            burning.method_5643(burning.method_48923().method_48794(), 1.0F);
        }
        if (!burning.method_31481()) {
            helper.method_35995("Cushion survived fire damage");
            return false;
        }

        class_2338 lightningPos = PRIMARY.method_10086(11);
        Cushion struck = createCushion(helper);
        struck.method_29495(helper.method_35978(class_243.method_24955(lightningPos)));
        helper.method_35943().method_8649(struck);
        // The bolt is moved to the cushion and passed as the strike source without being spawned.
        class_1538 bolt = class_1299.field_6112.method_5883(helper.method_35943());
        if (bolt == null) {
            helper.method_35995("could not create Cushion lightning source");
            return false;
        }
        bolt.method_29495(struck.method_19538());
        struck.method_5800(helper.method_35943(), bolt);
        // Counts only item entities of the field_7952 cushion color within one block of the struck
        // entity's box.
        List<class_1542> lightningDrops = helper.method_35943().method_8390(
                class_1542.class,
                struck.method_5829().method_1014(1.0),
                item -> item.method_6983().method_31574(CushionContent.item(class_1767.field_7952).get()));
        // Exactly one drop must appear, and a damage call on that drop must return false.
        if (!struck.method_31481() || lightningDrops.size() != 1
                || lightningDrops.getFirst().method_5643(lightningDrops.getFirst().method_48923().method_48794(), 1.0F)) {
            helper.method_35995("lightning did not replace Cushion with its protected colored drop");
            return false;
        }

        // Water in a block six to one side of PRIMARY, with stone below it.
        class_2338 fluidPos = PRIMARY.method_10077(6);
        helper.method_35984(fluidPos.method_10074(), class_2246.field_10340);
        helper.method_35984(fluidPos, class_2246.field_10382);
        Cushion washed = createCushion(helper);
        washed.method_29495(helper.method_35978(class_243.method_24955(fluidPos)));
        // The cushion starts with a burn value of 100.0F. After the same 102 ticks it must no
        // longer be burning and must still exist.
        washed.method_5639(100.0F);
        helper.method_35943().method_8649(washed);
        for (int tick = 0; tick <= 101; tick++) {
            washed.method_5773();
        }
        if (washed.method_5809() || washed.method_31481()) {
            helper.method_35995("water did not clear Cushion fire without destroying it");
            return false;
        }

        // Two explosions at the washed cushion with equal power that differ only in their
        // interaction type.
        class_1927 keptExplosion = new class_1927(
                helper.method_35943(), null, washed.method_23317(), washed.method_23318(), washed.method_23321(),
                1.0F, false, class_1927.class_4179.field_40878);
        class_1927 destroyingExplosion = new class_1927(
                helper.method_35943(), null, washed.method_23317(), washed.method_23318(), washed.method_23321(),
                1.0F, false, class_1927.class_4179.field_18687);
        helper.method_35943().method_8450().method_20746(class_1928.field_19388).method_20758(
                false, helper.method_35943().method_8503());
        // With the gamerule off, the kept explosion must return true and the destroying one false;
        // either other result fails.
        if (!washed.method_5659(keptExplosion) || washed.method_5659(destroyingExplosion)) {
            helper.method_35943().method_8450().method_20746(class_1928.field_19388).method_20758(
                    true, helper.method_35943().method_8503());
            helper.method_35995("Cushion explosion filtering did not follow block interaction policy");
            return false;
        }
        helper.method_35943().method_8450().method_20746(class_1928.field_19388).method_20758(
                true, helper.method_35943().method_8503());
        return true;
    }

    /**
     * Saves a named cushion to NBT, rebuilds it through the entity type loader, and requires the
     * color, custom name and method_59940 value to match. The cushion is never spawned.
     */
    private static void cushionPersists(final class_4516 helper) {
        Cushion cushion = createCushion(helper);
        cushion.method_29495(helper.method_35978(class_243.method_24955(PRIMARY)));
        cushion.setColor(class_1767.field_7945);
        cushion.method_5665(class_2561.method_43470("camp seat"));
        class_2487 nbt = new class_2487();
        if (!cushion.method_5662(nbt)) {
            helper.method_35995("Cushion refused its entity save");
            return;
        }
        class_1297 reloaded = class_1299.method_17842(nbt, helper.method_35943(), Function.identity());
        if (!(reloaded instanceof Cushion loaded) || loaded.getColor() != class_1767.field_7945
                || !class_2561.method_43470("camp seat").equals(loaded.method_5797())
                || !loaded.method_59940().equals(cushion.method_59940())) {
            helper.method_35995("Cushion color, anchor, or custom name failed its NBT round trip");
            return;
        }
        helper.method_36036();
    }

    /**
     * Builds a two-block bed: the foot at PRIMARY and the head one step along the field_11034
     * facing. Stone is placed under both halves.
     */
    private static void strawGate(final class_4516 helper, final boolean enabled) {
        if (CommonInit.features().isEnabled("straw_bed") != enabled) {
            helper.method_35995("Straw Bed mechanic descriptor ran under the wrong feature state");
            return;
        }
        class_2680 foot = StrawBedContent.BLOCK.get().method_9564()
                .method_11657(class_2244.field_11177, class_2350.field_11034)
                .method_11657(class_2244.field_9967, class_2742.field_12557);
        class_2680 head = foot.method_11657(class_2244.field_9967, class_2742.field_12560);
        helper.method_35984(PRIMARY.method_10074(), class_2246.field_10340);
        helper.method_35984(PRIMARY.method_10078().method_10074(), class_2246.field_10340);
        helper.method_35986(PRIMARY, foot);
        helper.method_35986(PRIMARY.method_10078(), head);

        // Server player with a random profile whose method_43502 override drops every message. It
        // is used for bed interactions and is not spawned through the helper.
        class_3222 player = new class_3222(
                helper.method_35943().method_8503(),
                helper.method_35943(),
                new GameProfile(UUID.randomUUID(), "straw-bed-gametest"),
                class_8791.method_53821()) {
            @Override
            public void method_43502(final class_2561 message, final boolean actionBar) {
            }
        };
        class_2338 absoluteFoot = helper.method_36052(PRIMARY);
        class_243 playerPos = class_243.method_24955(absoluteFoot);
        player.method_5808(playerPos.field_1352, playerPos.field_1351, playerPos.field_1350, 0.0F, 0.0F);
        class_3965 hit = new class_3965(class_243.method_24953(absoluteFoot), class_2350.field_11036,
                absoluteFoot, false);
        // With the gate off, using the bed must return field_5811, leave both halves in place and
        // not put the player to sleep.
        if (!enabled) {
            class_1269 result = helper.method_35980(PRIMARY).method_55781(helper.method_35943(), player, hit);
            boolean preserved = helper.method_35980(PRIMARY).method_27852(StrawBedContent.BLOCK.get())
                    && helper.method_35980(PRIMARY.method_10078()).method_27852(StrawBedContent.BLOCK.get())
                    && !player.method_6113();
            if (result != class_1269.field_5811 || !preserved) {
                helper.method_35995("disabled Straw Bed use was not inert");
                return;
            }
            helper.method_36036();
            return;
        }

        // Sets the time to 1_000 and waits one tick before the daytime check.
        helper.method_35943().method_29199(1_000L);
        helper.method_36003(1L, () -> exerciseEnabledStrawBed(helper, player, foot, head, hit));
    }

    /**
     * Daytime stage: the use must return a result accepted by method_23665 while keeping both
     * halves and leaving the player awake. It then sets the time to 13_000 and schedules the night
     * stage one tick later.
     */
    private static void exerciseEnabledStrawBed(
            final class_4516 helper,
            final class_3222 player,
            final class_2680 foot,
            final class_2680 head,
            final class_3965 hit
    ) {
        class_1269 daytimeResult = helper.method_35980(PRIMARY).method_55781(helper.method_35943(), player, hit);
        boolean preservedAfterDaytime = helper.method_35980(PRIMARY).method_27852(StrawBedContent.BLOCK.get())
                && helper.method_35980(PRIMARY.method_10078()).method_27852(StrawBedContent.BLOCK.get())
                && !player.method_6113();
        if (!daytimeResult.method_23665() || !preservedAfterDaytime) {
            helper.method_35995("daytime Straw Bed failure mismatch: result=" + daytimeResult
                    + ", foot=" + helper.method_35980(PRIMARY)
                    + ", head=" + helper.method_35980(PRIMARY.method_10078())
                    + ", sleeping=" + player.method_6113()
                    + ", isDay=" + helper.method_35943().method_8530());
            return;
        }
        helper.method_35943().method_29199(13_000L);
        helper.method_36003(1L, () -> exerciseEnabledStrawBedAtNight(helper, player, foot, head, hit));
    }

    /**
     * Night stage: a nearby zombie must block sleep and keep the bed. Once the zombie is removed,
     * sleeping must add to the straw bed stat instead of the vanilla one and leave the respawn
     * point unchanged. Waking must destroy both halves, survival mining of the head must drop one
     * bed with one break sound, and invalid-dimension destruction must clear the bed.
     */
    private static void exerciseEnabledStrawBedAtNight(
            final class_4516 helper,
            final class_3222 player,
            final class_2680 foot,
            final class_2680 head,
            final class_3965 hit
    ) {
        class_1642 zombie = class_1299.field_6051.method_5883(helper.method_35943());
        if (zombie == null) {
            helper.method_35995("could not create unsafe-sleep hostile");
            return;
        }
        // Zombie two blocks to one side of the foot, close enough that this use must not put the
        // player to sleep.
        zombie.method_29495(helper.method_35978(
                class_243.method_24955(PRIMARY.method_10076(2))));
        helper.method_35943().method_8649(zombie);

        helper.method_35980(PRIMARY).method_55781(helper.method_35943(), player, hit);
        if (player.method_6113() || !helper.method_35980(PRIMARY).method_27852(StrawBedContent.BLOCK.get())) {
            helper.method_35995("unsafe Straw Bed failure did not preserve the bed");
            return;
        }
        zombie.method_31472();
        // Stat values taken before the sleep, so the check after it can require vanilla to stay
        // equal and the straw stat to rise by exactly 1.
        int vanillaSleepBefore = player.method_14248().method_15025(class_3468.field_15419.method_14956(class_3468.field_15381));
        int strawSleepBefore = player.method_14248().method_15025(class_3468.field_15419
                .method_14956(StrawBedContent.SLEEP_STAT.get()));
        class_2338 respawnBefore = player.method_26280();

        helper.method_35980(PRIMARY).method_55781(helper.method_35943(), player, hit);
        if (!player.method_6113()
                || player.method_14248().method_15025(class_3468.field_15419.method_14956(class_3468.field_15381))
                        != vanillaSleepBefore
                || player.method_14248().method_15025(class_3468.field_15419.method_14956(StrawBedContent.SLEEP_STAT.get()))
                        != strawSleepBefore + 1
                || !Objects.equals(respawnBefore, player.method_26280())) {
            helper.method_35995("Straw Bed sleep did not substitute stat and suppress respawn");
            return;
        }
        // Waking is run as the destruction action, so the vibration, sound and no-drop checks in
        // observeStrawBedDestruction apply to it.
        observeStrawBedDestruction(helper, player::method_18400);
        if (!helper.method_35980(PRIMARY).method_26215()
                || !helper.method_35980(PRIMARY.method_10078()).method_26215()) {
            helper.method_35995("successful Straw Bed wake did not destroy both halves");
            return;
        }

        // Bed re-placed after the wake cleared it, this time for the survival mining check.
        helper.method_35986(PRIMARY, foot);
        helper.method_35986(PRIMARY.method_10078(), head);
        class_2338 absoluteHead = helper.method_36052(PRIMARY.method_10078());
        try (GameTestSoundCapture sounds = new GameTestSoundCapture(
                helper, class_243.method_24953(absoluteHead))) {
            helper.method_46226(
                    player.field_13974.method_14266(absoluteHead),
                    "Survival mining did not destroy the head");
            // The head break must produce exactly one straw bed break sound at the head and no
            // level event 2_001 at the foot.
            helper.method_46226(
                    sounds.countBlockBreaks(absoluteHead,
                            ModContent.STRAW_BED_BREAK_LEAVE_SOUND.get()) == 1L
                            && sounds.countLevelEvents(2_001, helper.method_36052(PRIMARY)) == 0L,
                    "Survival mining must use the prerelease sound only once");
            List<class_1542> survivalDrops = helper.method_35943().method_8390(
                    class_1542.class,
                    new class_238(absoluteHead).method_1014(2.0),
                    item -> item.method_6983().method_31574(StrawBedContent.ITEM.get()));
            helper.method_46226(survivalDrops.size() == 1,
                    "Survival mining should drop one Straw Bed");
            // Drops are discarded so they don't affect the no-drop checks that follow.
            survivalDrops.forEach(class_1297::method_31472);
        }

        helper.method_35986(PRIMARY, foot);
        helper.method_35986(PRIMARY.method_10078(), head);
        // The action for inputs true and false must be DESTROY. destroyForEnvironment must return
        // true and leave both halves as air.
        StrawBedSleepHooks.UseAction invalidDimensionAction =
                StrawBedSleepHooks.useAction(true, false);
        observeStrawBedDestruction(helper, () -> helper.method_46226(
                StrawBedBlock.destroyForEnvironment(helper.method_35943(),
                        helper.method_36052(PRIMARY), true, false),
                "Invalid dimension use did not destroy the bed"));
        if (invalidDimensionAction != StrawBedSleepHooks.UseAction.DESTROY
                || !helper.method_35980(PRIMARY).method_26215()
                || !helper.method_35980(PRIMARY.method_10078()).method_26215()) {
            helper.method_35995("Straw Bed no-spawn-dimension destruction did not follow its gate");
            return;
        }

        helper.method_36036();
    }

    /**
     * A vibration listener is registered on the chunk section holding the head, and only events of
     * type field_28165 are recorded. The destroy action then runs under sound capture, and the
     * test asserts one vibration at the head's center, one break sound there and no bed item
     * within two blocks. The listener is removed in finally even if an assertion throws.
     */
    private static void observeStrawBedDestruction(
            final class_4516 helper,
            final Runnable destroy
    ) {
        class_3218 level = helper.method_35943();
        class_2338 absoluteHead = helper.method_36052(PRIMARY.method_10078());
        class_243 expectedOrigin = class_243.method_24953(absoluteHead);
        List<class_243> vibrations = new ArrayList<>();
        class_5714 listener = new class_5714() {
            @Override
            public class_5716 method_32946() {
                // Listener positioned at the head block, the point where the single vibration must
                // originate.
                return new class_5707(absoluteHead);
            }

            @Override
            public int method_32948() {
                return 4;
            }

            @Override
            public boolean method_32947(
                    final class_3218 vibrationLevel,
                    final class_6880<class_5712> eventType,
                    final class_5712.class_7397 context,
                    final class_243 source
            ) {
                if (eventType == class_5712.field_28165) {
                    vibrations.add(source);
                }
                // Returns true for every event, including those not recorded.
                return true;
            }
        };
        // Dispatcher for the section that holds the head's y level; the same dispatcher is used to
        // register and to remove the listener.
        class_5713 dispatcher = level.method_8500(absoluteHead)
                .method_32914(class_4076.method_18675(absoluteHead.method_10264()));
        dispatcher.method_32944(listener);
        try (GameTestSoundCapture sounds = new GameTestSoundCapture(helper, expectedOrigin)) {
            destroy.run();
            helper.method_46226(vibrations.stream().filter(expectedOrigin::equals).count() == 1L,
                    "Expected one vibration at the destroyed head: " + vibrations);
            helper.method_46226(sounds.countBlockBreaks(absoluteHead,
                    ModContent.STRAW_BED_BREAK_LEAVE_SOUND.get()) == 1L,
                    "Expected one break sound at the destroyed head");
            helper.method_46226(level.method_8390(
                    class_1542.class,
                    new class_238(absoluteHead).method_1014(2.0),
                    item -> item.method_6983().method_31574(StrawBedContent.ITEM.get())).isEmpty(),
                    "Wake or invalid-dimension destruction dropped a bed item");
        } finally {
            dispatcher.method_32945(listener);
        }
    }

    /**
     * For water and then lava, the head and then the foot are covered by a fluid source above them
     * and the fluid is ticked. Both halves must vanish exactly when the gate is on, with sounds,
     * lava events and drops matching that state. Finally the washed-away tag is emptied and water
     * must then leave the bed untouched. All block tags are snapshotted first and restored in
     * finally.
     */
    private static void strawFluidBreak(final class_4516 helper) {
        class_3218 level = helper.method_35943();
        class_2338 foot = helper.method_36052(PRIMARY);
        class_2338 head = foot.method_10078();
        class_2680 footState = StrawBedContent.BLOCK.get().method_9564()
                .method_11657(class_2244.field_11177, class_2350.field_11034)
                .method_11657(class_2244.field_9967, class_2742.field_12557);
        class_2680 headState = footState.method_11657(class_2244.field_9967, class_2742.field_12560);
        class_2248 strawBed = StrawBedContent.BLOCK.get();
        boolean enabled = CommonInit.features().isEnabled("straw_bed");
        class_7922<class_2248> blockRegistry = class_7923.field_41175;
        // Copy of every block tag's current entries, used both as the base for the override and
        // for restoring afterward.
        Map<class_6862<class_2248>, List<class_6880<class_2248>>> originalTags = new HashMap<>();
        blockRegistry.method_40272().forEach(
                tag -> originalTags.put(tag.getFirst(), tag.getSecond().method_40239().toList()));
        try (GameTestSoundCapture sounds = new GameTestSoundCapture(helper, class_243.method_24953(head))) {
            helper.method_35984(PRIMARY.method_10074(), class_2246.field_10340);
            helper.method_35984(PRIMARY.method_10078().method_10074(), class_2246.field_10340);
            for (class_3609 fluid : List.of(class_3612.field_15910, class_3612.field_15908)) {
                for (class_2338 contactedHalf : List.of(head, foot)) {
                    // Both halves are re-placed on every pass, because the previous pass may have
                    // removed them.
                    level.method_8652(foot, footState, 2);
                    level.method_8652(head, headState, 2);
                    class_2338 source = contactedHalf.method_10084();
                    class_3610 fluidState = fluid.method_15785();
                    // Source block set directly above the contacted half, then ticked once so the
                    // flow reaches the bed during this pass.
                    level.method_8652(source, fluidState.method_15759(), 2);
                    fluidState.method_15770(level, source);
                    helper.method_46226(
                            level.method_8320(foot).method_27852(strawBed) != enabled
                                    && level.method_8320(head).method_27852(strawBed) != enabled,
                            "Fluid did not respect the straw bed gate or clear both halves");
                    class_3414 sound = ModContent.STRAW_BED_BREAK_LEAVE_SOUND.get();
                    // With the gate on, the contacted half gets one break sound and the other half
                    // none. No sound may be counted under category field_15245 in either state.
                    helper.method_46226(sounds.countBlockBreaks(contactedHalf, sound) == (enabled ? 1 : 0)
                                    && sounds.countBlockBreaks(contactedHalf.equals(head) ? foot : head, sound) == 0L
                                    && sounds.count(sound, class_3419.field_15245) == 0L,
                            "Fluid should send one break sound at the hit half");
                    // Example: lava with the gate on expects 1 fizz event at the contacted half;
                    // water, or either fluid with the gate off, expects 0.
                    int expectedFizz = enabled && fluid == class_3612.field_15908 ? 1 : 0;
                    helper.method_46226(sounds.countLevelEvents(1_501, contactedHalf) == expectedFizz,
                            "The lava fizz should occur exactly once");
                    List<class_1542> drops = level.method_8390(
                            class_1542.class,
                            new class_238(head).method_1014(2.0),
                            item -> item.method_6983().method_31574(StrawBedContent.ITEM.get()));
                    helper.method_46226(drops.size() == (enabled ? 1 : 0),
                            "The initial loot disagrees with the hit half for " + fluid);
                    drops.forEach(class_1297::method_31472);
                    // Clears the source and the contacted half, and resets the capture so the next
                    // pass counts from zero.
                    level.method_8652(source, class_2246.field_10124.method_9564(), 2);
                    level.method_8652(contactedHalf, class_2246.field_10124.method_9564(), 2);
                    sounds.clear();
                }
            }

            // Same tags with WASHED_AWAY_BY_FLUIDS bound to an empty list; water above the head
            // must then leave both half states exactly as placed.
            Map<class_6862<class_2248>, List<class_6880<class_2248>>> overriddenTags = new HashMap<>(originalTags);
            overriddenTags.put(CushionBedRegistrar.WASHED_AWAY_BY_FLUIDS, List.of());
            blockRegistry.method_40257(overriddenTags);
            level.method_8652(foot, footState, 2);
            level.method_8652(head, headState, 2);
            class_3610 waterSource = class_3612.field_15910.method_15785();
            level.method_8652(head.method_10084(), waterSource.method_15759(), 2);
            waterSource.method_15770(level, head.method_10084());
            helper.method_46226(level.method_8320(head) == headState && level.method_8320(foot) == footState,
                    "The tag override did not protect the bed");
        } finally {
            // Restores the snapshot whether or not an assertion threw, so later tests see the
            // normal tags.
            blockRegistry.method_40257(originalTags);
        }
        helper.method_36036();
    }

    /**
     * Each half's state is written to NBT and read back through the level's block lookup, and must
     * equal the original. Neither half may have a block entity. The quiet DUMMY check runs after
     * this.
     */
    private static void strawPersists(final class_4516 helper) {
        class_2680 foot = StrawBedContent.BLOCK.get().method_9564()
                .method_11657(class_2244.field_11177, class_2350.field_11034)
                .method_11657(class_2244.field_9967, class_2742.field_12557);
        class_2680 head = foot.method_11657(class_2244.field_9967, class_2742.field_12560);
        helper.method_35984(PRIMARY.method_10074(), class_2246.field_10340);
        helper.method_35984(PRIMARY.method_10078().method_10074(), class_2246.field_10340);
        helper.method_35986(PRIMARY, foot);
        helper.method_35986(PRIMARY.method_10078(), head);
        class_2680 loadedFoot = class_2512.method_10681(
                helper.method_35943().method_45448(class_7924.field_41254),
                class_2512.method_10686(helper.method_35980(PRIMARY)));
        class_2680 loadedHead = class_2512.method_10681(
                helper.method_35943().method_45448(class_7924.field_41254),
                class_2512.method_10686(helper.method_35980(PRIMARY.method_10078())));
        if (!loadedFoot.equals(foot) || !loadedHead.equals(head)
                || helper.method_35943().method_8321(helper.method_36052(PRIMARY)) != null
                || helper.method_35943().method_8321(helper.method_36052(PRIMARY.method_10078())) != null) {
            helper.method_35995("Straw Bed halves did not survive state serialization without block entities");
            return;
        }
        strawDummyIsQuiet(helper);
        helper.method_36036();
    }

    /**
     * Captures messages from the chunk class logger while DUMMY block-entity data is fed into the
     * chunk. At the bed position the data must be consumed with no warning. At the stone below,
     * the same data must log something, which shows the capture really receives messages.
     */
    private static void strawDummyIsQuiet(final class_4516 helper) {
        List<String> warnings = new ArrayList<>();
        Logger chunkLog = (Logger) LogManager.getLogger(class_2818.class.getName());
        AbstractAppender assertionAppender = new AbstractAppender(
                "brecher_backport_straw_dummy", null, null, true, Property.EMPTY_ARRAY) {
            @Override
            public void append(final LogEvent event) {
                warnings.add(event.getMessage().getFormattedMessage());
            }
        };
        // The appender is started before it is attached, and in finally it is detached before it
        // is stopped.
        assertionAppender.start();
        chunkLog.addAppender(assertionAppender);
        try {
            class_2338 absolute = helper.method_36052(PRIMARY);
            class_2818 chunk = helper.method_35943().method_8500(absolute);
            chunk.method_12042(dummyAt(absolute));
            // Both the block-entity lookup and the pending data at the bed position must be null
            // after adding the data.
            helper.method_46226(chunk.method_8321(absolute) == null
                            && chunk.method_12024(absolute) == null,
                    "Straw Bed DUMMY was not consumed");
            helper.method_46226(warnings.isEmpty(), "Straw Bed DUMMY still warned: " + warnings);
            class_2338 control = helper.method_36052(PRIMARY.method_10074());
            // Control at the stone below PRIMARY: the lookup after adding the data must log a
            // warning, or the empty-warnings check above proves nothing.
            chunk.method_12042(dummyAt(control));
            chunk.method_8321(control);
            helper.method_46226(!warnings.isEmpty(),
                    "Log capture saw no vanilla warning for the stone control");
        } finally {
            chunkLog.removeAppender(assertionAppender);
            assertionAppender.stop();
        }
    }

    /**
     * Minimal block-entity compound with only the id and the x, y and z of the given position.
     */
    private static class_2487 dummyAt(final class_2338 pos) {
        class_2487 nbt = new class_2487();
        nbt.method_10582("id", "DUMMY");
        nbt.method_10569("x", pos.method_10263());
        nbt.method_10569("y", pos.method_10264());
        nbt.method_10569("z", pos.method_10260());
        return nbt;
    }

    /**
     * Creates a cushion through the registered entity type without spawning it; callers position
     * and spawn it themselves. A null or different result throws, with the created value in the
     * message.
     */
    private static Cushion createCushion(final class_4516 helper) {
        class_1297 entity = CushionContent.ENTITY_TYPE.get().method_5883(helper.method_35943());
        if (entity instanceof Cushion cushion) {
            return cushion;
        }
        throw new IllegalStateException("registered Cushion entity type created " + entity);
    }
}
