/*
 * Runs game tests for the saddle equipment feature: storing exact saddle stacks on mounts,
 * equipping by hand and by dispenser, saving and loading, death drops, shearing, Thorns damage,
 * the saddle recipe and a trade offer. descriptors() wraps each test method in a
 * GameTestDescriptor with its feature group and gate policy. Each test spawns entities inside the
 * helper's structure and stores saddles through SaddleEquipmentAccess. It then passes a condition
 * and a failure message to helper.method_46226, and most outcomes depend on
 * SaddleEquipment.upgradeEnabled() or shearingEnabled(). Entities go into a cleanup list that a
 * finally block discards, and dropped items are cleared with discardItems.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.saddle;

import io.netty.channel.ChannelHandlerContext;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1277;
import net.minecraft.class_1296;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1452;
import net.minecraft.class_1496;
import net.minecraft.class_1542;
import net.minecraft.class_1642;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1860;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_1914;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2315;
import net.minecraft.class_2338;
import net.minecraft.class_2342;
import net.minecraft.class_2350;
import net.minecraft.class_2357;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_2535;
import net.minecraft.class_2561;
import net.minecraft.class_2596;
import net.minecraft.class_2598;
import net.minecraft.class_2601;
import net.minecraft.class_2680;
import net.minecraft.class_2765;
import net.minecraft.class_2767;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3852;
import net.minecraft.class_3853;
import net.minecraft.class_3955;
import net.minecraft.class_4516;
import net.minecraft.class_5146;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_6880;
import net.minecraft.class_7648;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8792;
import net.minecraft.class_9304;
import net.minecraft.class_9331;
import net.minecraft.class_9334;
import net.minecraft.class_9694;
import net.minecraft.class_9701;
import net.galvalor.brecher_backport.content.component.equipment.EquipmentComponents;
import net.galvalor.brecher_backport.content.component.equipment.Equippable;
import net.galvalor.brecher_backport.content.component.equipment.EquippableSlot;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

import org.jetbrains.annotations.Nullable;

/**
 * Holds only static members, so the tests share no state apart from entities and item entities in
 * the world.
 */
final class SaddleEquipmentGameTestLogic {
    /**
     * Test names given to the descriptors; they are package-private, so other classes in this
     * package can refer to a test by name.
     */
    static final String STACK_TEST = "saddle_exact_stack_projection";
    static final String INTERACTION_TEST = "saddle_interaction_dispenser_contract";
    static final String PERSISTENCE_TEST = "saddle_persistence_migration";
    static final String DROP_TEST = "saddle_exact_death_drop";
    static final String SHEARING_TEST = "saddle_shearing_gate";
    static final String THORNS_TEST = "saddle_thorns_writeback";
    static final String RECIPE_TEST = "saddle_recipe_gate";
    static final String TRADE_TEST = "saddle_trade_prototype_lifecycle";

    /**
     * The private constructor keeps this holder class from being instantiated.
     */
    private SaddleEquipmentGameTestLogic() {
    }

    /**
     * Returns eight descriptors. Six are grouped under "saddle_equipment_upgrade" and two under
     * "saddle_recipe_and_shearing". Only the recipe test uses NEW_ACQUISITION; all the others use
     * ACTIVE_MECHANICS. List.of returns an immutable list.
     */
    static List<GameTestDescriptor> descriptors() {
        return List.of(
                descriptor("saddle_equipment_upgrade", STACK_TEST,
                        GatePolicy.ACTIVE_MECHANICS, SaddleEquipmentGameTestLogic::mountStorageMatrix),
                descriptor("saddle_equipment_upgrade", INTERACTION_TEST,
                        GatePolicy.ACTIVE_MECHANICS, SaddleEquipmentGameTestLogic::interactionAndDispenser),
                descriptor("saddle_equipment_upgrade", PERSISTENCE_TEST,
                        GatePolicy.ACTIVE_MECHANICS, SaddleEquipmentGameTestLogic::persistenceAndMigration),
                descriptor("saddle_equipment_upgrade", DROP_TEST,
                        GatePolicy.ACTIVE_MECHANICS, SaddleEquipmentGameTestLogic::deathDrop),
                descriptor("saddle_recipe_and_shearing", SHEARING_TEST,
                        GatePolicy.ACTIVE_MECHANICS, SaddleEquipmentGameTestLogic::shearingMatrix),
                descriptor("saddle_equipment_upgrade", THORNS_TEST,
                        GatePolicy.ACTIVE_MECHANICS, SaddleEquipmentGameTestLogic::thornsWriteback),
                descriptor("saddle_recipe_and_shearing", RECIPE_TEST,
                        GatePolicy.NEW_ACQUISITION, SaddleEquipmentGameTestLogic::recipeGate),
                descriptor("saddle_equipment_upgrade", TRADE_TEST,
                        GatePolicy.ACTIVE_MECHANICS, SaddleEquipmentGameTestLogic::tradePrototypeLifecycle));
    }

    /**
     * Fills the descriptor arguments that every test shares (80, true, true), so the tests differ
     * only in group, name, policy and body.
     */
    private static GameTestDescriptor descriptor(String feature, String name, GatePolicy policy,
            Consumer<class_4516> test) {
        return new GameTestDescriptor(feature, name, policy, 80, true, true, test);
    }

