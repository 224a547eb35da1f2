/*
 * Runs three checks inside a started Fabric server, one for each of the drop's features. Each
 * JUnit test hands the host the name of a static method, which then runs inside it. The checks
 * cover registry ids, the Creaking Heart's rooting, time and protector rules, and the moss, resin
 * and sign pieces. Each scenario builds its blocks at its own far-off coordinates, so the
 * placements do not touch one another.
 */
package net.galvalor.brecher_backport.feature.garden_awakens;

import static net.galvalor.brecher_backport.HostTestSupport.bindBlockTags;
import static net.galvalor.brecher_backport.HostTestSupport.runSpec;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import host.fabric.FabricServerHost;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.feature.garden_awakens.block.PaleOakHangingSignBlockEntity;
import net.galvalor.brecher_backport.feature.garden_awakens.creaking.CreakingContent;
import net.galvalor.brecher_backport.feature.garden_awakens.creaking.CreakingHeartBlock;
import net.galvalor.brecher_backport.feature.garden_awakens.creaking.CreakingHeartBlockEntity;
import net.galvalor.brecher_backport.feature.garden_awakens.creaking.CreakingHeartState;
import net.galvalor.brecher_backport.feature.garden_awakens.creaking.entity.Creaking;
import net.galvalor.brecher_backport.feature.garden_awakens.flora.GardenFloraRegistrar;
import net.galvalor.brecher_backport.feature.garden_awakens.pale_garden.worldgen.tree.PaleMossTreeDecorator;
import net.galvalor.brecher_backport.feature.garden_awakens.pale_garden.worldgen.tree.PaleOakTreesContent;
import net.galvalor.brecher_backport.feature.garden_awakens.pale_moss.PaleHangingMossBlock;
import net.galvalor.brecher_backport.feature.garden_awakens.pale_moss.PaleMossCarpetBlock;
import net.galvalor.brecher_backport.registry.ModContent;
import net.minecraft.class_1268;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4516;
import net.minecraft.class_4517;
import net.minecraft.class_4662;
import net.minecraft.class_4778;
import net.minecraft.class_5819;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/**
 * Garden Awakens on the Fabric start: the drop's new blocks, block entities and decorator are
 * registered under brecher_backport ids, the Creaking Heart walks its states and keeps its
 * protector, and the moss, resin and sign pieces follow their game-test specs.
 */
class GardenAwakensDropTest {
    /**
     * Resource root passed to every host call and every server start, so all three checks load the
     * same Fabric resources.
     */
    private static final Path RESOURCES = Path.of("src/fabric/resources");

    @Test
    void registrarsRegisterTheDropsContentUnderModIds() throws Exception {
        // The target is named by string with an empty parameter-type array, so renaming
        // registration without changing this string breaks the test only at run time.
        FabricServerHost.callInside(RESOURCES, false, GardenAwakensDropTest.class, "registration", new Class<?>[0]);
    }

    @Test
    void creakingHeartWalksItsStatesAndKeepsItsProtector() throws Exception {
        FabricServerHost.callInside(RESOURCES, false, GardenAwakensDropTest.class, "creakingHeart", new Class<?>[0]);
    }

    @Test
    void mossResinAndSignFollowTheirSpecs() throws Exception {
        FabricServerHost.callInside(RESOURCES, false, GardenAwakensDropTest.class, "mossResinAndSign", new Class<?>[0]);
    }

