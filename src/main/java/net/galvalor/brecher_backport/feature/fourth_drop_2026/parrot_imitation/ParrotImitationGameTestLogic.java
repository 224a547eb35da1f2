/*
 * Game test checking that parrot imitation skips silent mobs only while parrot_imitation_updates
 * is enabled. It checks this on the composed predicate and on the installed class_1453.method_6587
 * lookup. The descriptor lambda tests the predicate stack directly, then installedSelection spawns
 * a parrot and builds a class_3244 around a SoundConnection. It walks a matrix of feature states,
 * applying each through ClientFeatureState. For each state, installedCandidates spawns candidates
 * beside the parrot and fixes the world random with a seed from seedForPick. It then compares the
 * imitation result and the captured sound packets with what that state implies.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.parrot_imitation;

import io.netty.channel.ChannelHandlerContext;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1453;
import net.minecraft.class_1642;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2535;
import net.minecraft.class_2596;
import net.minecraft.class_2598;
import net.minecraft.class_2767;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_4516;
import net.minecraft.class_5819;
import net.minecraft.class_7648;
import net.minecraft.class_8792;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.feature.BackportFeatures;
import net.galvalor.brecher_backport.feature.FeatureResolver;
import net.galvalor.brecher_backport.feature.FeatureState;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;
import net.galvalor.brecher_backport.feature.garden_awakens.creaking.CreakingContent;
import net.galvalor.brecher_backport.feature.garden_awakens.creaking.parrot.CreakingParrotImitation;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.nautilus.NautilusContent;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.nautilus.NautilusIntegrationHooks;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.nautilus.ZombieNautilus;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.network.FeatureSyncPayload;

public final class ParrotImitationGameTestLogic {
    private ParrotImitationGameTestLogic() {
    }

    public static List<GameTestDescriptor> descriptors() {
        return List.of(new GameTestDescriptor("parrot_imitation_updates", "parrot_imitation_updates_selection",
                GatePolicy.ACTIVE_MECHANICS, 40, true, true, helper -> {
            class_1642 audible = class_1299.field_6051.method_5883(helper.method_35943());
            class_1642 silent = class_1299.field_6051.method_5883(helper.method_35943());
            helper.method_46226(audible != null && silent != null, "zombies absent");
            silent.method_5803(true);
            // Stack under test: a base that accepts only field_6051 mobs, wrapped by the Creaking
            // and Nautilus contributors, then by the silent filter.
            Predicate<class_1308> composed = NautilusIntegrationHooks.parrotNearbyPredicate(
                    CreakingParrotImitation.nearbyPredicate(mob -> mob != null && mob.method_5864() == class_1299.field_6051));
            Predicate<class_1308> eligible = ParrotImitationUpdates.nearbyPredicate(composed);
            boolean enabled = FeatureStateAccess.effective().isEnabled(ParrotImitationRegistrar.FEATURE);
            helper.method_46226(eligible.test(audible), "audible candidate excluded");
            // The mob flagged with method_5803(true) stays eligible only while the feature is off,
            // because the filter then passes composed through untouched.
            helper.method_46226(eligible.test(silent) == !enabled,
                    "silent candidate must remain in the old pool only while disabled");
            if (!enabled) {
                // When disabled, ParrotImitationUpdates must hand back the very same instance, not
                // a wrapper.
                helper.method_46226(eligible == composed,
                        "disabled selection changed the composed predicate");
            }
            ZombieNautilus zombieNautilus = NautilusContent.zombieNautilusType().method_5883(helper.method_35943());
            // Unsilenced, the zombie nautilus must be eligible exactly when zombie_nautilus is
            // enabled. Once silenced, it must also fail whenever selection is enabled.
            helper.method_46226(eligible.test(zombieNautilus)
                    == FeatureStateAccess.effective().isEnabled("zombie_nautilus"),
                    "Nautilus imitation contribution ignored its owner gate");
            zombieNautilus.method_5803(true);
            helper.method_46226(eligible.test(zombieNautilus)
                    == (!enabled && FeatureStateAccess.effective().isEnabled("zombie_nautilus")),
                    "silent Nautilus delegate bypassed final eligibility");
            class_1308 creaking = (class_1308) CreakingContent.ENTITY_TYPE.get().method_5883(helper.method_35943());
            helper.method_46226(creaking != null, "Creaking unavailable");
            boolean creakingEnabled = FeatureStateAccess.effective().isEnabled("creaking");
            helper.method_46226(eligible.test(creaking) == creakingEnabled,
                    "Creaking delegate ignored its owner gate");
            creaking.method_5803(true);
            helper.method_46226(eligible.test(creaking)
                    == (!enabled && creakingEnabled),
                    "silent Creaking delegate bypassed final eligibility");
            installedSelection(helper);
            helper.method_36036();
        }));
    }

    private static void installedSelection(class_4516 helper) {
        helper.method_46226(ClientFeatureState.phase() == ClientFeatureState.Phase.LOCAL,
                "parrot GameTest requires a dedicated-server local feature view");
        class_3222 player = helper.method_51891();
        // Saved before a new class_3244 is built around the player and SoundConnection, and put
        // back in the finally block.
        class_3244 originalConnection = player.field_13987;
        SoundConnection connection = new SoundConnection();
        new class_3244(helper.method_35943().method_8503(), connection, player,
                class_8792.method_53824(player.method_7334(), false));
        class_1453 parrot = class_1299.field_6104.method_5883(helper.method_35943());
        helper.method_46226(parrot != null, "parrot absent");
        class_243 origin = helper.method_36052(new class_2338(2, 100, 2)).method_46558();
        parrot.method_33574(origin);
        parrot.method_5977(true);
        player.method_33574(origin);
        helper.method_35943().method_8649(parrot);
        // Owner token: the finally block clears the applied feature state only if this scope still
        // owns it.
        Object scope = new Object();
        try {
            // The first pass uses the effective state as it stands, before any override is
            // applied.
            installedCandidates(helper, parrot, connection, FeatureStateAccess.effective());
            // 2 × 2 × 3 = 12 combinations: selection on or off, creaking on or off, and a zombie
            // leg of 0 (off), 1 (on with requirements) or 2 (on, then nautilus forced back to
            // false).
            for (boolean selection : List.of(false, true)) for (boolean creaking : List.of(false, true)) for (int zombieLeg = 0; zombieLeg < 3; zombieLeg++) {
                var overrides = new LinkedHashMap<String, Boolean>();
                // Every known id starts false, so only the features enabled below and their
                // requirements can resolve as on.
                BackportFeatures.ids().forEach(id -> overrides.put(id, false));
                if (selection) enableWithRequirements(overrides, ParrotImitationRegistrar.FEATURE);
                if (creaking) enableWithRequirements(overrides, "creaking");
                if (zombieLeg != 0) enableWithRequirements(overrides, "zombie_nautilus");
                // In leg 2 zombie_nautilus was set true, yet the assertion below, through
                // zombieLeg == 1, expects it to resolve disabled.
                if (zombieLeg == 2) overrides.put("nautilus", false);
                FeatureState state = FeatureResolver.resolve(
                        BackportFeatures.asMap(), overrides, Map.of());
                helper.method_46226(state.isEnabled(ParrotImitationRegistrar.FEATURE) == selection
                        && state.isEnabled("creaking") == creaking
                        && state.isEnabled("zombie_nautilus") == (zombieLeg == 1),
                        "parrot contributor matrix did not resolve independently");
                // Applied under scope right before installedCandidates runs with the same resolved
                // state.
                ClientFeatureState.apply(FeatureSyncPayload.of(state), scope);
                installedCandidates(helper, parrot, connection, state);
            }
        } finally {
            ClientFeatureState.clearIfOwnedBy(scope);
            // Cleanup also runs when an assertion fails: the parrot is removed, the original
            // connection restored, and method_14611 called for the player.
            parrot.method_31472();
            player.field_13987 = originalConnection;
            helper.method_35943().method_8503().method_3760().method_14611(player);
        }
    }

    private static void enableWithRequirements(Map<String, Boolean> overrides, String id) {
        // put returns the previous value, so an id that is already true stops the recursion. This
        // ends cycles and repeated requirements: if A requires B and B requires A, both are set
        // and the second visit to A returns. An unknown id throws from orElseThrow.
        if (Boolean.TRUE.equals(overrides.put(id, true))) return;
        BackportFeatures.get(id).orElseThrow().requires()
                .forEach(required -> enableWithRequirements(overrides, required));
    }

    private static void installedCandidates(class_4516 helper, class_1453 parrot, SoundConnection connection,
            FeatureState state) {
        // Every spawned candidate is recorded so the finally block removes it even if an assertion
        // fails midway.
        List<class_1308> candidates = new ArrayList<>();
        try {
            class_1308 audible = addCandidate(helper, parrot, class_1299.field_6051);
            class_1308 silent = addCandidate(helper, parrot, class_1299.field_6051);
            candidates.add(audible);
            candidates.add(silent);
            silent.method_5803(true);
            // The old pool is every field_6051 mob inside the parrot's box grown by
            // method_1014(20.0). It must hold exactly the two mobs just added.
            List<class_1308> oldPool = helper.method_35943().method_8390(class_1308.class,
                    parrot.method_5829().method_1014(20.0), mob -> mob.method_5864() == class_1299.field_6051);
            helper.method_46226(oldPool.size() == 2, "isolated parrot fixture has unrelated zombies");
            // The seed makes the unfiltered pick land on the silent mob. An imitation with
            // field_15220 is expected only when selection is enabled.
            long seed = seedForPick(oldPool.size(), oldPool.indexOf(silent));
            boolean selection = state.isEnabled(ParrotImitationRegistrar.FEATURE);
            assertImitation(helper, parrot, connection, seed, selection, class_3417.field_15220);
            audible.method_31472();
            silent.method_31472();
            // Each contributor type is checked on its own, since audible and silent were already
            // removed above.
            for (class_1299<? extends class_1297> type : List.of(CreakingContent.ENTITY_TYPE.get(), NautilusContent.zombieNautilusType())) {
                class_1308 contributor = addCandidate(helper, parrot, type);
                candidates.add(contributor);
                boolean accepted = state.isEnabled(type == CreakingContent.ENTITY_TYPE.get() ? "creaking" : "zombie_nautilus");
                class_3414 expected = type == CreakingContent.ENTITY_TYPE.get()
                        ? CreakingContent.ENTITY_SOUNDS.get(CreakingContent.ENTITY_SOUND_PATHS.indexOf(
                                "entity.parrot.imitate.creaking")).get()
                        : NautilusContent.sound("entity.parrot.imitate.zombie_nautilus");
                // With a pool of size 1, only the first draw matters. Imitation must happen
                // exactly when the contributor's own feature is on, and must play its imitate
                // sound.
                assertImitation(helper, parrot, connection, seedForPick(1, 0), accepted, expected);
                contributor.method_5803(true);
                // Once silenced, the contributor must never be imitated, whatever the resolved
                // state.
                assertImitation(helper, parrot, connection, seedForPick(1, 0), false, expected);
                contributor.method_31472();
            }
        } finally {
            candidates.forEach(class_1297::method_31472);
        }
    }

    private static class_1308 addCandidate(class_4516 helper, class_1453 parrot, class_1299<?> type) {
        class_1308 mob = (class_1308) type.method_5883(helper.method_35943());
        helper.method_46226(mob != null, "parrot candidate absent: " + type);
        mob.method_5977(true);
        mob.method_33574(parrot.method_19538().method_1031(1.0, 0.0, 0.0));
        helper.method_35943().method_8649(mob);
        return mob;
    }

    // Finds a seed whose first draw passes the imitation roll and whose second picks the given candidate.
    private static long seedForPick(int size, int index) {
        // Scans seeds 0 to 9999 in order and returns the first match, so the same arguments always
        // give the same seed. For size 1 and index 0 the second condition always holds.
        for (long seed = 0L; seed < 10_000L; seed++) {
            class_5819 random = class_5819.method_43049(seed);
            if (random.method_43048(2) == 0 && random.method_43048(size) == index) return seed;
        }
        // Reached when no seed in range fits, e.g. an index of -1 from indexOf, which method_43048
        // never returns.
        throw new IllegalStateException("No deterministic parrot seed");
    }

    private static void assertImitation(class_4516 helper, class_1453 parrot, SoundConnection connection,
            long seed, boolean expected, class_3414 sound) {
        // Sounds from earlier calls are dropped so the comparison below sees only this call's
        // packets.
        connection.sounds.clear();
        // Reseeding the world random ties the draws in method_6587 to the seed seedForPick chose.
        helper.method_35943().field_9229.method_43052(seed);
        helper.method_46226(class_1453.method_6587(helper.method_35943(), parrot) == expected,
                "installed Parrot.imitateNearbyMobs ignored selection/contributor gates");
        // Exact list equality: one matching sound when an imitation is expected and none
        // otherwise, so an extra or repeated sound also fails.
        helper.method_46226(connection.sounds.equals(expected ? List.of(sound) : List.of()),
                "installed parrot lookup played the wrong imitation sound");
    }

    /**
     * Packet sink with no channel. Sent class_2767 packets are recorded, and because send never
     * calls super, no packet goes anywhere else.
     */
    private static final class SoundConnection extends class_2535 {
        private final List<class_3414> sounds = new ArrayList<>();

        private SoundConnection() {
            super(class_2598.field_11941);
        }

        @Override
        public void method_52906(class_2596<?> packet, class_7648 listener, boolean flush) {
            // Keeps the method_11894() value of each class_2767 packet, in send order.
            if (packet instanceof class_2767 sound) sounds.add(sound.method_11894().comp_349());
        }

        @Override
        protected void channelRead0(ChannelHandlerContext context, class_2596<?> msg) throws Exception {
            // Inbound packets go straight to method_10770.
            super.method_10770(context, msg);
        }
    }
}
