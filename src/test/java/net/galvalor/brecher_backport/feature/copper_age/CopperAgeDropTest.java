/*
 * Copper Age content and its rules, checked on a started server. Each @Test passes one static
 * method's name to FabricServerHost.callInside, which runs it with the fabric resources. Each of
 * those methods calls startServer, then works on the overworld, either directly or through the
 * class_4516 that helper builds around a fixed box. The two sides are tied only by the string, so
 * the name of a static method and the string that names it must change together. dropOff runs
 * inside HostTestSupport.withConfig, so only that start sees the Copper Age drop turned off.
 */
package net.galvalor.brecher_backport.feature.copper_age;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.OptionalInt;

import host.fabric.FabricServerHost;
import net.galvalor.brecher_backport.HostTestSupport;
import net.galvalor.brecher_backport.feature.copper_age.copper_chest.CopperChestBlock;
import net.galvalor.brecher_backport.feature.copper_age.copper_chest.CopperChestBlockEntity;
import net.galvalor.brecher_backport.feature.copper_age.copper_chest.WeatheringCopperChestBlock;
import net.galvalor.brecher_backport.feature.copper_age.copper_golem.brain.TransportItemsBetweenContainers;
import net.galvalor.brecher_backport.feature.copper_age.copper_golem.entity.CopperGolem;
import net.galvalor.brecher_backport.feature.copper_age.copper_golem.entity.CopperGolemContent;
import net.galvalor.brecher_backport.feature.copper_age.copper_golem.entity.CopperGolemState;
import net.galvalor.brecher_backport.feature.copper_age.copper_golem_statue.CopperGolemStatueBlock;
import net.galvalor.brecher_backport.feature.copper_age.copper_golem_statue.CopperGolemStatueBlockEntity;
import net.galvalor.brecher_backport.feature.copper_age.copper_golem_statue.CopperGolemStatueContent;
import net.galvalor.brecher_backport.feature.copper_age.shelf.ShelfBlock;
import net.galvalor.brecher_backport.feature.copper_age.shelf.SideChainPart;
import net.galvalor.brecher_backport.registry.ModContent;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1934;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2281;
import net.minecraft.class_238;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2745;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3965;
import net.minecraft.class_4516;
import net.minecraft.class_4517;
import net.minecraft.class_5554;
import net.minecraft.class_5819;
import net.minecraft.class_5953;
import net.minecraft.class_5955;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/**
 * Copper Age on the common start: the chest, statue and shelf content under brecher_backport ids,
 * then the rules of the copper chest, the statue and the shelf chain on the server's overworld.
 */
class CopperAgeDropTest {
    /**
     * Every callInside and startServer here reads resources from this same path.
     */
    private static final Path RESOURCES = Path.of("src/fabric/resources");

    @Test
    void startRegistersTheCopperAgeContent() throws Exception {
        // The string must equal a static method's name, and the empty Class array says that method
        // takes no parameters.
        FabricServerHost.callInside(RESOURCES, false, CopperAgeDropTest.class, "registered", new Class<?>[0]);
    }

    @Test
    void copperChestsPairLeastOxidizedAndKeepTheirContents() throws Exception {
        FabricServerHost.callInside(RESOURCES, false, CopperAgeDropTest.class, "chests", new Class<?>[0]);
    }

    @Test
    void statuePosesCycleAndTheStatueOutlivesItsStages() throws Exception {
        FabricServerHost.callInside(RESOURCES, false, CopperAgeDropTest.class, "statue", new Class<?>[0]);
    }

    @Test
    void poweredShelvesChainUpToThreeAndAHitPicksTheSlot() throws Exception {
        FabricServerHost.callInside(RESOURCES, false, CopperAgeDropTest.class, "shelves", new Class<?>[0]);
    }

    @Test
    void golemCarriesItemsBetweenChests() throws Exception {
        FabricServerHost.callInside(RESOURCES, false, CopperAgeDropTest.class, "transport", new Class<?>[0]);
    }