    /**
     * Each registry assertion uses either assertSame on the entry found by id or assertEquals on
     * the id found for the object, so a wrong or missing registration fails here.
     */
    static void registration() throws Exception {
        FabricServerHost.startServer(RESOURCES, false);
        assertSame(CreakingContent.HEART_BLOCK.get(), class_7923.field_41175.method_10223(Constants.id("creaking_heart")));
        assertInstanceOf(CreakingHeartBlock.class, CreakingContent.HEART_BLOCK.get());
        assertSame(CreakingContent.HEART_BLOCK_ENTITY.get(),
                class_7923.field_41181.method_10223(Constants.id("creaking_heart")));
        assertSame(ModContent.PALE_OAK_HANGING_SIGN_BE.get(),
                class_7923.field_41181.method_10223(Constants.id("pale_oak_hanging_sign")));
        assertEquals(Constants.id("resin_clump"), class_7923.field_41175.method_10221(ModContent.RESIN_CLUMP.get()));
        assertEquals(Constants.id("pale_moss_carpet"), class_7923.field_41175.method_10221(ModContent.PALE_MOSS_CARPET.get()));
        // The decorator is looked up in a different registry from the blocks, yet it must still
        // carry the mod's namespace.
        assertEquals(Constants.id("pale_moss"), class_7923.field_41153.method_10221(PaleOakTreesContent.PALE_MOSS_DECORATOR.get()));
    }

