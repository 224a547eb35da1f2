/*
 * Runs one scheduled game test covering the ice-ball projectile: item and registration facts,
 * owner and hit guards, damage against speed, block impact, save and load migration, spawn-packet
 * contents, dispenser and hand throws, flight drag and PvP gating. Every expectation branches on
 * whether the "ice_ball" feature is enabled, so a disabled feature must leave health, blocks,
 * positions and stacks untouched. matrix runs synchronous checks and calls verifyOwnerGraph and
 * verifyHitGuards. It then schedules two delayed blocks, the first calling verifyS7Flight and
 * spawning a victim player that the second hits under both PvP settings.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_ball;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1452;
import net.minecraft.class_1510;
import net.minecraft.class_1528;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1893;
import net.minecraft.class_1928;
import net.minecraft.class_1934;
import net.minecraft.class_2246;
import net.minecraft.class_2315;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2522;
import net.minecraft.class_2601;
import net.minecraft.class_2604;
import net.minecraft.class_2741;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3231;
import net.minecraft.class_3419;
import net.minecraft.class_3483;
import net.minecraft.class_3966;
import net.minecraft.class_4516;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.feature.tweaks.simulation.SimulationGameRules;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.gametest.GameTestSoundCapture;

/**
 * Holds only static members; the private constructor below prevents instances.
 */
public final class IceBallGameTestLogic {
    /**
     * Test name passed into the single descriptor.
     */
    public static final String MATRIX = "ice_ball_throw_hit_dispenser_and_persistence";
    /**
     * Data with no brecher_backport compound, carrying legacy LeftOwner and HasBeenShot keys and a
     * custom-data item component; loading then saving it must add schema 1 and keep the owner,
     * whose four ints 1,2,3,4 form the UUID checked in matrix.
     */
    public static final String SCHEMA_ZERO_FIXTURE = """
{id:"brecher_backport:ice_ball",Owner:[I;1,2,3,4],LeftOwner:1b,HasBeenShot:1b,Motion:[1.5d,0.25d,-0.5d],Item:{id:"brecher_backport:ice_ball",count:1,components:{"minecraft:custom_data":{probe:"ice_ball"}}}}
""";
    /**
     * Data stamped with schema 27 plus unknown keys; after a load and save, the id, Owner, Motion,
     * Item and the whole brecher_backport compound must come back exactly as read.
     */
    public static final String FUTURE_FIXTURE = """
{id:"brecher_backport:ice_ball",Owner:[I;1,2,3,4],Motion:[1.5d,0.25d,-0.5d],Item:{id:"brecher_backport:ice_ball",count:1},brecher_backport:{schema:27,unknown_timer:42,unknown_nested:{keep:"yes"}}}""";

    private IceBallGameTestLogic() {
    }

    /**
     * Wraps matrix as the only test, under the ACTIVE_MECHANICS gate policy; the remaining
     * arguments are passed as they stand.
     */
    public static List<GameTestDescriptor> descriptors() {
        return List.of(new GameTestDescriptor(
                "ice_ball", MATRIX, GatePolicy.ACTIVE_MECHANICS, 120,
                true, true, IceBallGameTestLogic::matrix));
    }

    private static void matrix(class_4516 helper) {
        // Read once; every later expectation is phrased as a function of this flag, so the same
        // test is valid whether the feature is on or off.
        boolean enabled = CommonInit.features().isEnabled("ice_ball");
        class_3218 level = helper.method_35943();
        class_1792 item = IceBallContent.ITEM.get();

        // The stack limit, the impact tag and the registry id are asserted unconditionally,
        // because they must hold even when the feature is disabled.
        helper.method_46226(item.method_7882() == 16, "Ice ball stack limit");
        helper.method_46226(IceBallContent.entityType().method_20210(class_3483.field_22415),
                "Impact tag must survive disable");
        helper.method_46226(class_7923.field_41177.method_10221(IceBallContent.entityType())
                .equals(Constants.id("ice_ball")), "Entity registration");
        // Source stack for nearly every ball in this test; the probe custom data lets the
        // persistence checks prove that components travel with the projectile's single-item copy.
        class_1799 stack = new class_1799(item, 16);
        var custom = new class_2487();
        custom.method_10582("probe", "ice_ball");
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(custom));