    /**
     * Checks storage on each type in ORIGIN_MOUNTS, then checks that two more types refuse a
     * saddle. The mount types get no gate check, so a type that breaks a rule fails here whatever
     * the feature state.
     */
    private static void mountStorageMatrix(class_4516 helper) {
        List<class_1297> cleanup = new ArrayList<>();
        try {
            // One counter feeds create() across both loops, so every entity gets its own grid
            // offset; the rejected types take offsets after the last origin mount instead of
            // reusing 0 and 1.
            int index = 0;
            for (class_1299<?> type : SaddleEquipment.ORIGIN_MOUNTS) {
                class_1297 mount = create(helper, type, index++);
                cleanup.add(mount);
                helper.method_46226(mount instanceof SaddleEquipmentAccess,
                        type + " lacks exact saddle storage");
                SaddleEquipmentAccess access = (SaddleEquipmentAccess) mount;
                // The expected name includes the type's registry key, so each mount stores a stack
                // that differs from every other mount's.
                class_1799 expected = namedSaddle("matrix-" + class_1299.method_5890(type));
                access.brecherBackport$setSaddleStack(expected);
                // The stack read back must equal the one stored under class_1799.method_31577,
                // with components included and not only the item.
                class_1799 firstRead = access.brecherBackport$getSaddleStack();
                helper.method_46226(class_1799.method_31577(expected, firstRead),
                        type + " lost exact saddle components");
                // This changes the name on the stack that was read and then reads storage again.
                // Storage must still match the original, so the getter must not hand out the
                // stored instance itself.
                firstRead.method_57379(class_9334.field_49631, class_2561.method_43470("mutated copy"));
                helper.method_46226(class_1799.method_31577(expected, access.brecherBackport$getSaddleStack()),
                        type + " exposed mutable canonical saddle storage");
                // The pattern variable is bound only when the instanceof test succeeds, and &&
                // short-circuits, so method_6725 is called only on class_5146 mounts.
                helper.method_46226(mount instanceof class_5146 saddleable && saddleable.method_6725(),
                        type + " did not mirror the exact stack to vanilla saddle state");
            }

            // These two types lie outside the eight origin mounts. The shared accessor is still
            // expected on them, but a set must leave the getter returning an empty stack.
            for (class_1299<?> unsupported : List.of(class_1299.field_6074, class_1299.field_17714)) {
                class_1297 llama = create(helper, unsupported, index++);
                cleanup.add(llama);
                helper.method_46226(llama instanceof SaddleEquipmentAccess,
                        unsupported + " should inherit the guarded horse accessor");
                SaddleEquipmentAccess access = (SaddleEquipmentAccess) llama;
                access.brecherBackport$setSaddleStack(namedSaddle("reject llama"));
                helper.method_46226(access.brecherBackport$getSaddleStack().method_7960(),
                        unsupported + " accepted saddle storage outside the exact-eight set");
                // Passes when the entity is not a class_5146 at all, or is one whose method_6725
                // reports no saddle.
                helper.method_46226(!(llama instanceof class_5146 saddleable) || !saddleable.method_6725(),
                        unsupported + " mirrored a rejected saddle");
            }
        } finally {
            // Runs even when a check throws, so no test entity outlives the test.
            // helper.method_36036 is reached only after this completes normally.
            cleanup.forEach(class_1297::method_31472);
        }
        helper.method_36036();
    }

    /**
     * Covers equipping by hand and by dispenser. The sound matrix runs first, then a full saddle
     * and a saddle without the Equippable component go through each route.
     */
    private static void interactionAndDispenser(class_4516 helper) {
        // Read once, so every check in this test is held against the same feature state.
        boolean enabled = SaddleEquipment.upgradeEnabled();
        class_3222 player = helper.method_51891();
        List<class_1297> cleanup = new ArrayList<>();
        try {
            // Shares the cleanup list, so mounts created by the sound matrix are discarded in this
            // method's finally as well.
            nativeEquipSounds(helper, player, cleanup);

            class_1452 interacted = create(helper, class_1299.field_6093, 0);
            cleanup.add(interacted);
            class_1799 hand = namedSaddle("interaction exact");
            // namedSaddle builds a stack of one item, so an empty hand afterwards means that
            // single item was used. Together with a result other than class_1269.field_5811, that
            // counts as a successful equip.
            class_1269 result = class_1802.field_8175.method_7847(hand, player, interacted, class_1268.field_5808);
            helper.method_46226(result != class_1269.field_5811 && hand.method_7960(),
                    "saddle interaction did not consume exactly one stack");
            helper.method_46226(SaddleEquipment.stack(interacted).method_7964().getString()
                            .equals("interaction exact"),
                    "interaction lost the exact saddle stack");
            class_1452 componentProbe = create(helper, class_1299.field_6093, 1);
            cleanup.add(componentProbe);
            class_1799 withoutComponent = namedSaddle("component probe");
            // When the feature is enabled, a stack stripped of its Equippable component must not
            // saddle the mount and must return field_5811. When the feature is disabled, it
            // saddles as before. The two checks below test this in both directions.
            removeEquippable(withoutComponent);
            class_1269 rejected = class_1802.field_8175.method_7847(
                    withoutComponent, player, componentProbe, class_1268.field_5808);
            helper.method_46226(((class_5146) componentProbe).method_6725() == !enabled,
                    "interaction did not follow the local Equippable contract");
            // For example, with the feature enabled, rejected must equal field_5811 and the
            // equality holds true. With it disabled, any other result also passes.
            helper.method_46226((rejected == class_1269.field_5811) == enabled,
                    "component-less interaction result did not follow feature state");

            // The dispenser faces field_11034 through class_2315.field_10918. The mounts below are
            // placed on the neighbouring block in that same direction, so they sit in front of it.
            class_2338 dispenserPos = helper.method_36052(new class_2338(2, 2, 2));
            class_2680 state = class_2246.field_10200.method_9564()
                    .method_11657(class_2315.field_10918, class_2350.field_11034);
            helper.method_35943().method_8501(dispenserPos, state);
            class_2601 blockEntity = (class_2601) helper.method_35943().method_8321(dispenserPos);
            helper.method_46226(blockEntity != null, "dispenser block entity was not created");
            class_2342 source = new class_2342(helper.method_35943(), dispenserPos, state, blockEntity);
            // Uses the behaviour registered for the saddle item in class_2315.field_10919, the
            // same lookup a dispenser makes, and not a copy.
            class_2357 behavior = class_2315.field_10919.get(class_1802.field_8175);
            helper.method_46226(behavior != null, "vanilla saddle dispenser behavior is absent");
            // createAt is given the position directly; offset 2 only labels the failure message.
            class_1452 dispensed = createAt(helper, class_1299.field_6093,
                    dispenserPos.method_10093(class_2350.field_11034), 2);
            cleanup.add(dispensed);
            class_1799 dispenserStack = namedSaddle("dispenser exact");
            // The stack the behaviour returns must be empty, which means the dispenser used up its
            // single saddle.
            class_1799 remaining = behavior.dispense(source, dispenserStack);
            helper.method_46226(remaining.method_7960(), "dispenser did not consume one saddle");
            helper.method_46226(SaddleEquipment.stack(dispensed).method_7964().getString()
                    .equals("dispenser exact"), "dispenser lost the exact saddle stack");
            // Discarded at once, before the probe is spawned on the same block, so the probe is
            // the only mount this test placed there.
            dispensed.method_31472();

            class_1452 dispenserProbe = createAt(helper, class_1299.field_6093,
                    dispenserPos.method_10093(class_2350.field_11034), 3);
            cleanup.add(dispenserProbe);
            class_1799 componentlessDispense = namedSaddle("dispenser component probe");
            removeEquippable(componentlessDispense);
            // The return value is ignored; only the probe's saddled state is checked against the
            // feature state.
            behavior.dispense(source, componentlessDispense);
            helper.method_46226(((class_5146) dispenserProbe).method_6725() == !enabled,
                    "dispenser did not follow the local Equippable contract");
        } finally {
            // Discards the mounts, passes the helper's player to the server player list's
            // method_14611, and sweeps up loose item entities. This runs even if a check failed
            // partway.
            cleanup.forEach(class_1297::method_31472);
            helper.method_35943().method_8503().method_3760().method_14611(player);
            discardItems(helper);
        }
        helper.method_36036();
    }