    static void creakingHeart() throws Exception {
        MinecraftServer server = FabricServerHost.startServer(RESOURCES, false);
        class_3218 world = server.method_30002();
        // The heart's rule reads the pale oak log tag, which data packs bind in the game.
        bindBlockTags(Map.of(GardenFloraRegistrar.PALE_OAK_LOGS, List.of(ModContent.PALE_OAK_LOG.get())));
        // Runs the active-state spec in slot 0 after the tag binding, because the spec's rule
        // depends on the tag.
        runSpec(world, "creaking_heart_state_active", 0);

        // The heart stays at this position throughout; the logs go at the positions directly above
        // and below it.
        class_2338 heart = new class_2338(600, 70, 600);
        // The logs take the same axis as the heart's default state, because a mismatched axis
        // leaves the heart uprooted.
        class_2680 log = ModContent.PALE_OAK_LOG.get().method_9564().method_11657(CreakingHeartBlock.AXIS, class_2350.class_2351.field_11052);
        class_2680 initial = CreakingContent.HEART_BLOCK.get().method_9564();
        // World time 1000 is the daytime reference; 13000 counts as night and 23500 as past the
        // night's end, per the asserts below.
        world.method_29199(1000L);
        assertEquals(CreakingHeartState.UPROOTED, state(initial, world, heart, false), "no logs, no protector");
        assertEquals(CreakingHeartState.DORMANT, state(initial, world, heart, true), "a protector alone keeps it rooted");
        // With only the upper log, the next assert still expects UPROOTED, so both neighbours are
        // needed.
        world.method_8652(heart.method_10084(), log, 3);
        assertEquals(CreakingHeartState.UPROOTED, state(initial, world, heart, false), "one log is not enough");
        world.method_8652(heart.method_10074(), log, 3);
        assertEquals(CreakingHeartState.DORMANT, state(initial, world, heart, false), "rooted by day");
        world.method_29199(13_000L);
        assertEquals(CreakingHeartState.AWAKE, state(initial, world, heart, false), "rooted at night");
        world.method_29199(23_500L);
        assertEquals(CreakingHeartState.DORMANT, state(initial, world, heart, false), "past the night's end");
        // Back to night, so the axis and tag cases fail only on their own cause and not because it
        // is day.
        world.method_29199(13_000L);
        assertEquals(CreakingHeartState.UPROOTED, state(initial.method_11657(CreakingHeartBlock.AXIS, class_2350.class_2351.field_11048),
                world, heart, false), "logs on another axis than the heart's");
        world.method_8652(heart.method_10074(), class_2246.field_10431.method_9564(), 3);
        assertEquals(CreakingHeartState.UPROOTED, state(initial, world, heart, false), "a log outside the pale oak tag");
        // Restores the pale oak log below, so the heart is rooted again for the placement that
        // follows.
        world.method_8652(heart.method_10074(), log, 3);

        // Placed by a player against the top of the lower log, at night: its axis comes from the
        // clicked face and it wakes at once.
        class_3222 player = new class_4516(new class_4517(world, heart, new class_238(heart), 20)).method_51891();
        // Stands the player beside the heart column, since the placement context is built from
        // this player.
        player.method_5808(heart.method_10263() + 2.5, heart.method_10264(), heart.method_10260() + 0.5, 0.0F, 0.0F);
        // The stack goes in the main hand because the placement context reads its item from that
        // hand.
        player.method_6122(class_1268.field_5808, new class_1799(CreakingContent.HEART_BLOCK.get()));
        // The hit targets the lower log's top face, so placement derives the heart's axis from
        // that face; the time is still 13000, so the result is AWAKE.
        class_2680 placed = CreakingContent.HEART_BLOCK.get().method_9605(new class_1750(player, class_1268.field_5808,
                player.method_5998(class_1268.field_5808), new class_3965(class_243.method_24953(heart.method_10074()),
                class_2350.field_11036, heart.method_10074(), false)));
        assertNotNull(placed);
        assertEquals(CreakingHeartState.AWAKE, placed.method_11654(CreakingHeartBlock.STATE));
        // A heart placed by a player is never marked natural.
        assertFalse(placed.method_11654(CreakingHeartBlock.NATURAL));

        // An awake heart with a player near spawns its protector on solid ground, and a protector
        // keeps the heart rooted when its logs are gone, until day makes the protector crumble.
        for (int x = -17; x <= 17; x++) {
            for (int z = -17; z <= 17; z++) {
                world.method_8652(heart.method_10069(x, -3, z), class_2246.field_10340.method_9564(), 3);
            }
        }
        // Puts the player-placed state into the world, so a real block entity exists to fetch and
        // tick.
        world.method_8652(heart, placed, 3);
        CreakingHeartBlockEntity entity = (CreakingHeartBlockEntity) world.method_8321(heart);
        Creaking protector = null;
        // Ticks at most 40 times and stops at the first Creaking found within 20 blocks of the
        // heart, so a slow spawn fails the assert rather than hanging.
        for (int tick = 0; tick < 40 && protector == null; tick++) {
            CreakingHeartBlockEntity.serverTick(world, heart, world.method_8320(heart), entity);
            protector = world.method_18467(Creaking.class, new class_238(heart).method_1014(20.0)).stream().findFirst().orElse(null);
        }
        assertNotNull(protector, "an awake heart with a player near spawned no protector");
        // The spawned Creaking must be the one this heart has linked, not just any Creaking
        // nearby.
        assertTrue(entity.isProtector(protector));
        // Removing the upper log would uproot the heart on its own, so the heart staying AWAKE
        // proves the protector's effect.
        world.method_8652(heart.method_10084(), class_2246.field_10124.method_9564(), 3);
        tickHeart(world, heart, entity, 30);
        assertEquals(CreakingHeartState.AWAKE, world.method_8320(heart).method_11654(CreakingHeartBlock.STATE),
                "the linked protector keeps the heart without its logs");
        // Switching to day must both remove the protector and, with it gone and a log missing,
        // leave the heart uprooted.
        world.method_29199(1000L);
        tickHeart(world, heart, entity, 30);
        assertTrue(protector.method_31481(), "the protector crumbles by day");
        assertFalse(entity.isProtector(protector), "the heart let its crumbled protector go");
        assertEquals(CreakingHeartState.UPROOTED, world.method_8320(heart).method_11654(CreakingHeartBlock.STATE));
    }