        class_1657 owner = helper.method_36021(class_1934.field_9215);
        owner.method_33574(helper.method_35978(new class_243(2.0D, 4.0D, 2.0D)));
        verifyOwnerGraph(helper, stack, enabled);
        verifyHitGuards(helper, stack, enabled);

        // Each speed is paired with an expected damage; the table fits 1.3 times the speed rounded
        // up, e.g. 1.5 gives 1.95, shown as 2, and 100 gives 130.
        for (double speed : new double[]{0.0D, 1.5D, 2.2D, 3.0D, 100.0D, 1000.0D}) {
            // Exact double comparisons work here only because speed is taken from the same
            // literals as the array above.
            int expectedDamage = speed == 0.0D ? 0 : speed == 1.5D ? 2
                    : speed == 2.2D ? 3 : speed == 3.0D ? 4 : speed == 100.0D ? 130 : 1300;
            // Both target kinds expect the same damage, so neither may get special treatment for
            // this projectile.
            for (boolean blaze : new boolean[]{false, true}) {
                class_1314 target = blaze
                        ? (class_1314) class_1299.field_6099.method_5883(level)
                        : (class_1314) class_1299.field_6093.method_5883(level);
                target.method_33574(helper.method_35978(new class_243(6.0D, 4.0D, 6.0D)));
                target.method_5875(true);
                IceBall ball = new IceBall(level, owner, stack);
                ball.method_18800(speed, 0.0D, 0.0D);
                float health = target.method_6032();
                ball.method_7488(new class_3966(target));
                // Health is clamped at zero, so at speed 1000 the 1300 damage simply kills the
                // target; when disabled health must not change.
                helper.method_46226(target.method_6032() == Math.max(0.0F, health
                                - (enabled ? expectedDamage : 0)),
                        "Entity damage differs: " + speed + "/blaze=" + blaze);
                // The ball is removed after a hit only when the feature is enabled.
                helper.method_46226(ball.method_31481() == enabled, "Hit discard gate");
                // Knockback is checked only for a moving, enabled ball, because speed 0 deals 0
                // damage and so gives no damaging hit.
                if (enabled && speed > 0.0D) {
                    helper.method_46226(target.method_18798().method_37268() > 0.0D,
                            "Ordinary damaging-hit knockback missing");
                }
                // Both entities are discarded each pass so the next speed starts against a fresh
                // target.
                ball.method_31472();
                target.method_31472();
            }
        }

        // The ball starts half a block before the block at x 5 and moves 1.5 on x for one tick, so
        // an enabled ball must stop at the face x 5.0 and bump the block's integer property above
        // zero, while a disabled ball must not move at all.
        class_2338 block = new class_2338(5, 4, 5);
        helper.method_35984(block, class_2246.field_22422);
        IceBall impact = new IceBall(level, owner, stack);
        impact.method_33574(helper.method_35978(new class_243(4.5D, 4.5D, 5.5D)));
        impact.method_18800(1.5D, 0.0D, 0.0D);
        impact.method_5773();
        helper.method_46226((helper.method_35980(block).method_11654(class_2741.field_12511) > 0)
                == enabled, "Target block callback gate");
        helper.method_46226(impact.method_19538().method_1022(enabled
                        ? helper.method_35978(new class_243(5.0D, 4.49D, 5.5D))
                        : helper.method_35978(new class_243(4.5D, 4.5D, 5.5D))) < 1.0E-8D,
                "Block impact must stop at S7 contact position");
        impact.method_31472();