    /**
     * Plays 24 equip cases: four mount types, a default or custom component sound, and three
     * routes (direct method_6576, item interaction, dispenser). Each case must send exactly one
     * sound packet with the expected sound, volume 0.5 and pitch 1.0.
     */
    private static void nativeEquipSounds(class_4516 helper, class_3222 player,
            List<class_1297> cleanup) {
        // The player's field_13987 is saved before a class_3244 is built around the player and
        // SoundConnection, and it is written back in finally. Sound packets for the player then
        // reach the recorder during the matrix and the real connection afterwards.
        class_3244 original = player.field_13987;
        SoundConnection connection = new SoundConnection();
        new class_3244(helper.method_35943().method_8503(), connection, player,
                class_8792.method_53824(player.method_7334(), false));
        try {
            // This cast is unchecked; silentType() does the same conversion with the warning
            // suppressed.
            class_9331<Equippable> type = (class_9331<Equippable>) EquipmentComponents.EQUIPPABLE.get();
            for (class_1299<? extends class_1308> mountType : List.of(
                    class_1299.field_6093, class_1299.field_23214,
                    class_1299.field_6139, class_1299.field_40116)) {
                for (boolean custom : List.of(false, true)) {
                    for (int route = 0; route < 3; route++) {
                        // Every case creates a new mount at offset 0, so all cases share one spot.
                        // Each mount is discarded at the end of its case and also added to cleanup
                        // in case a check throws first.
                        class_1308 mount = create(helper, mountType, 0);
                        cleanup.add(mount);
                        // Set to 21 here and lowered to 20 in the follow-up case below, whose
                        // failure message refers to tickCount <= 20.
                        mount.field_6012 = 21;
                        if (mount instanceof class_1496 horse) {
                            horse.method_6766(true);
                        }
                        // The player stands on the mount for every route, and the dispenser route
                        // moves both again after relocating the mount.
                        player.method_33574(mount.method_19538());
                        // The component's equip sound is field_17265 for the custom case and
                        // field_14704 otherwise. Which sound the player should hear is worked out
                        // separately below.
                        Equippable component = Equippable.builder(EquippableSlot.SADDLE)
                                .setEquipSound(class_7923.field_41172.method_47983(
                                        custom ? class_3417.field_17265 : class_3417.field_14704))
                                .setEquipOnInteract(true)
                                .build();
                        class_1799 saddle = namedSaddle("sound " + mountType);
                        saddle.method_57379(type, component);
                        // Clears the shared recorder, so the count check sees only packets from
                        // this route.
                        connection.sounds.clear();
                        // Each route gets a copy, so saddle itself is still whole for the
                        // follow-up checks after the route.
                        if (route == 0) {
                            ((class_5146) mount).method_6576(saddle.method_7972(),
                                    class_3419.field_15254);
                        } else if (route == 1) {
                            // The interaction result must satisfy method_23665; this route does
                            // not check it against field_5811.
                            helper.method_46226(class_1802.field_8175.method_7847(
                                                    saddle.method_7972(), player, mount,
                                                    class_1268.field_5808)
                                            .method_23665(),
                                    "custom/default saddle hand interaction failed");
                        } else {
                            // Same dispenser setup as interactionAndDispenser. The mount is moved
                            // to the centre of the block in front, and the player is moved onto
                            // it.
                            class_2338 dispenserPos = helper.method_36052(new class_2338(2, 2, 2));
                            class_2680 state = class_2246.field_10200.method_9564()
                                    .method_11657(class_2315.field_10918, class_2350.field_11034);
                            helper.method_35943().method_8501(dispenserPos, state);
                            class_2601 dispenser = (class_2601) helper.method_35943()
                                    .method_8321(dispenserPos);
                            mount.method_33574(dispenserPos.method_10093(class_2350.field_11034)
                                    .method_46558());
                            player.method_33574(mount.method_19538());
                            class_2357 behavior = class_2315.field_10919.get(class_1802.field_8175);
                            helper.method_46226(behavior.dispense(
                                            new class_2342(helper.method_35943(), dispenserPos,
                                                    state, dispenser), saddle.method_7972())
                                            .method_7960(),
                                    "custom/default saddle dispenser equip failed");
                        }
                        // Three of the four types have their own native sound. field_6139 falls
                        // through to field_14704, the same sound the default component carries.
                        class_3414 nativeSound = mountType == class_1299.field_6093
                                ? class_3417.field_14824
                                : mountType == class_1299.field_23214
                                ? class_3417.field_23798
                                : mountType == class_1299.field_40116
                                ? class_3417.field_40078
                                : class_3417.field_14704;
                        // The custom sound is expected only when both conditions hold. For
                        // example, custom=true with the upgrade disabled expects the mount's
                        // native sound, and custom=false always expects the native sound.
                        class_3414 expected = SaddleEquipment.upgradeEnabled() && custom
                                ? class_3417.field_17265 : nativeSound;
                        // The float comparisons are exact, so any change to volume or pitch fails.
                        // A second packet fails the size check.
                        helper.method_46226(connection.sounds.size() == 1
                                        && connection.sounds.getFirst().sound() == expected
                                        && connection.sounds.getFirst().volume() == 0.5F
                                        && connection.sounds.getFirst().pitch() == 1.0F,
                                mountType + " changed saddle sound, volume, pitch or count");
                        // class_1496 mounts get two silent follow-ups. First, method_5453 with an
                        // empty class_1277(0) while already saddled. Second, a re-equip after
                        // clearing storage with field_6012 lowered to 20. Neither may send a
                        // packet.
                        if (mount instanceof class_1496 saddledHorse) {
                            connection.sounds.clear();
                            saddledHorse.method_5453(new class_1277(0));
                            helper.method_46226(connection.sounds.isEmpty(),
                                    "already saddled horse/camel replayed the equip sound");
                            ((SaddleEquipmentAccess) mount).brecherBackport$setSaddleStack(class_1799.field_8037);
                            mount.field_6012 = 20;
                            ((class_5146) mount).method_6576(saddle, class_3419.field_15254);
                            helper.method_46226(connection.sounds.isEmpty(),
                                    "horse/camel tickCount <=20 equip detection changed");
                        } else {
                            connection.sounds.clear();
                            ((class_5146) mount).method_6576(saddle, null);
                            helper.method_46226(connection.sounds.isEmpty(),
                                    "null-source Pig/Strider saddle unexpectedly played");
                        }
                        mount.method_31472();
                    }
                }
            }
        } finally {
            // Restores the saved connection even if an assertion threw inside the matrix.
            player.field_13987 = original;
        }
    }