    static void mossResinAndSign() throws Exception {
        MinecraftServer server = FabricServerHost.startServer(RESOURCES, false);
        class_3218 world = server.method_30002();
        int slot = 0;
        // Each spec gets its own slot index, 0 then 1, via the post-increment.
        for (String spec : List.of("pale_moss_carpet_growth_active", "pale_moss_structure_survives")) {
            runSpec(world, spec, slot++);
        }

        // A carpet between walls grows sides; without a wall beside it, that side stays bare.
        class_2338 carpet = new class_2338(700, 70, 700);
        // Stone below and to the north only, so north has a wall beside the carpet and east has
        // none.
        world.method_8652(carpet.method_10074(), class_2246.field_10340.method_9564(), 3);
        world.method_8652(carpet.method_10095(), class_2246.field_10340.method_9564(), 3);
        // The true flag asks getUpdatedState to compute the side shapes; the state is only
        // returned and checked, never placed.
        class_2680 sides = PaleMossCarpetBlock.getUpdatedState(ModContent.PALE_MOSS_CARPET.get().method_9564(), world, carpet, true);
        assertTrue(sides.method_11654(PaleMossCarpetBlock.NORTH) != class_4778.field_22178, "north has a wall");
        assertEquals(class_4778.field_22178, sides.method_11654(PaleMossCarpetBlock.EAST), "east has none");

        // The pale moss decorator hangs a chain under a log that ends in exactly one tip.
        class_2338 mossLog = new class_2338(720, 80, 720);
        world.method_8652(mossLog, class_2246.field_10431.method_9564(), 3);
        // A LinkedHashMap keeps placement order, so the last value is the last block the decorator
        // put down.
        Map<class_2338, class_2680> placements = new LinkedHashMap<>();
        // The fixed seed 41 makes the random draws repeat on every run, and mossLog is the only
        // log position given, so the chain can only hang under it.
        new PaleMossTreeDecorator(0.0F, 1.0F, 0.0F).method_23469(new class_4662.class_7402(world, placements::put,
                class_5819.method_43049(41L), Set.of(mossLog), Set.of(), Set.of()));
        List<class_2680> chain = List.copyOf(placements.values());
        assertFalse(chain.isEmpty(), "no hanging moss under the trunk");
        for (int i = 0; i < chain.size(); i++) {
            assertTrue(chain.get(i).method_27852(ModContent.PALE_HANGING_MOSS.get()));
            // Only the final element of the chain may be a tip; a tip any earlier, or a missing
            // tip at the end, fails at that index.
            assertEquals(i == chain.size() - 1, chain.get(i).method_11654(PaleHangingMossBlock.TIP), "tip at " + i);
        }
        // Every placed block stays in the trunk's x column and below its y of 80.
        assertTrue(placements.keySet().stream().allMatch(p -> p.method_10263() == 720 && p.method_10264() < 80));

        // The pale oak hanging sign's block entity reloads from its saved type as itself.
        class_2338 sign = new class_2338(740, 70, 740);
        // Stone above gives the hanging sign something to hang from.
        world.method_8652(sign.method_10084(), class_2246.field_10340.method_9564(), 3);
        world.method_8652(sign, ModContent.PALE_OAK_HANGING_SIGN.get().method_9564(), 3);
        class_2586 original = world.method_8321(sign);
        assertInstanceOf(PaleOakHangingSignBlockEntity.class, original);
        // Saves the block entity's data, including its type, and rebuilds a new entity from it, so
        // a wrong saved type would yield another class.
        class_2586 loaded = class_2586.method_11005(sign, world.method_8320(sign),
                original.method_38242(world.method_30349()), world.method_30349());
        assertInstanceOf(PaleOakHangingSignBlockEntity.class, loaded);
        assertSame(ModContent.PALE_OAK_HANGING_SIGN_BE.get(), loaded.method_11017());
    }

    /**
     * Reads only the STATE property from the state that updateState returns for the given heart
     * state, position and protector flag.
     */
    private static CreakingHeartState state(class_2680 heart, class_3218 world, class_2338 pos, boolean protector) {
        return CreakingHeartBlock.updateState(heart, world, pos, protector).method_11654(CreakingHeartBlock.STATE);
    }

    private static void tickHeart(class_3218 world, class_2338 pos, CreakingHeartBlockEntity entity, int ticks) {
        for (int tick = 0; tick < ticks; tick++) {
            // Re-reads the block state each tick, because a tick can change the heart's state.
            CreakingHeartBlockEntity.serverTick(world, pos, world.method_8320(pos), entity);
        }
    }
}