    @Test
    void withTheDropOffAStatueKeepsItsPoseAndGivesNoSignal() throws Exception {
        FabricServerHost.callInside(RESOURCES, false, CopperAgeDropTest.class, "dropOff", new Class<?>[0]);
    }

    @Test
    void theVanillaLightningRodWeathersToTheExposedRod() throws Exception {
        FabricServerHost.callInside(RESOURCES, false, CopperAgeDropTest.class, "lightningRod", new Class<?>[0]);
    }

    /** With lightning_rod_oxidation on (the default), random ticks weather the vanilla rod; a waxed rod never ticks. */
    static void lightningRod() throws Exception {
        class_4516 helper = helper(FabricServerHost.startServer(RESOURCES, false));
        class_3218 level = helper.method_35943();
        // Calls on the level take positions through method_36052, while the helper's own calls
        // take the relative position as is.
        class_2338 pos = helper.method_36052(new class_2338(1, 1, 1));
        level.method_8652(pos, class_2246.field_27171.method_9564().method_11657(class_5554.field_10927, class_2350.field_11043), 2);
        // The message shows method_26229 is the random-tick flag, so the unwaxed rod must have it
        // on for weathering to happen.
        assertTrue(level.method_8320(pos).method_26229(), "the vanilla rod ticks randomly");
        assertFalse(ModContent.WAXED_LIGHTNING_ROD.get().method_9564().method_26229(), "a waxed rod ticks");
        // A fixed seed of 0 makes the weathering run the same on every start.
        class_5819 random = class_5819.method_43049(0L);
        // The loop stops as soon as the block is no longer the vanilla rod. The cap of 1000 ticks
        // makes a rod that never weathers fail the assertion below instead of hanging.
        for (int tick = 0; tick < 1000 && level.method_8320(pos).method_27852(class_2246.field_27171); tick++) {
            level.method_8320(pos).method_26199(level, pos, random);
        }
        assertSame(ModContent.EXPOSED_LIGHTNING_ROD.get(), level.method_8320(pos).method_26204());
        // Weathering swaps the block but keeps the facing that was set.
        assertEquals(class_2350.field_11043, level.method_8320(pos).method_11654(class_5554.field_10927));
    }

    static void dropOff() throws Exception {
        // The config turns off the Copper Age drop only while the lambda runs.
        HostTestSupport.withConfig("{\"drops\": {\"copper_age\": false}}", () -> {
            class_4516 helper = helper(FabricServerHost.startServer(RESOURCES, false));
            class_2338 pos = new class_2338(1, 1, 1);
            helper.method_35984(pos, CopperGolemStatueContent.COPPER_GOLEM_STATUE.get());
            // method_36034 is the same use call that cycles poses in statue, so with the drop off
            // a use leaves the pose at STANDING.
            helper.method_36034(pos, helper.method_36021(class_1934.field_9215));
            class_2680 state = helper.method_35980(pos);
            assertEquals(CopperGolemStatueBlock.Pose.STANDING, state.method_11654(CopperGolemStatueBlock.POSE));
            // The comparator reads 0 here, while the enabled statue reads at least 1.
            assertEquals(0, state.method_26176(helper.method_35943(), helper.method_36052(pos)));
        });
    }