    /**
     * The values pulled from each sound packet, kept so the matrix can compare sound, volume and
     * pitch.
     */
    private record PlayedSound(class_3414 sound, float volume, float pitch) {
    }

    // Records sound packets sent to the player instead of writing them to a channel.
    private static final class SoundConnection extends class_2535 {
        /**
         * Filled by method_52906 and cleared by nativeEquipSounds before each route and follow-up.
         * Only that one test thread uses it.
         */
        private final List<PlayedSound> sounds = new ArrayList<>();

        private SoundConnection() {
            super(class_2598.field_11941);
        }

        /**
         * Records the two sound packet types by unwrapping the sound holder with comp_349. It
         * drops every other packet, ignores listener and flush, and writes nothing to a channel.
         */
        @Override
        public void method_52906(class_2596<?> packet, class_7648 listener, boolean flush) {
            if (packet instanceof class_2765 sound) {
                sounds.add(new PlayedSound(sound.method_11882().comp_349(),
                        sound.method_11885(), sound.method_11880()));
            } else if (packet instanceof class_2767 entitySound) {
                sounds.add(new PlayedSound(entitySound.method_11894().comp_349(),
                        entitySound.method_11891(), entitySound.method_11892()));
            }
        }

        /**
         * Passes inbound messages on to the superclass's method_10770.
         */
        @Override
        protected void channelRead0(ChannelHandlerContext context, class_2596<?> msg) throws Exception {
            super.method_10770(context, msg);
        }
    }

    /**
     * Covers saving and loading. Each of the eight listed mount types must round-trip an exact
     * stack. Two types must migrate a legacy "Saddle" flag. An envelope with a higher schema must
     * be kept without change, and a payload holding a non-saddle item must be rejected.
     */
    private static void persistenceAndMigration(class_4516 helper) {
        List<class_1299<? extends class_1308>> originMounts = List.of(
                class_1299.field_6139, class_1299.field_6075,
                class_1299.field_6048, class_1299.field_6067,
                class_1299.field_6057, class_1299.field_6093,
                class_1299.field_23214, class_1299.field_40116);
        List<class_1297> cleanup = new ArrayList<>();
        try {
            int offset = 0;
            for (class_1299<? extends class_1308> type : originMounts) {
                class_1308 mount = create(helper, type, offset++);
                cleanup.add(mount);
                // assertRoundTrip discards its reloaded copy itself; the source mount is left to
                // this method's cleanup.
                assertRoundTrip(helper, mount, type, class_1299.method_5890(type) + " persisted");
            }

            assertLegacyMigration(helper, class_1299.field_6093, cleanup);
            assertLegacyMigration(helper, class_1299.field_23214, cleanup);

            // Built with method_5883 and never added to the world. It is still put in cleanup so
            // it gets discarded.
            class_1452 future = require(class_1299.field_6093.method_5883(helper.method_35943()),
                    "future Pig");
            cleanup.add(future);
            class_2487 futureTag = new class_2487();
            // The tag combines the legacy "Saddle" flag with an envelope whose schema number is 8
            // and which carries an extra "sentinel" key.
            futureTag.method_10556("Saddle", true);
            class_2487 futureEnvelope = new class_2487();
            futureEnvelope.method_10569("schema", 8);
            futureEnvelope.method_10582("sentinel", "keep");
            futureTag.method_10566("brecher_backport:saddle_equipment", futureEnvelope);
            future.method_5749(futureTag);
            // After loading, the mount must be saddled through the legacy flag while the exact
            // stack stays empty, so an envelope it does not handle neither clears nor overwrites
            // the saddled state.
            helper.method_46226(future.method_6725()
                            && SaddleEquipment.stack(future).method_7960(),
                    "future schema cleared or replaced the vanilla saddle fallback");
            class_2487 futureSaved = new class_2487();
            // Saved into a fresh tag. The sentinel must come back under the same key, so the
            // envelope is written back as it was loaded.
            future.method_5652(futureSaved);
            helper.method_46226(futureSaved.method_10562("brecher_backport:saddle_equipment")
                            .method_10558("sentinel").equals("keep"),
                    "future payload was not preserved losslessly");

            class_1452 malformed = require(class_1299.field_6093.method_5883(helper.method_35943()),
                    "malformed Pig");
            cleanup.add(malformed);
            class_2487 malformedTag = new class_2487();
            class_2487 envelope = new class_2487();
            // Schema 1 with a well-formed stack, but of item field_8831. Because it is not a
            // saddle, storage must stay empty and the mount unsaddled.
            envelope.method_10569("schema", 1);
            envelope.method_10566("stack", new class_1799(class_1802.field_8831)
                    .method_57358(helper.method_35943().method_30349()));
            malformedTag.method_10566("brecher_backport:saddle_equipment", envelope);
            malformed.method_5749(malformedTag);
            helper.method_46226(SaddleEquipment.stack(malformed).method_7960()
                            && !malformed.method_6725(),
                    "valid non-saddle payload reached the canonical entity setter");
        } finally {
            cleanup.forEach(class_1297::method_31472);
        }
        helper.method_36036();
    }