        // Velocity components with extra decimals let the exact-restore check and the later packet
        // quantization check both show differences.
        IceBall original = new IceBall(level, owner, stack);
        original.method_18800(1.50019D, 0.25019D, -0.50019D);
        var saved = new class_2487();
        original.method_5647(saved);
        // Saving must stamp the mod's compound with schema 1.
        helper.method_46226(VersionedTag.schemaOf(saved, "brecher_backport") == 1,
                "Entity extension schema");
        IceBall restored = new IceBall(IceBallContent.entityType(), level);
        restored.method_5651(saved);
        // The restored projectile must carry exactly one item equal in item and components to the
        // 16-count source stack.
        helper.method_46226(restored.method_7495().method_7947() == 1 && class_1799.method_31577(
                        restored.method_7495(), stack), "Saved projectile item");
        helper.method_46226(saved.method_25926("Owner")
                        .equals(owner.method_5667()) && restored.method_18798()
                        .equals(original.method_18798()), "Saved owner/motion");
        var roundTrip = new class_2487();
        // A copy with the mod's compound removed stands for old data; loading and re-saving it
        // must write schema 1 again.
        class_2487 unstamped = saved.method_10553();
        unstamped.method_10551("brecher_backport");
        restored.method_5651(unstamped);
        restored.method_5647(roundTrip);
        helper.method_46226(VersionedTag.schemaOf(roundTrip, "brecher_backport") == 1,
                "Unstamped entity migration");
        // Parsing the fixtures can throw CommandSyntaxException; a failure means the fixture text
        // itself is broken, so it is rethrown unchecked.
        try {
            var future = class_2522.method_10718(FUTURE_FIXTURE);
            IceBall futureBall = new IceBall(IceBallContent.entityType(), level);
            futureBall.method_5651(future);
            var futureSaved = new class_2487();
            // The boolean result of this save call must be true, so the entity still saves data it
            // loaded from a newer schema.
            helper.method_46226(futureBall.method_5662(futureSaved),
                    "Frozen future fixture must save");
            // Each carrier is compared as a whole tag, so dropping even one unknown nested key
            // fails.
            for (String carrier : List.of("id", "Owner", "Motion", "Item", "brecher_backport")) {
                helper.method_46226(future.method_10580(carrier).equals(futureSaved.method_10580(carrier)),
                        "Frozen future fixture must preserve entire carrier: " + carrier);
            }
            helper.method_46226(futureBall.method_7495().method_31574(item) && futureBall.method_7495().method_7947() == 1
                    && futureBall.method_18798().equals(new class_243(1.5D, 0.25D, -0.5D)),
                    "Frozen future fixture native item/motion");
            futureBall.method_31472();
            // The restored entity and roundTrip are reused here; loading the schema-zero fixture
            // replaces its state before saving again.
            restored.method_5651(class_2522.method_10718(SCHEMA_ZERO_FIXTURE));
            restored.method_5647(roundTrip);
            helper.method_46226(restored.method_7495().method_31574(item)
                            && restored.method_7495().method_57826(class_9334.field_49628),
                    "Frozen fixture item/components");
            // The owner int array 1,2,3,4 packs into a UUID as high bits 1<<32|2 and low bits
            // 3<<32|4.
            helper.method_46226(roundTrip.method_25926("Owner")
                            .equals(new UUID(1L << 32 | 2L,
                                    3L << 32 | 4L))
                            && VersionedTag.schemaOf(roundTrip, "brecher_backport") == 1,
                    "Frozen fixture owner/schema");
        } catch (CommandSyntaxException exception) {
            throw new IllegalStateException("Ice-ball fixture is invalid", exception);
        }
        // The entity's metadata must hold at least one entry once the item components reach it.
        helper.method_46226(!original.method_5841().method_46357().isEmpty(),
                "Item components must reach entity metadata");
        // The tracker exists only so the entity can build its spawn packet; its consumer ignores
        // everything sent to it.
        var tracker = new class_3231(level, original, 10, true,
                unused -> {
                });
        class_2604 packet = (class_2604) original.method_18002(tracker);
        helper.method_46226(packet.method_11169() == IceBallContent.entityType()
                        && packet.method_11166() == owner.method_5628(),
                "Native spawn packet entity type/owner");
        helper.method_46226(packet.method_11167() == original.method_5628()
                        && packet.method_11164().equals(original.method_5667()),
                "Native spawn packet identity");
        // The expected values equal each component times 8000, truncated toward zero and divided
        // back: 1.50019 gives 12001.52, truncated to 12001, so 1.500125; -0.50019 gives -4001, so
        // -0.500125.
        helper.method_46226(packet.method_11170() == 1.500125D
                        && packet.method_11172() == 0.250125D && packet.method_11173() == -0.500125D,
                "Native spawn packet quantized velocity");
        original.method_31472();
        restored.method_31472();