    static void registered() throws Exception {
        FabricServerHost.startServer(RESOURCES, false);
        // The unweathered stage has an empty prefix, so the ids read copper_chest,
        // exposed_copper_chest and so on.
        List<String> stages = List.of("", "exposed_", "weathered_", "oxidized_");
        for (int waxed = 0; waxed < 2; waxed++) {
            for (int stage = 0; stage < 4; stage++) {
                // For example, waxed 1 and stage 2 give the prefix "waxed_weathered_" and the id
                // waxed_weathered_copper_chest.
                String prefix = (waxed == 1 ? "waxed_" : "") + stages.get(stage);
                class_2248 chest = class_7923.field_41175.method_10223(id(prefix + "copper_chest"));
                class_2248 statue = class_7923.field_41175.method_10223(id(prefix + "copper_golem_statue"));
                // Only the unwaxed blocks weather; each carries its own stage.
                assertEquals(waxed == 0, chest instanceof WeatheringCopperChestBlock, prefix + "copper_chest");
                // The index into the stage list must match the order of class_5955.class_5811
                // values, for waxed and unwaxed blocks alike.
                assertEquals(class_5955.class_5811.values()[stage], ((CopperChestBlock) chest).getState());
                assertEquals(waxed == 0, statue instanceof class_5955, prefix + "copper_golem_statue");
                assertEquals(class_5955.class_5811.values()[stage],
                        ((CopperGolemStatueBlock) statue).getWeatheringState());
                assertTrue(class_7923.field_41178.method_10250(id(prefix + "copper_golem_statue")));
            }
        }
        // The chest block entity type's id is looked up from the type itself, so it must be
        // registered as copper_chest.
        assertEquals(id("copper_chest"), class_7923.field_41181.method_10221(ModContent.COPPER_CHEST_BLOCK_ENTITY.get()));
        assertTrue(class_7923.field_41181.method_10250(
                class_7923.field_41181.method_10221(CopperGolemStatueContent.BLOCK_ENTITY.get())));
        assertTrue(class_7923.field_41177.method_10250(id("copper_golem")));
        assertTrue(class_7923.field_41175.method_10250(id("oak_shelf")));
    }

    static void chests() throws Exception {
        class_4516 helper = helper(FabricServerHost.startServer(RESOURCES, false));
        class_3218 level = helper.method_35943();
        class_2338 left = helper.method_36052(new class_2338(1, 1, 1));
        // right is one step east of left, which is the left side of a north-facing chest.
        class_2338 right = left.method_10078();

        // A golem's copper block becomes the chest of its stage and wax.
        assertSame(ModContent.EXPOSED_COPPER_CHEST.get(), CopperChestBlock.getFromCopperBlock(
                CopperGolemStatueContent.EXPOSED_COPPER_GOLEM_STATUE.get(), class_2350.field_11043, level, left).method_26204());
        assertSame(ModContent.WAXED_WEATHERED_COPPER_CHEST.get(), CopperChestBlock.getFromCopperBlock(
                CopperGolemStatueContent.WAXED_WEATHERED_COPPER_GOLEM_STATUE.get(), class_2350.field_11043, level, left)
                .method_26204());

        // A plain chest, then an exposed one beside it: both end up the least oxidized block,
        // paired (east of a north-facing chest is its left side).
        class_2680 first = chest(ModContent.COPPER_CHEST);
        level.method_8652(left, first, 2);
        // With the plain chest already set at left, the returned state is worked out against that
        // neighbour.
        class_2680 second = CopperChestBlock.getFromCopperBlock(
                CopperGolemStatueContent.EXPOSED_COPPER_GOLEM_STATUE.get(), class_2350.field_11043, level, right);
        assertSame(ModContent.COPPER_CHEST.get(), second.method_26204());
        // The state comes back already marked as a half (field_12571) before it is ever set in the
        // level.
        assertEquals(class_2745.field_12571, second.method_11654(class_2281.field_10770));
        level.method_8652(right, second, 2);
        // The update from the east neighbour turns first into the matching other half
        // (field_12574) and keeps the plain block.
        class_2680 joined = first.method_26191(class_2350.field_11034, second, level, left, right);
        assertEquals(class_2745.field_12574, joined.method_11654(class_2281.field_10770));
        assertSame(ModContent.COPPER_CHEST.get(), joined.method_26204());

        // An exposed single chest joining a plain half takes the plain block.
        class_2680 exposed = chest(ModContent.EXPOSED_COPPER_CHEST);
        // Pairing picks the less oxidized block, so the exposed chest becomes plain when its
        // partner is plain.
        class_2680 taken = exposed.method_26191(class_2350.field_11034, second, level, left, right);
        assertSame(ModContent.COPPER_CHEST.get(), taken.method_26204());
        // A half whose partner is gone, or a chest facing another way, stays or becomes single.
        class_2680 alone = joined.method_26191(class_2350.field_11034, class_2246.field_10124.method_9564(), level, left, right);
        assertEquals(class_2745.field_12569, alone.method_11654(class_2281.field_10770));
        class_2680 turned = second.method_11657(class_2281.field_10768, class_2350.field_11035);
        // A partner facing field_11035 instead of north does not pair.
        assertEquals(class_2745.field_12569,
                first.method_26191(class_2350.field_11034, turned, level, left, right).method_11654(class_2281.field_10770));
        // A state of field_10034 is not a block this chest connects to.
        assertFalse(((CopperChestBlock) ModContent.COPPER_CHEST.get()).brecherBackport$chestCanConnectTo(
                class_2246.field_10034.method_9564()));

        // A stage change keeps the block entity and its items; the waxed chest never ages.
        level.method_8652(left, joined, 3);
        CopperChestBlockEntity entity = (CopperChestBlockEntity) level.method_8321(left);
        // Two items go into slot 13, so the swap below can be checked for keeping contents.
        entity.method_5447(13, new class_1799(class_1802.field_8695, 2));
        // method_34725 carries joined's state over to the exposed block in the same place, and the
        // entity object stays the same.
        level.method_8652(left, ModContent.EXPOSED_COPPER_CHEST.get().method_34725(joined), 3);
        assertSame(entity, level.method_8321(left));
        assertEquals(2, entity.method_5438(13).method_7947());
        assertTrue(chest(ModContent.COPPER_CHEST).method_26229());
        assertFalse(chest(ModContent.WAXED_COPPER_CHEST).method_26229());
    }