    /**
     * Loads a tag that holds only "Saddle" = true. The stored stack must then be a plain
     * field_8175 item and the mount must report saddled. The entity is added to the caller's
     * cleanup list.
     */
    private static void assertLegacyMigration(class_4516 helper,
            class_1299<? extends class_1308> type, List<class_1297> cleanup) {
        class_1308 legacy = require((class_1308) type.method_5883(helper.method_35943()), "legacy " + type);
        cleanup.add(legacy);
        class_2487 legacyTag = new class_2487();
        legacyTag.method_10556("Saddle", true);
        legacy.method_5749(legacyTag);
        helper.method_46226(SaddleEquipment.stack(legacy).method_31574(class_1802.field_8175)
                        && ((class_5146) legacy).method_6725(),
                type + " legacy Saddle:true did not migrate to an ordinary exact saddle");
    }

    /**
     * Kills a mount carrying an exact saddle, for each of two types. Exactly one saddle must drop
     * in either feature state. With the feature enabled it keeps its name; with it disabled it has
     * no custom name. A second mount carries a saddle enchanted with field_9109, which drops
     * nothing when enabled and once when disabled.
     */
    private static void deathDrop(class_4516 helper) {
        boolean enabled = SaddleEquipment.upgradeEnabled();
        for (class_1299<? extends class_1308> type : List.of(class_1299.field_6093, class_1299.field_23214)) {
            class_1308 exact = create(helper, type, 0);
            ((SaddleEquipmentAccess) exact).brecherBackport$setSaddleStack(
                    namedSaddle("death-" + class_1299.method_5890(type)));
            // killAndSaddles sweeps items before and after the kill, so drops from an earlier case
            // or type are never counted.
            List<class_1799> exactDrops = killAndSaddles(helper, exact);
            helper.method_46226(exactDrops.size() == 1,
                    type + " death emitted duplicate or missing saddle drops: " + exactDrops);
            if (enabled) {
                helper.method_46226(exactDrops.getFirst().method_7964().getString()
                        .equals("death-" + class_1299.method_5890(type)),
                        type + " death lost the exact saddle stack");
            } else {
                helper.method_46226(exactDrops.getFirst().method_57824(class_9334.field_49631) == null,
                        type + " disabled death retained an exact-stack custom name");
            }

            class_1308 vanishing = create(helper, type, 1);
            class_1799 cursed = namedSaddle("vanishing");
            // The failure message below refers to the field_9109 effect as PREVENT_EQUIPMENT_DROP.
            enchant(helper, cursed, class_1893.field_9109, 1);
            ((SaddleEquipmentAccess) vanishing).brecherBackport$setSaddleStack(cursed);
            List<class_1799> cursedDrops = killAndSaddles(helper, vanishing);
            helper.method_46226(cursedDrops.size() == (enabled ? 0 : 1),
                    type + " PREVENT_EQUIPMENT_DROP did not follow feature state");
        }
        helper.method_36036();
    }

    /**
     * Covers shearing a saddle with item field_8868 held in the main hand. The ordinary case is
     * checked against shearingEnabled(). Then come a silent component, a broken copy, a mount with
     * a passenger, secondary use, and a saddle enchanted with field_9113 tried by a second player
     * and by the helper's player.
     */
    private static void shearingMatrix(class_4516 helper) {
        boolean enabled = SaddleEquipment.shearingEnabled();
        class_3222 player = helper.method_51891();
        List<class_1297> cleanup = new ArrayList<>();
        try {
            player.field_13974.method_30118(class_1934.field_9215);
            player.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8868));
            class_1452 ordinary = saddledPig(helper, cleanup, "sheared exact", 0);
            class_1269 result = SaddleEquipmentHooks.tryShear(ordinary, player,
                    class_1268.field_5808);
            // field_5812 is expected only while enabled, and storage must be cleared only then.
            // Durability damage must be exactly 1 when enabled and 0 when disabled.
            helper.method_46226((result == class_1269.field_5812) == enabled,
                    "ordinary shear result did not follow feature state");
            helper.method_46226(SaddleEquipment.stack(ordinary).method_7960() == enabled,
                    "ordinary shear did not clear only while enabled");
            helper.method_46226(player.method_6047().method_7919() == (enabled ? 1 : 0),
                    "ordinary shear damaged shears the wrong number of times");
            if (enabled) {
                helper.method_46226(saddleItems(helper).stream().anyMatch(stack ->
                                stack.method_7964().getString().equals("sheared exact")),
                        "ordinary shear did not drop the exact saddle");
            }
            discardItems(helper);

