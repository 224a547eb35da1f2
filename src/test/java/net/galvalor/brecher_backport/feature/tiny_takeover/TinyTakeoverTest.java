/*
 * Checks Tiny Takeover behaviour on a running Fabric server, with each test handing a static
 * method name to FabricServerHost.callInside. The dispenser part first checks which behaviour
 * SpawnEggDispenserHooks.selectAfterSulfur returns for eggs with and without entity data, for
 * another item, and after an earlier sulfur choice. It then dispenses through the chosen behaviour
 * from an east-facing dispenser and counts the entities in the world. The other parts step
 * BackportElytraAnimationState through many ticks, copy one pig's packed synced data into another,
 * and feed a baby pig while catching the sounds it plays.
 */
package net.galvalor.brecher_backport.feature.tiny_takeover;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.StreamSupport;

import host.fabric.FabricServerHost;

import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1429;
import net.minecraft.class_1452;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2315;
import net.minecraft.class_2338;
import net.minecraft.class_2342;
import net.minecraft.class_2487;
import net.minecraft.class_2347;
import net.minecraft.class_2350;
import net.minecraft.class_2357;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_4050;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;
import net.galvalor.brecher_backport.HostTestSupport;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.frostbite.Frostbite;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.frostbite.FrostbiteContent;
import net.galvalor.brecher_backport.feature.tiny_takeover.baby_models.misc.BackportElytraAnimationState;
import net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.adult_sound_variants.AdultSoundVariant;
import net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.adult_sound_variants.AdultSoundVariantCarrier;
import net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.baby_sounds.BabyMobSounds;
import net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.dispenser_spawn_eggs.SpawnEggDispenserHooks;
import net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.dispenser_spawn_eggs.TerminalSpawnEggDispenseBehavior;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/** Tiny Takeover on the Fabric start: spawn eggs from a dispenser, and the elytra wing state. */
class TinyTakeoverTest {
    private static final Path RESOURCES = Path.of("src/fabric/resources");

    /** The start writes the feature config when there is none; it is not left behind. */
    @AfterAll
    static void removeConfig() throws Exception {
        HostTestSupport.removeConfig();
    }

    @Test
    void dispenserSpawnsFromEggsAndElytraWingsEase() throws Exception {
        FabricServerHost.callInside(RESOURCES, false, TinyTakeoverTest.class, "onTheStart", new Class<?>[0]);
    }

    static void onTheStart() throws Exception {
        MinecraftServer server = FabricServerHost.startServer(RESOURCES, false);
        class_3218 world = server.method_30002();
        dispense(world);
        elytra(world);
    }

    /** A dispensed egg with entity data goes the newer way: its mob appears in front and one egg is used. */
    private static void dispense(class_3218 world) {
        class_1799 egg = new class_1799(FrostbiteContent.EGG.get(), 2);
        // The entity-data component is added only when missing, so selection below always sees an
        // egg that carries it.
        if (!egg.method_57826(class_9334.field_49609)) {
            egg.method_57379(class_9334.field_49609, class_9279.field_49302);
        }
        class_2357 vanilla = new class_2347();
        // false means no earlier sulfur choice; with true, the vanilla behaviour passed in comes
        // back unchanged, as the next assert shows.
        class_2357 chosen = SpawnEggDispenserHooks.selectAfterSulfur(egg, vanilla, false);
        assertSame(TerminalSpawnEggDispenseBehavior.INSTANCE, chosen, "an egg with entity data spawns");
        assertSame(vanilla, SpawnEggDispenserHooks.selectAfterSulfur(egg, vanilla, true), "a sulfur choice stands");
        assertSame(vanilla, SpawnEggDispenserHooks.selectAfterSulfur(new class_1799(class_1802.field_8725), vanilla, false), "not an egg");
        class_1799 bare = new class_1799(FrostbiteContent.EGG.get());
        // method_57381 removes the entity-data component, which sends this egg down the ejection
        // route.
        bare.method_57381(class_9334.field_49609);
        assertSame(SpawnEggDispenserHooks.DEFAULT_EJECTION, SpawnEggDispenserHooks.selectAfterSulfur(bare, vanilla, false),
                "an egg without entity data is ejected");

        class_2338 pos = new class_2338(5, 64, 5);
        // The dispenser faces east through class_2315.field_10918, so the mob is expected one
        // block east of pos.
        class_2680 dispenser = class_2246.field_10200.method_9564().method_11657(class_2315.field_10918, class_2350.field_11034);
        world.method_8501(pos, dispenser);
        // The behaviour shrinks the passed stack in place and returns that same object, from 2
        // down to 1.
        class_1799 left = chosen.dispense(new class_2342(world, pos, dispenser, null), egg);
        assertSame(egg, left);
        assertEquals(1, egg.method_7947(), "one egg used");
        // Keeps only the Frostbite instances among all of the world's entities, and exactly one
        // must be found.
        List<Frostbite> spawned = StreamSupport.stream(world.method_27909().spliterator(), false)
                .filter(Frostbite.class::isInstance).map(Frostbite.class::cast).toList();
        assertEquals(1, spawned.size(), "the egg's mob appeared");
        assertEquals(pos.method_10093(class_2350.field_11034), spawned.getFirst().method_24515(), "in front of the dispenser");

        // An egg whose entity data names a type that spawns nothing stays whole, and nothing appears.
        class_1799 playerEgg = new class_1799(FrostbiteContent.EGG.get());
        class_2487 data = new class_2487();
        data.method_10582("id", "minecraft:player");
        playerEgg.method_57379(class_9334.field_49609, class_9279.method_57456(data));
        // The total of all entities before dispensing, to show afterwards that nothing of any type
        // was added.
        int entities = StreamSupport.stream(world.method_27909().spliterator(), false).toList().size();
        class_2357 route = SpawnEggDispenserHooks.selectAfterSulfur(playerEgg, vanilla, false);
        assertSame(TerminalSpawnEggDispenseBehavior.INSTANCE, route);
        assertSame(playerEgg, route.dispense(new class_2342(world, pos, dispenser, null), playerEgg));
        assertEquals(1, playerEgg.method_7947(), "not used up");
        assertEquals(entities, StreamSupport.stream(world.method_27909().spliterator(), false).toList().size());
    }