    static void statue() throws Exception {
        class_4516 helper = helper(FabricServerHost.startServer(RESOURCES, false));
        class_2338 pos = new class_2338(1, 1, 1);
        helper.method_35984(pos, CopperGolemStatueContent.COPPER_GOLEM_STATUE.get());
        class_1657 player = helper.method_36021(class_1934.field_9215);
        // Each use moves to the next pose, back to the first after the last; the comparator reads
        // the pose counting from 1.
        CopperGolemStatueBlock.Pose[] poses = CopperGolemStatueBlock.Pose.values();
        // Each use k gives poses[k % N] and a comparator signal of k % N + 1. For example, the
        // first use gives poses[1] and signal 2, and use N wraps back to poses[0] and signal 1.
        for (int use = 1; use <= poses.length; use++) {
            helper.method_36034(pos, player);
            class_2680 state = helper.method_35980(pos);
            assertEquals(poses[use % poses.length], state.method_11654(CopperGolemStatueBlock.POSE));
            assertEquals(use % poses.length + 1, state.method_26176(helper.method_35943(),
                    helper.method_36052(pos)));
        }

        // Waxing and ageing swap the block, not the statue: same block entity, name and pose.
        helper.method_35986(pos, helper.method_35980(pos).method_11657(CopperGolemStatueBlock.POSE,
                CopperGolemStatueBlock.Pose.STAR));
        CopperGolemStatueBlockEntity entity = (CopperGolemStatueBlockEntity) helper.method_36014(pos);
        class_2561 name = class_2561.method_43470("Patina");
        // createStatue stores the name, and customName reads it back after both swaps.
        entity.createStatue(name);
        // method_34720 returns an Optional waxed state; orElseThrow fails the test if the block
        // has no waxed form.
        class_2680 waxed = class_5953.method_34720(helper.method_35980(pos)).orElseThrow();
        helper.method_35986(pos, waxed);
        // The unwaxed exposed block takes the waxed state's properties, so the statue goes through
        // both a wax swap and a stage swap.
        helper.method_35986(pos, CopperGolemStatueContent.EXPOSED_COPPER_GOLEM_STATUE.get().method_34725(waxed));
        assertSame(entity, helper.method_36014(pos));
        assertEquals(name, entity.customName());
        assertEquals(CopperGolemStatueBlock.Pose.STAR, helper.method_35980(pos).method_11654(CopperGolemStatueBlock.POSE));
        // Another block in its place drops the block entity.
        helper.method_35984(pos, class_2246.field_10340);
        assertEquals(null, helper.method_36014(pos));

        // The golem's synced action id reads back its state; an unknown id reads as idle.
        assertEquals(CopperGolemState.DROPPING_NO_ITEM, CopperGolemState.byId(CopperGolemState.DROPPING_NO_ITEM.id()));
        // 99 matches no state, and byId returns IDLE for it.
        assertEquals(CopperGolemState.IDLE, CopperGolemState.byId(99));
    }