            // A RecordingPig is used so that any sound played on the mount is counted and not
            // sent. It is spawned at the first mount's position.
            RecordingPig silent = new RecordingPig(helper.method_35943());
            silent.method_33574(ordinary.method_19538());
            helper.method_35943().method_8649(silent);
            cleanup.add(silent);
            class_1799 silentStack = namedSaddle("silent exact");
            // The component allows shearing and asks for no shearing sound. The later checks
            // require silent.sounds to stay 0 even on a successful shear.
            silentStack.method_57379(silentType(), Equippable.builder(EquippableSlot.SADDLE)
                    .setCanBeSheared(true).noShearingSound().build());
            ((SaddleEquipmentAccess) (Object) silent).brecherBackport$setSaddleStack(silentStack);
            // Durability is taken as a baseline, because the earlier shear may already have
            // damaged the held item.
            int durability = player.method_6047().method_7919();
            try (ShearingCriterionGameTestProbe criterion = new ShearingCriterionGameTestProbe(player)) {
                // The expression parses as (tryShear(...) != null) == enabled, because != and ==
                // share precedence and group left to right. For example, a null result with the
                // feature disabled passes.
                helper.method_46226(SaddleEquipmentHooks.tryShear(silent, player,
                                        class_1268.field_5808) != null == enabled
                                && SaddleEquipment.stack(silent).method_7960() == enabled
                                && silent.sounds == 0
                                && player.method_6047().method_7919()
                                == durability + (enabled ? 1 : 0),
                        "silent saddle shearing changed gate, sound, removal or durability");
                // The dropped item must match the exact stored stack, components included, and
                // only while enabled.
                helper.method_46226(saddleItems(helper).stream().anyMatch(stack ->
                                class_1799.method_31577(stack, silentStack)) == enabled,
                        "silent saddle shearing lost the exact drop");
                // The probe is closed by try-with-resources after these checks, before the next
                // case opens a new one.
                helper.method_46226(criterion.triggered() == enabled,
                        "silent saddle shearing criterion did not follow successful drop/gate");
            }
            discardItems(helper);

            // A copy of the silent saddle with component field_50072 set to 1 and method_7974(1)
            // applied. Whatever the feature state, shearing it must drop nothing and must not fire
            // the criterion.
            class_1799 brokenSilent = silentStack.method_7972();
            brokenSilent.method_57379(class_9334.field_50072, 1);
            brokenSilent.method_7974(1);
            ((SaddleEquipmentAccess) (Object) silent).brecherBackport$setSaddleStack(brokenSilent);
            try (ShearingCriterionGameTestProbe criterion = new ShearingCriterionGameTestProbe(player)) {
                SaddleEquipmentHooks.tryShear(silent, player, class_1268.field_5808);
                helper.method_46226(!criterion.triggered() && saddleItems(helper).isEmpty(),
                        "rejected broken saddle drop still fired the shearing criterion");
            }

            class_1452 passengerBlocked = saddledPig(helper, cleanup, "passenger", 1);
            class_1297 passenger = create(helper, class_1299.field_6132, 2);
            cleanup.add(passenger);
            // A mount that has a rider must refuse shearing: tryShear returns null and the saddle
            // stays.
            passenger.method_5873(passengerBlocked, true);
            helper.method_46226(SaddleEquipmentHooks.tryShear(passengerBlocked, player,
                            class_1268.field_5808) == null
                            && !SaddleEquipment.stack(passengerBlocked).method_7960(),
                    "passenger-bearing mount was shearable");

            class_1452 secondaryBlocked = saddledPig(helper, cleanup, "secondary", 3);
            // Secondary use is switched on only for this case and off again right after, so the
            // Binding cases run with it off.
            player.method_5660(true);
            helper.method_46226(SaddleEquipmentHooks.tryShear(secondaryBlocked, player,
                            class_1268.field_5808) == null
                            && !SaddleEquipment.stack(secondaryBlocked).method_7960(),
                    "secondary-use interaction sheared equipment");
            player.method_5660(false);