    /** The wings ease three tenths of the way to the pose each tick; the renderer reads between the last two ticks. */
    private static void elytra(class_3218 world) {
        class_1308 mob = (class_1308) class_1299.field_6051.method_5883(world);
        BackportElytraAnimationState state = new BackportElytraAnimationState();
        state.tick(mob);
        // 0.2617994 is the rest angle, PI / 12, that the wings approach in the default pose.
        float rest = 0.2617994F;
        // One tick from 0 moves the angle 0.3 of the way: 0.2617994 * 0.3 = 0.0785398, and
        // rotX(1.0) reads this latest tick.
        assertEquals(rest * 0.3F, state.rotX(1.0F), 1.0E-6F);
        assertEquals(0.0F, state.rotX(0.0F), 1.0E-6F, "the previous tick");
        // Halfway means (0 + 0.0785398) / 2 = 0.0392699, which is rest * 0.15.
        assertEquals(rest * 0.15F, state.rotX(0.5F), 1.0E-6F, "halfway between");
        // After 61 ticks, 0.7^61 (about 3.5e-10) of the gap remains, far inside the 1e-5
        // tolerance.
        for (int i = 0; i < 60; i++) {
            state.tick(mob);
        }
        assertEquals(rest, state.rotX(1.0F), 1.0E-5F, "settles at rest");
        // rotZ settles at the negative of the same rest angle.
        assertEquals(-rest, state.rotZ(1.0F), 1.0E-5F);
        // The new pose changes the targets, and sixty more ticks let the angles settle before they
        // are read.
        mob.method_18380(class_4050.field_18081);
        for (int i = 0; i < 60; i++) {
            state.tick(mob);
        }
        // The targets here are rotX 2 * PI / 9 (about 0.698) and rotY 0.08726646 (PI / 36), while
        // rotZ is only bounded below -0.7.
        assertEquals((float) (Math.PI * 2.0 / 9.0), state.rotX(1.0F), 1.0E-5F, "crouching folds them");
        assertEquals(0.08726646F, state.rotY(1.0F), 1.0E-5F);
        assertTrue(state.rotZ(1.0F) < -0.7F);
    }

    @Test
    void pigSoundVariantTravelsInTheSyncedData() throws Exception {
        FabricServerHost.callInside(RESOURCES, false, TinyTakeoverTest.class, "soundVariantData", new Class<?>[0]);
    }

    /** The variant's entry is defined with each animal's data, so a fresh pig takes it from the packed changes. */
    static void soundVariantData() throws Exception {
        class_3218 world = FabricServerHost.startServer(RESOURCES, false).method_30002();
        class_1429 pig = (class_1429) class_1299.field_6093.method_5883(world);
        ((AdultSoundVariantCarrier) pig).brecherBackport$setAdultSoundVariant(AdultSoundVariant.MINI);
        class_1429 receiver = (class_1429) class_1299.field_6093.method_5883(world);
        // method_46357 packs the first pig's data values and method_12779 applies them to the
        // receiver, so MINI arrives only if the variant's entry is part of the pig's synced data.
        receiver.method_5841().method_12779(pig.method_5841().method_46357());
        assertEquals(AdultSoundVariant.MINI, ((AdultSoundVariantCarrier) receiver).brecherBackport$getAdultSoundVariant());
    }

    @Test
    void babyPigFedFromTheHandSoundsLikeABaby() throws Exception {
        FabricServerHost.callInside(RESOURCES, false, TinyTakeoverTest.class, "babyPigEating", new Class<?>[0]);
    }

    /** Feeding goes through Animal's use of the player's item, after which a baby pig plays its eating sound. */
    static void babyPigEating() throws Exception {
        class_3218 world = FabricServerHost.startServer(RESOURCES, false).method_30002();
        List<class_3414> heard = new ArrayList<>();
        // The anonymous subclass collects each sound passed to method_56078 instead of playing it,
        // so the test can read which sound was asked for.
        class_1452 pig = new class_1452(class_1299.field_6093, world) {
            @Override
            public void method_56078(class_3414 sound) {
                heard.add(sound);
            }
        };
        // Set before feeding, since the expected sound is the baby's eating sound.
        pig.method_7217(true);
        pig.method_6475(null, class_1268.field_5808, new class_1799(class_1802.field_8179));
        // The list must hold exactly one sound, so an extra sound through method_56078 during
        // feeding also fails the test.
        assertEquals(List.of(BabyMobSounds.Event.PIG_EAT.value()), heard);
    }
}