    static void shelves() throws Exception {
        class_4516 helper = helper(FabricServerHost.startServer(RESOURCES, false));
        class_3218 level = helper.method_35943();
        ShelfBlock shelf = (ShelfBlock) ModContent.OAK_SHELF.get();
        // The shelves' tag as a data pack gives it.
        class_6862<class_2248> wooden = class_6862.method_40092(class_7924.field_41254, class_2960.method_60656("wooden_shelves"));
        // method_40257 gets the whole tag map, and the oak shelf's holder from method_47983 is the
        // tag's only member.
        class_7923.field_41175.method_40257(Map.of(wooden, List.of(class_7923.field_41175.method_47983(shelf))));
        class_2680 powered = shelf.method_9564().method_11657(ShelfBlock.FACING, class_2350.field_11043)
                .method_11657(ShelfBlock.POWERED, true);
        class_2338 middle = helper.method_36052(new class_2338(2, 1, 1));
        class_2338 east = middle.method_10078();
        class_2338 west = middle.method_10067();
        // Four powered north-facing shelves stand in a row before any update runs, so the update
        // reads real neighbours.
        for (class_2338 pos : List.of(west, middle, east, west.method_10067())) {
            level.method_8652(pos, powered, 2);
        }

        // The middle shelf powering up joins both neighbours; a north front's left is east. The
        // fourth shelf stays out: a chain holds three.
        shelf.updateSelfAndNeighborsOnPoweringUp(level, middle, powered);
        // The chain list starts from the viewer's left end, which is east, whichever shelf is
        // asked.
        assertEquals(List.of(east, middle, west), shelf.getAllBlocksConnectedTo(level, west));
        assertEquals(List.of(SideChainPart.LEFT, SideChainPart.CENTER, SideChainPart.RIGHT, SideChainPart.UNCONNECTED),
                List.of(part(level, east), part(level, middle), part(level, west), part(level, west.method_10067())));
        // The fourth shelf powering up finds the chain already at three and stays out.
        shelf.updateSelfAndNeighborsOnPoweringUp(level, west.method_10067(), powered);
        assertEquals(SideChainPart.UNCONNECTED, part(level, west.method_10067()));
        // An unpowered shelf joins nothing; the middle one powering down splits the chain.
        class_2680 unpowered = powered.method_11657(ShelfBlock.POWERED, false);
        assertFalse(shelf.isConnectable(unpowered));
        // The middle shelf's own current state is passed in, and both of its neighbours end up
        // unconnected.
        shelf.updateNeighborsAfterPoweringDown(level, middle, level.method_8320(middle));
        assertEquals(SideChainPart.UNCONNECTED, part(level, east));
        assertEquals(SideChainPart.UNCONNECTED, part(level, west));
        // A position with no shelf gives an empty list, not a list holding itself.
        assertEquals(List.of(), shelf.getAllBlocksConnectedTo(level, middle.method_10084()));

        // The front splits into three slots from the viewer's left (east for a north front); a
        // hit on another face picks none.
        assertEquals(OptionalInt.of(0), shelf.getHitSlot(hit(middle, 0.9, class_2350.field_11043), class_2350.field_11043));
        assertEquals(OptionalInt.of(1), shelf.getHitSlot(hit(middle, 0.5, class_2350.field_11043), class_2350.field_11043));
        assertEquals(OptionalInt.of(2), shelf.getHitSlot(hit(middle, 0.0, class_2350.field_11043), class_2350.field_11043));
        // A hit on the field_11036 face does not match the north front, so no slot is picked.
        assertEquals(OptionalInt.empty(), shelf.getHitSlot(hit(middle, 0.5, class_2350.field_11036), class_2350.field_11043));
    }