            class_1799 binding = namedSaddle("binding");
            enchant(helper, binding, class_1893.field_9113, 1);
            // The enchanted stack must carry effect component field_51656 before storage, so the
            // later check isolates whether storage drops it.
            helper.method_46226(class_1890.method_60142(binding, class_9701.field_51656),
                    "Binding test saddle lacks PREVENT_ARMOR_CHANGE");
            class_1452 bindingPig = create(helper, class_1299.field_6093, 4);
            cleanup.add(bindingPig);
            ((SaddleEquipmentAccess) bindingPig).brecherBackport$setSaddleStack(binding);
            helper.method_46226(class_1890.method_60142(SaddleEquipment.stack(bindingPig),
                            class_9701.field_51656),
                    "Binding effect was lost from saddle storage");
            // A second player from method_36021 holds field_8868 too. It must be refused and must
            // leave the saddle in place whatever the feature state.
            class_1657 survival = helper.method_36021(class_1934.field_9215);
            survival.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8868));
            helper.method_46226(SaddleEquipmentHooks.tryShear(bindingPig, survival,
                            class_1268.field_5808) == null
                            && !SaddleEquipment.stack(bindingPig).method_7960(),
                    "Binding did not block non-creative shearing");
            // The helper's player then shears the same mount. Success and clearing must follow the
            // feature state, as the message names this the creative bypass.
            class_1269 creative = SaddleEquipmentHooks.tryShear(bindingPig, player,
                    class_1268.field_5808);
            helper.method_46226((creative == class_1269.field_5812) == enabled,
                    "creative Binding bypass did not follow feature state");
            helper.method_46226(SaddleEquipment.stack(bindingPig).method_7960() == enabled,
                    "creative Binding bypass did not clear only while enabled");
        } finally {
            cleanup.forEach(class_1297::method_31472);
            // Same teardown as interactionAndDispenser: entities, then the helper's player through
            // method_14611, then loose items.
            helper.method_35943().method_8503().method_3760().method_14611(player);
            discardItems(helper);
        }
        helper.method_36036();
    }

    /**
     * Stores a saddle with field_50072 = 100, field_49629 = 0 and field_9097 at level 255, then
     * runs the saddle post-attack hook with a damage source from the attacker. The stored stack
     * must show 2 damage when enabled and none when disabled, and the attacker's health must drop
     * only when enabled.
     */
    private static void thornsWriteback(class_4516 helper) {
        boolean enabled = SaddleEquipment.upgradeEnabled();
        class_1452 victim = create(helper, class_1299.field_6093, 0);
        class_1642 attacker = create(helper, class_1299.field_6051, 1);
        try {
            class_1799 saddle = namedSaddle("thorns");
            saddle.method_57379(class_9334.field_50072, 100);
            saddle.method_57379(class_9334.field_49629, 0);
            enchant(helper, saddle, class_1893.field_9097, 255);
            ((SaddleEquipmentAccess) victim).brecherBackport$setSaddleStack(saddle);
            float before = attacker.method_6032();
            SaddleEquipmentHooks.runSaddlePostAttackEffects(helper.method_35943(), victim,
                    helper.method_35943().method_48963().method_48812(attacker));
            // The stack is read again from storage instead of using the local saddle, so the check
            // needs the hook to write its damage back into the mount.
            class_1799 stored = SaddleEquipment.stack(victim);
            helper.method_46226(stored.method_7919() == (enabled ? 2 : 0),
                    "Thorns damage was not written back to synchronized saddle storage");
            helper.method_46226((attacker.method_6032() < before) == enabled,
                    "saddle Thorns retaliation did not follow feature state");
        } finally {
            // The victim and attacker are discarded in finally without a cleanup list, since this
            // test creates only these two entities.
            victim.method_31472();
            attacker.method_31472();
        }
        helper.method_36036();
    }

    /**
     * Looks up SADDLE_RECIPE in the server recipe manager and unwraps the holder with comp_1933.
     * The recipe must be present exactly when shearingEnabled() is true.
     */
    private static void recipeGate(class_4516 helper) {
        boolean enabled = SaddleEquipment.shearingEnabled();
        class_1860<?> loaded = helper.method_35943().method_8503().method_3772()
                .method_8130(SaddleEquipmentRegistrar.SADDLE_RECIPE)
                .map(holder -> holder.comp_1933()).orElse(null);
        helper.method_46226((loaded != null) == enabled,
                "saddle recipe presence did not follow acquisition gate");
        if (enabled) {
            helper.method_46226(loaded instanceof class_3955,
                    "saddle recipe is not a crafting recipe");
            class_3955 crafting = (class_3955) loaded;
            // Six stacks for an input of width 3 and height 2. Field_8745 fills three cells,
            // field_8620 one, and the other two are empty, the layout the failure message calls
            // the X/# pattern.
            class_9694 input = class_9694.method_59986(3, 2, List.of(
                    class_1799.field_8037, new class_1799(class_1802.field_8745),
                    class_1799.field_8037, new class_1799(class_1802.field_8745),
                    new class_1799(class_1802.field_8620), new class_1799(class_1802.field_8745)));
            helper.method_46226(crafting.method_8115(input, helper.method_35943()),
                    "saddle recipe rejected the terminal X/# pattern");
            class_1799 result = crafting.method_8116(input, helper.method_35943().method_30349());
            // The output must be a single field_8175 item; any other count fails.
            helper.method_46226(result.method_31574(class_1802.field_8175) && result.method_7947() == 1,
                    "saddle recipe produced " + result);
        }
        helper.method_36036();
    }

    /**
     * Checks that a fresh field_8175 stack already carries the Equippable component. The level-5
     * listings for profession field_17059 must then offer a saddle that carries it too, which
     * means the trade listings were not built from a stack made before the component was
     * installed.
     */
    private static void tradePrototypeLifecycle(class_4516 helper) {
        helper.method_46226(SaddleEquipment.component(new class_1799(class_1802.field_8175)) != null,
                "Saddle prototype was not installed before VillagerTrades initialization");
        class_1452 context = create(helper, class_1299.field_6093, 0);
        try {
            // Only level 5 of this profession's listings is searched.
            class_3853.class_1652[] listings = class_3853.field_17067
                    .get(class_3852.field_17059).get(5);
            class_1799 offered = class_1799.field_8037;
            for (class_3853.class_1652 listing : listings) {
                // Each listing is asked for an offer with a temporary mount as context and the
                // same fixed seed argument. The loop stops at the first offer whose result is
                // field_8175.
                class_1914 offer = listing.method_7246(context,
                        class_5819.method_43049(5954846L));
                if (offer != null && offer.method_8250().method_31574(class_1802.field_8175)) {
                    offered = offer.method_8250();
                    break;
                }
            }
            // offered stays class_1799.field_8037 when no listing produced a saddle, so this check
            // fails before the component check runs.
            helper.method_46226(!offered.method_7960(),
                    "leatherworker master trade no longer offers a Saddle");
            helper.method_46226(SaddleEquipment.component(offered) != null,
                    "leatherworker cached Saddle before prototype installation");
        } finally {
            context.method_31472();
        }
        helper.method_36036();
    }

    /**
     * Equips through method_6576 with source field_15254, saves with method_5647, then loads the
     * tag into a new entity of the same type with method_5651. The reloaded stack must match
     * exactly and the reloaded entity must report saddled. Only the reloaded copy is discarded
     * here.
     */
    private static void assertRoundTrip(class_4516 helper, class_1308 source,
            class_1299<? extends class_1308> type, String name) {
        class_1799 expected = namedSaddle(name);
        ((class_5146) source).method_6576(expected, class_3419.field_15254);
        class_2487 saved = new class_2487();
        source.method_5647(saved);
        class_1308 loaded = require((class_1308) type.method_5883(helper.method_35943()), type + " reload");
        try {
            loaded.method_5651(saved);
            helper.method_46226(class_1799.method_31577(expected, SaddleEquipment.stack(loaded)),
                    type + " did not round-trip the exact saddle stack");
            helper.method_46226(((class_5146) loaded).method_6725(),
                    type + " reload did not restore mirrored saddle state");
        } finally {
            loaded.method_31472();
        }
    }

    @SuppressWarnings("unchecked")
    private static class_9331<Equippable> silentType() {
        // Casting through class_9331<?> lets the unchecked cast to class_9331<Equippable> compile
        // with the warning suppressed. At runtime it is the same object
        // EquipmentComponents.EQUIPPABLE.get() returns.
        return (class_9331<Equippable>) (class_9331<?>) EquipmentComponents.EQUIPPABLE.get();
    }

    // Pig that counts played sounds instead of emitting them.
    private static final class RecordingPig extends class_1452 {
        /**
         * Read by shearingMatrix after a shear. It stays 0 only when no call reached method_43077.
         */
        private int sounds;

        private RecordingPig(class_1937 level) {
            super(class_1299.field_6093, level);
        }

        @Override
        public void method_43077(class_3414 sound) {
            ++this.sounds;
        }

        /**
         * Forwards to the inherited method_6574 instead of the superclass's method_5613.
         */
        @Override
        public @Nullable class_1296 method_5613(class_3218 world, class_1296 other) {
            return super.method_6574(world, other);
        }
    }

    /**
     * Creates a mount at the given grid offset, registers it for cleanup before touching it, and
     * stores a saddle named after the case.
     */
    private static class_1452 saddledPig(class_4516 helper, List<class_1297> cleanup,
            String name, int offset) {
        class_1452 pig = create(helper, class_1299.field_6093, offset);
        cleanup.add(pig);
        ((SaddleEquipmentAccess) pig).brecherBackport$setSaddleStack(namedSaddle(name));
        return pig;
    }

    /**
     * Sweeps items before the kill so only this death's saddles are collected, and again
     * afterwards so the next case starts clean. The returned stacks are copies, so they stay
     * readable after their item entities are discarded.
     */
    private static List<class_1799> killAndSaddles(class_4516 helper, class_1308 mob) {
        discardItems(helper);
        mob.method_5768();
        List<class_1799> found = saddleItems(helper);
        discardItems(helper);
        return found;
    }

    /**
     * Looks for class_1542 entities in a box around the helper's origin (method_36052 of
     * field_10980), grown by 16 blocks each way. It keeps copies of the field_8175 stacks;
     * Stream.toList returns an unmodifiable list.
     */
    private static List<class_1799> saddleItems(class_4516 helper) {
        return helper.method_35943().method_18467(class_1542.class,
                        new class_238(helper.method_36052(class_2338.field_10980)).method_1014(16.0D))
                .stream()
                .map(item -> item.method_6983().method_7972())
                .filter(stack -> stack.method_31574(class_1802.field_8175))
                .toList();
    }

    /**
     * Uses the same box as saddleItems, so whatever one can see the other can remove.
     */
    private static void discardItems(class_4516 helper) {
        helper.method_35943()
                .method_18467(class_1542.class,
                        new class_238(helper.method_36052(class_2338.field_10980)).method_1014(16.0D))
                .forEach(class_1297::method_31472);
    }

    /**
     * Each call returns a new single saddle with a custom name in field_49631 and field_49641 set
     * to true. Tests tell their stacks apart by that name.
     */
    private static class_1799 namedSaddle(String name) {
        class_1799 stack = new class_1799(class_1802.field_8175);
        stack.method_57379(class_9334.field_49631, class_2561.method_43470(name));
        stack.method_57379(class_9334.field_49641, true);
        return stack;
    }

    /**
     * Starts from the stack's current field_49633 component, or field_49385 when there is none, so
     * enchantments already on the stack are kept. It then adds the enchantment at the given level
     * and writes the result back.
     */
    private static void enchant(class_4516 helper, class_1799 stack,
            class_5321<class_1887> key, int level) {
        class_6880.class_6883<class_1887> enchantment = helper.method_35943().method_30349()
                .method_30530(class_7924.field_41265)
                .method_40290(key);
        class_9304.class_9305 mutable = new class_9304.class_9305(stack.method_57825(
                class_9334.field_49633, class_9304.field_49385));
        mutable.method_57547(enchantment, level);
        stack.method_57379(class_9334.field_49633, mutable.method_57549());
    }

    /**
     * Drops the Equippable component from the stack, so the tests can check how stacks without it
     * are handled.
     */
    private static void removeEquippable(class_1799 stack) {
        stack.method_57381(EquipmentComponents.EQUIPPABLE.get());
    }

    /**
     * Turns an offset into a block inside the structure: x = 1 + offset % 3, y = 2, z = 1 + offset
     * / 3. For example, offset 0 gives (1,2,1), 2 gives (3,2,1) and 4 gives (2,2,2), so offsets
     * 0–8 cover a 3×3 layer.
     */
    private static <T extends class_1297> T create(class_4516 helper, class_1299<T> type, int offset) {
        return createAt(helper, type, helper.method_36052(new class_2338(1 + offset % 3, 2, 1 + offset / 3)),
                offset);
    }

    private static <T extends class_1297> T createAt(class_4516 helper, class_1299<T> type,
            class_2338 position, int offset) {
        // require turns a null from method_5883 into an IllegalStateException, so later calls
        // never see a null entity.
        T entity = require(type.method_5883(helper.method_35943()), type.toString());
        // Centres the entity on the block in x and z and puts it at the block's lower y.
        entity.method_5814(position.method_10263() + 0.5D, position.method_10264(),
                position.method_10260() + 0.5D);
        // The result of method_8649 is checked, with a message naming the type and case offset.
        helper.method_46226(helper.method_35943().method_8649(entity),
                "could not add " + type + " for case " + offset);
        return entity;
    }

    /**
     * Returns value unchanged when it is not null. Otherwise it throws with the label, so a failed
     * creation shows up at its source and not as a NullPointerException later.
     */
    private static <T> T require(T value, String label) {
        if (value == null) {
            throw new IllegalStateException(label + " could not be created");
        }
        return value;
    }
}