        // The dispenser is set to face one direction and loaded with a copy of a two-item
        // enchanted stack; the block placed above it is expected to make it fire before the first
        // scheduled check.
        class_2338 dispenser = new class_2338(2, 4, 7);
        helper.method_35986(dispenser, class_2246.field_10200.method_9564()
                .method_11657(class_2315.field_10918, class_2350.field_11034));
        var be = (class_2601) level
                .method_8321(helper.method_36052(dispenser));
        class_1799 enchanted = new class_1799(item, 2);
        enchanted.method_7978(level.method_30349().method_46762(
                        class_7924.field_41265)
                .method_46747(class_1893.field_9126), 1);
        // A copy goes into the slot so the enchanted stack stays intact as the template for the
        // hand throws below.
        be.method_5447(0, enchanted.method_7972());
        helper.method_35984(dispenser.method_10084(), class_2246.field_10002);

        // A one-element array lets the two scheduled lambdas share the victim created in the first
        // and used in the second.
        class_3222[] victim = new class_3222[1];
        // The first block runs after waiting 6 ticks, the second after 65 more, and then the test
        // completes.
        helper.method_36041().method_36076(6).method_36085(() -> {
            helper.method_46226(be.method_5438(0).method_7947() == (enabled ? 1 : 2),
                    "Registered dispenser consumption gate");
            // Dispensed balls are found as those with no owner within 12 blocks of the dispenser.
            List<IceBall> dispensed = level.method_8390(IceBall.class,
                    new class_238(helper.method_36052(dispenser)).method_1014(12.0D),
                    candidate -> candidate.method_24921() == null);
            helper.method_46226(dispensed.size() == (enabled ? 1 : 0),
                    "Registered dispenser spawn gate");
            // The enchantment on the dispensed item must show on the spawned ball through this
            // flag.
            if (enabled) {
                helper.method_46226(dispensed.getFirst().method_5809(),
                        "Dispenser spawn enchantment effect");
            }

            // Two player modes are tried; only the first, when enabled, consumes an item and
            // leaves one of the two.
            for (class_1934 mode : List.of(class_1934.field_9215, class_1934.field_9220)) {
                class_1657 player = helper.method_36021(mode);
                // The mode's abilities are applied to the player before the throw, so consumption
                // follows that mode.
                mode.method_8382(player.method_31549());
                player.method_33574(helper.method_35978(new class_243(2.0D, 4.0D, 2.0D)));
                player.method_6122(class_1268.field_5808, enchanted.method_7972());
                item.method_7836(level, player, class_1268.field_5808);
                helper.method_46226(player.method_6047().method_7947() == (enabled
                        && mode == class_1934.field_9215 ? 1 : 2), "Hand consumption gate");
                // Balls are matched by owner so the dispenser ball and balls from the other mode
                // are not counted.
                List<IceBall> thrown = level.method_8390(IceBall.class,
                        player.method_5829().method_1014(4.0D), candidate -> candidate.method_24921() == player);
                helper.method_46226(thrown.size() == (enabled ? 1 : 0), "Hand spawn gate");
                if (enabled) {
                    helper.method_46226(thrown.getFirst().method_5809()
                            && thrown.getFirst().method_7495().method_7947() == 1,
                            "Hand spawn enchantment/item copy");
                }
            }
            verifyS7Flight(helper, owner, stack, enabled);

            // Water along the wet ball's path.
            for (int x = 7; x <= 11; x++) {
                for (int z = 2; z <= 4; z++) {
                    helper.method_35984(new class_2338(x, 4, z), class_2246.field_10382);
                }
            }
            // The wet ball starts inside the water placed just above, at x 8.5.
            IceBall wet = new IceBall(level, owner, stack);
            wet.method_5875(true);
            wet.method_33574(helper.method_35978(new class_243(8.5D, 4.25D, 3.5D)));
            wet.method_18800(1.0D, 0.0D, 0.0D);
            wet.method_5773();
            // Although the ball starts in water, the first tick must still apply the air factor,
            // 0.99 as a float widened to 0.9900000095367432; when disabled velocity stays 1.0.
            helper.method_46226(Math.abs(wet.method_18798().field_1352
                            - (enabled ? 0.9900000095367432D : 1.0D)) < 1.0E-8D, "First-tick air drag/gate");
            // Velocity is reset to 1.0 so the second tick isolates the water factor, the float
            // 0.8.
            wet.method_18800(1.0D, 0.0D, 0.0D);
            class_243 wetBefore = wet.method_19538();
            wet.method_5773();
            helper.method_46226(Math.abs(wet.method_18798().field_1352
                            - (enabled ? 0.800000011920929D : 1.0D)) < 1.0E-8D, "Water drag/gate");
            // The ball must move by the already reduced 0.8, so the drag is applied before the
            // move.
            helper.method_46226(wet.method_19538().method_1022(enabled
                            ? wetBefore.method_1031(0.800000011920929D, 0.0D, 0.0D) : wetBefore) < 1.0E-8D,
                    "Water drag precedes movement");
            wet.method_31472();

            // The victim is created here so that by the second block, 65 ticks later, it has aged
            // past 60 ticks.
            victim[0] = helper.method_51891();
            victim[0].method_33574(helper.method_35978(new class_243(4.5D, 6.0D, 1.5D)));
            victim[0].method_5875(true);
            victim[0].method_31549().field_7480 = false;
        }).method_36076(65).method_36085(() -> {
            MinecraftServer server = level.method_8503();
            // PvP is toggled through the simulated game rule when that feature is enabled,
            // otherwise through the server setting directly.
            class_1928.class_4310 rule = level.method_8450().method_20746(
                    SimulationGameRules.key("pvp"));
            boolean ruleActive = CommonInit.features().isEnabled("gamerules_1_21_9");
            // The original PvP value is captured so the finally block can restore it whatever the
            // assertions do.
            boolean pvp = server.method_3852();
            try {
                helper.method_46226(victim[0].field_6012 > 60,
                        "Victim must have ticked out its spawn protection, ticks="
                                + victim[0].field_6012);
                for (boolean allowed : new boolean[]{false, true}) {
                    if (ruleActive) {
                        rule.method_20758(allowed, server);
                    } else {
                        server.method_3815(allowed);
                    }
                    // Health and this counter are reset before each hit so both passes start from
                    // 20 health in the same state.
                    victim[0].method_6033(20.0F);
                    victim[0].field_6008 = 0;
                    IceBall hit = new IceBall(level, owner, stack);
                    hit.method_18800(1.5D, 0.0D, 0.0D);
                    hit.method_7488(new class_3966(victim[0]));
                    // A 1.5-speed hit deals 2 damage per the speed table, leaving 18, only when
                    // the feature is on and PvP is allowed.
                    helper.method_46226(victim[0].method_6032() == (enabled && allowed ? 18.0F : 20.0F),
                            "PvP/feature gate: allowed=" + allowed + " health=" + victim[0].method_6032());
                    hit.method_31472();
                }
            } finally {
                // Restoring PvP and removing the victim from the server's player list before
                // discarding keeps later tests from seeing either change.
                if (ruleActive) {
                    rule.method_20758(pvp, server);
                } else {
                    server.method_3815(pvp);
                }
                server.method_3760().method_14611(victim[0]);
                victim[0].method_31472();
            }
        }).method_36075();
    }

    // Expected displacement (x, y) and velocity (x, y) after each free-flight tick.
    private static final double[][] S7_AIR_STEPS = {
            {1.4850000143051147D, -0.029700000286102295D,
                    1.4850000143051147D, -0.029700000286102295D},
            {2.955150042629242D, -0.08880300113868714D,
                    1.4701500283241273D, -0.059103000852584846D},
            {4.410598584690572D, -0.17701497283249856D,
                    1.4554485420613292D, -0.08821197169381144D},
            {5.851492655211526D, -0.2940448259367291D,
                    1.440894070520955D, -0.11702985310423053D},
            {7.277977798768708D, -0.43960438191210327D,
                    1.4264851435571821D, -0.14555955597537418D},
            {8.69019810449434D, -0.6134083440019901D,
                    1.4122203057256328D, -0.17380396208988683D}};

    /**
     * Checks that the projectile respects the immunity phase of a mob at half its maximum health,
     * and that a blocked or silenced hit deals nothing, triggers no thorns and plays no break
     * sound, while a normal hit does all three; it also checks which sound category a player throw
     * uses.
     */
    private static void verifyHitGuards(class_4516 helper, class_1799 stack,
            boolean enabled) {
        class_3218 level = helper.method_35943();
        class_243 center = helper.method_35978(new class_243(3.0D, 4.0D, 3.0D));
        for (boolean powered : List.of(false, true)) {
            class_1528 wither = class_1299.field_6119.method_5883(level);
            wither.method_33574(center);
            // Half of maximum health puts the mob in its powered phase, in which the ball must do
            // no damage.
            wither.method_6033(powered ? wither.method_6063() / 2.0F : wither.method_6063());
            float before = wither.method_6032();
            IceBall ball = new IceBall(level, center.field_1352, center.field_1351, center.field_1350 + 2.0D, stack);
            ball.method_18800(0.0D, 0.0D, -1.5D);
            ball.method_7488(new class_3966(wither));
            helper.method_46226((wither.method_6032() < before) == (enabled && !powered),
                    "Wither damage did not match projectile immunity in phase " + powered);
            ball.method_31472();
            wither.method_31472();
        }

        // Sounds are captured for the whole method and cleared after each shield case so counts
        // stay per case.
        try (var sounds = new GameTestSoundCapture(helper, center)) {
            for (boolean shield : List.of(true, false)) {
                class_1657 defender = helper.method_36021(class_1934.field_9215);
                defender.method_33574(center);
                class_1799 armor = new class_1799(class_1802.field_8058);
                armor.method_7978(level.method_30349().method_46762(class_7924.field_41265)
                        .method_46747(class_1893.field_9097), 10);
                // Armor with a level-10 enchantment on the defender lets the owner's health show
                // whether thorns fired.
                defender.method_5673(class_1304.field_6174, armor);
                if (shield) {
                    defender.method_6122(class_1268.field_5810,
                            new class_1799(class_1802.field_8255));
                    // The defender starts using the off-hand item and ticks six times so the block
                    // becomes active before the hit.
                    defender.method_6019(class_1268.field_5810);
                    for (int tick = 0; tick < 6; tick++) {
                        defender.method_5773();
                    }
                }
                // The defender's facing is fixed so the owner three blocks away on +z sits in
                // front of the shield.
                defender.method_5847(0.0F);
                class_1452 owner = class_1299.field_6093.method_5883(level);
                owner.method_33574(defender.method_19538().method_1031(0.0D, 0.0D, 3.0D));
                IceBall ball = new IceBall(level, owner, stack);
                ball.method_18800(0.0D, 0.0D, -1.5D);
                // The shielded case also sets this flag, which the messages call silent, so both
                // guards are tested together.
                ball.method_5803(shield);
                if (shield) {
                    // A damage source built from the ball and its owner must be one the defender
                    // can block.
                    helper.method_46226(defender.method_6061(level.method_48963().method_48811(ball, owner)),
                            "The shield was not active and facing the projectile");
                }

                float defenderHealth = defender.method_6032();
                float ownerHealth = owner.method_6032();
                ball.method_7488(new class_3966(defender));
                helper.method_46226((defender.method_6032() < defenderHealth)
                        == (enabled && !shield), "A shielded or disabled projectile changed defender health");
                helper.method_46226((owner.method_6032() < ownerHealth)
                        == (enabled && !shield), "Thorns must trigger only on a successful damaging hit");
                // The break sound must play exactly once, in the category the messages call
                // Neutral, and only for an enabled, unshielded hit.
                helper.method_46226(sounds.count(IceBallContent.BREAK_SOUND, class_3419.field_15254)
                                == (enabled && !shield ? 1 : 0),
                        "Ice Ball impact silence or routing changed");
                // Even a blocked or silent hit must finish and remove the ball when enabled.
                helper.method_46226(ball.method_31481() == enabled, "A silent or blocked Ice Ball did not finish its hit");
                sounds.clear();
                ball.method_31472();
                owner.method_31472();
                defender.method_31472();
            }

            class_1657 player = helper.method_36021(class_1934.field_9215);
            player.method_33574(center);
            // One item is given so a single throw happens.
            player.method_6122(class_1268.field_5808, stack.method_46651(1));
            IceBallContent.ITEM.get().method_7836(level, player, class_1268.field_5808);
            // The throw sound must play once in the category the message calls Players and never
            // in the Neutral one.
            helper.method_46226(sounds.count(IceBallContent.THROW_SOUND, class_3419.field_15248)
                            == (enabled ? 1 : 0), "Player throw did not use Players volume");
            helper.method_46226(sounds.count(IceBallContent.THROW_SOUND, class_3419.field_15254) == 0L,
                    "Player throw also used the Neutral category");
            // Removes the balls thrown from the center so they cannot affect later checks.
            level.method_18467(IceBall.class,
                    new class_238(center, center).method_1014(3.0D)).forEach(class_1297::method_31472);
            player.method_31472();
        }
    }

    /**
     * Checks that a ball never hits a part of its owner's multipart body and that departure from
     * the owner is recorded only after the two separate, even when the owner is an entity that
     * cannot be picked.
     */
    private static void verifyOwnerGraph(class_4516 helper, class_1799 stack,
            boolean enabled) {
        class_3218 level = helper.method_35943();
        class_1510 dragon = class_1299.field_6116.method_5883(level);
        IceBall ball = new IceBall(level, dragon, stack);
        helper.method_46226(!ball.method_26958(dragon.field_7017),
                "Ice Ball can hit its owner's own dragon part");

        class_1542 droppedItem = class_1299.field_6052.method_5883(level);
        class_243 position = helper.method_35978(new class_243(2.0D, 6.0D, 2.0D));
        droppedItem.method_33574(position);
        helper.method_46226(!droppedItem.method_5863(),
                "Departure fixture needs an unpickable owner");
        // The dropped item becomes the owner and sits at the ball's position, so the first tick
        // sees them overlapping.
        ball.method_7432(droppedItem);
        ball.method_5875(true);
        ball.method_33574(position);
        ball.method_5773();
        var saved = new class_2487();
        ball.method_5652(saved);
        // While overlapping, the saved LeftOwner key must be false.
        helper.method_46226(!saved.method_10577("LeftOwner"),
                "Unpickable owner was ignored during overlap");

        // Moving the owner 4 blocks away separates them, so the next tick must record departure
        // when enabled.
        droppedItem.method_33574(position.method_1031(4.0D, 0.0D, 0.0D));
        ball.method_5773();
        // saved is reused; the second write replaces the LeftOwner key read below.
        ball.method_5652(saved);
        helper.method_46226(saved.method_10577("LeftOwner") == enabled,
                "Departure was not recorded after separation");
        ball.method_31472();
        droppedItem.method_31472();
        dragon.method_31472();
    }

    /**
     * Checks free flight against the S7_AIR_STEPS table and then a hit on a target placed along
     * the same path; the table fits subtracting 0.03 from vertical velocity, multiplying both
     * components by 0.99 and then moving by the new velocity, e.g. 1.5 times 0.99 is 1.485 on the
     * first tick.
     */
    private static void verifyS7Flight(class_4516 helper, class_1309 owner,
            class_1799 stack, boolean enabled) {
        class_3218 level = helper.method_35943();
        class_243 start = helper.method_35978(new class_243(2.5D, 10.0D, 2.5D));
        // The corridor from x 2 to 11 at heights 9 and 10 is reset to one block state so the
        // flight path is the same every run.
        for (int x = 2; x <= 11; x++) {
            for (int y = 9; y <= 10; y++) {
                helper.method_35984(new class_2338(x, y, 2), class_2246.field_10124);
            }
        }
        IceBall free = new IceBall(level, owner, stack);
        free.method_33574(start);
        free.method_18800(1.5D, 0.0D, 0.0D);
        for (int i = 0; i < S7_AIR_STEPS.length; i++) {
            // The age counter is set to the tick number before each tick, as the table's
            // expectations assume.
            free.field_6012 = i + 1;
            free.method_5773();
            var step = S7_AIR_STEPS[i];
            // A disabled ball must stay at its start with velocity 1.5, 0, 0.
            helper.method_46226(free.method_19538().method_1022(enabled
                            ? start.method_1031(step[0], step[1], 0.0D) : start) < 1.0E-8D,
                    "S7 displacement/disabled gate, tick " + (i + 1) + ": moved "
                            + free.method_19538().method_1020(start) + " velocity "
                            + free.method_18798() + " removed " + free.method_31481());
            helper.method_46226(free.method_18798().method_1022(enabled
                            ? new class_243(step[2], step[3], 0.0D) : new class_243(1.5D, 0.0D, 0.0D)) < 1.0E-8D,
                    "S7 velocity/disabled gate, tick " + (i + 1));
        }
        free.method_31472();

        class_1452 target = class_1299.field_6093.method_5883(level);
        target.method_33574(helper.method_35978(new class_243(11.0D, 9.0D, 2.5D)));
        // The target is added to the level, unlike the earlier targets, so the ball's movement can
        // find it.
        target.method_5977(true);
        target.method_5875(true);
        level.method_8649(target);
        float health = target.method_6032();
        IceBall collision = new IceBall(level, owner, stack);
        collision.method_33574(start);
        collision.method_18800(1.5D, 0.0D, 0.0D);
        try {
            for (int tick = 1; tick <= 6; tick++) {
                collision.field_6012 = tick;
                collision.method_5773();
                // The ball must be removed on tick 6 and no earlier, because the target stands
                // between the 7.278 reached after tick 5 and the 8.690 after tick 6.
                helper.method_46226(collision.method_31481() == (enabled && tick == 6),
                        "S7 contact must occur on tick 6");
                // The speed near 1.41 on tick 6 still rounds to 2 damage per the speed table.
                helper.method_46226(target.method_6032() == health
                                - (enabled && tick == 6 ? 2.0F : 0.0F),
                        "Horizontal speed-1.5 launch must deal 2 damage on tick 6");
            }
            // The contact point, 7.85 along x from the start, lies inside the sixth tick's move,
            // so the ball stops partway rather than at a tick end.
            class_243 contact = helper.method_35978(new class_243(10.350000008940697D, 9.489996030907184D, 2.5D));
            helper.method_46226(collision.method_19538().method_1022(enabled ? contact : start) < 1.0E-8D,
                    "S7 entity contact position");
        } finally {
            collision.method_31472();
            target.method_31472();
        }
    }
}