    static void transport() throws Exception {
        // This method uses absolute positions in the overworld, not the helper box.
        class_3218 level = FabricServerHost.startServer(RESOURCES, false).method_30002();
        class_2338 source = new class_2338(0, 64, 0);
        class_2338 destination = new class_2338(4, 64, 0);
        level.method_8652(source, chest(ModContent.COPPER_CHEST), 3);
        level.method_8652(destination, chest(ModContent.EXPOSED_COPPER_CHEST), 3);
        CopperChestBlockEntity from = (CopperChestBlockEntity) level.method_8321(source);
        CopperChestBlockEntity to = (CopperChestBlockEntity) level.method_8321(destination);
        // The source holds 5 and 20 of one item and the destination holds 1, so the counts after
        // each visit show where each unit went.
        from.method_5447(0, new class_1799(class_1802.field_8477, 5));
        from.method_5447(2, new class_1799(class_1802.field_8477, 20));
        to.method_5447(3, new class_1799(class_1802.field_8477, 1));
        CopperGolem golem = (CopperGolem) CopperGolemContent.ENTITY_TYPE.get().method_5883(level);
        golem.method_5808(0.5, 64, 1.5, 0.0F, 0.0F);
        List<TransportItemsBetweenContainers.ContainerInteractionState> started = new java.util.ArrayList<>();
        Probe task = new Probe(started);

        // At the source the golem gathers up to 16 of the item from all slots and leaves the chest closed behind it.
        TransportItemsBetweenContainers.TransportItemTarget pickup =
                TransportItemsBetweenContainers.TransportItemTarget.tryCreatePossibleTarget(from, level);
        task.visit(pickup, golem);
        // 16 are taken: all 5 from slot 0 and 11 from slot 2, which leaves 20 - 11 = 9.
        assertEquals(16, golem.method_6047().method_7947());
        assertTrue(from.method_5438(0).method_7960());
        assertEquals(9, from.method_5438(2).method_7947());
        // At a chest that holds the same item it puts the stack down.
        golem.method_5808(4.5, 64, 1.5, 0.0F, 0.0F);
        task.visit(TransportItemsBetweenContainers.TransportItemTarget.tryCreatePossibleTarget(to, level), golem);
        assertTrue(golem.method_6047().method_7960());
        int diamonds = 0;
        for (int slot = 0; slot < to.method_5439(); slot++) {
            diamonds += to.method_5438(slot).method_31574(class_1802.field_8477) ? to.method_5438(slot).method_7947() : 0;
        }
        // The destination adds the 16 carried to the 1 it already held, for 17.
        assertEquals(17, diamonds);
        // Each state appears once because the probe records only on tick 1 of an interaction.
        assertEquals(List.of(TransportItemsBetweenContainers.ContainerInteractionState.PICKUP_ITEM,
                TransportItemsBetweenContainers.ContainerInteractionState.PLACE_ITEM), started);
        // A double chest is one container: a full half passes the stack on to its partner.
        class_2338 half = new class_2338(8, 64, 0);
        level.method_8652(half, chest(ModContent.COPPER_CHEST), 3);
        // The second half is chosen by getFromCopperBlock with the plain chest beside it, so the
        // two pair.
        level.method_8652(half.method_10078(), CopperChestBlock.getFromCopperBlock(
                CopperGolemStatueContent.COPPER_GOLEM_STATUE.get(), class_2350.field_11043, level, half.method_10078()), 3);
        CopperChestBlockEntity full = (CopperChestBlockEntity) level.method_8321(half);
        CopperChestBlockEntity partner = (CopperChestBlockEntity) level.method_8321(half.method_10078());
        // Every slot of this half is filled with 64 of field_8695, so there is no room for the
        // carried item here.
        for (int slot = 0; slot < full.method_5439(); slot++) full.method_5447(slot, new class_1799(class_1802.field_8695, 64));
        partner.method_5447(0, new class_1799(class_1802.field_8477, 1));
        golem.method_6122(net.minecraft.class_1268.field_5808, new class_1799(class_1802.field_8477, 4));
        task.visit(TransportItemsBetweenContainers.TransportItemTarget.tryCreatePossibleTarget(full, level), golem);
        assertTrue(golem.method_6047().method_7960());
        // The 4 carried join the 1 already in the partner's slot 0, which gives 5.
        assertEquals(5, partner.method_5438(0).method_7947());
        // A removed chest is no container any more.
        level.method_8652(source, class_2246.field_10124.method_9564(), 3);
        // The target looks its container up in the level again, so it gets null once the chest is
        // gone.
        assertEquals(null, pickup.getBlockEntityContainer(level));
    }

    /** The task with its travel and arrival steps driven by hand; it records each interaction it starts. */
    private static final class Probe extends TransportItemsBetweenContainers {
        /**
         * Every ContainerInteractionState maps to a callback that records the state only on tick
         * 1. The two predicates always pass, the consumer does nothing, and the last predicate
         * always fails.
         */
        Probe(List<ContainerInteractionState> started) {
            super(1.0F, state -> true, state -> true, 32, 8, java.util.Arrays.stream(ContainerInteractionState.values())
                    .collect(java.util.stream.Collectors.toMap(state -> state, state -> (mob, target, tick) -> {
                        if (tick == 1) started.add(state);
                    })), mob -> {}, target -> false);
        }

        /**
         * One travel call, then 60 arrival ticks. The counts checked after each visit assume an
         * interaction finishes within those 60 ticks.
         */
        void visit(TransportItemTarget target, CopperGolem golem) {
            onTravelToTarget(target, golem.method_37908(), golem);
            for (int tick = 0; tick < 60; tick++) {
                onReachedTarget(target, golem.method_37908(), golem);
            }
        }
    }

    private static class_4516 helper(MinecraftServer server) {
        class_2338 origin = new class_2338(0, 64, 0);
        // The helper is anchored at (0, 64, 0) on the overworld, with a box spanning 16 × 16 × 16
        // from that origin.
        return new class_4516(new class_4517(server.method_30002(), origin,
                new class_238(0, 64, 0, 16, 80, 16), 100));
    }

    private static class_2680 chest(ModContent.Holder<class_2248> holder) {
        // Every chest made here faces north, which the pairing checks rely on.
        return holder.get().method_9564().method_11657(class_2281.field_10768, class_2350.field_11043);
    }

    private static SideChainPart part(class_3218 level, class_2338 pos) {
        return level.method_8320(pos).method_11654(ShelfBlock.SIDE_CHAIN);
    }

    private static class_3965 hit(class_2338 pos, double x, class_2350 side) {
        // x is the offset across the block's first axis, y is set to the middle of the block, and
        // z stays at the block's own z.
        return new class_3965(new class_243(pos.method_10263() + x, pos.method_10264() + 0.5, pos.method_10260()),
                side, pos, false);
    }

    private static class_2960 id(String path) {
        return class_2960.method_60655("brecher_backport", path);
    }
}
