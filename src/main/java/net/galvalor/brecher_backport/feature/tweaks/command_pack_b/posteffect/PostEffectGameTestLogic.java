/*
 * Defines one game test for the post-effect command feature. It checks that the gate follows the
 * forced feature state, that importing deduplicates ids in order, and what the save envelope holds
 * with the gate on and off. It then runs two test players through the load, save and respawn-copy
 * hooks. Both players are removed from the server in a finally block, so a failed check does not
 * leave them behind.
 */
package net.galvalor.brecher_backport.feature.tweaks.command_pack_b.posteffect;

import java.util.List;

import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_4516;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

final class PostEffectGameTestLogic {
    /**
     * This test name is passed to the descriptor together with the feature id.
     */
    static final String TEST = "posteffect_command_contract";

    private PostEffectGameTestLogic() {}

    /**
     * The single descriptor is tied to the feature id and runs verify.
     */
    static List<GameTestDescriptor> descriptors() {
        // Covers persistence import/export and the ServerPlayer load, save and respawn hooks.
        return List.of(new GameTestDescriptor("posteffect_command", TEST, GatePolicy.ACTIVE_MECHANICS,
            20, true, true, PostEffectGameTestLogic::verify));
    }

    private static void verify(class_4516 helper) {
        boolean enabled = CommonInit.features().isEnabled("posteffect_command");
        helper.method_46226(PostEffectBehavior.enabled() == enabled, "post-effect gate did not follow forced feature state");

        class_2487 terminal = new class_2487();
        class_2499 list = new class_2499();
        // The repeated invert entry tests deduplication. Reading should keep only the first
        // invert, giving [invert, blur] in the order they first appear.
        list.add(class_2519.method_23256("minecraft:invert"));
        list.add(class_2519.method_23256("minecraft:blur"));
        list.add(class_2519.method_23256("minecraft:invert"));
        terminal.method_10566("post_effects", list);
        PostEffectState state = PostEffectPersistence.read(terminal);
        helper.method_46226(state.effects().equals(List.of(
            class_2960.method_60656("invert"), class_2960.method_60656("blur"))),
            "terminal import lost insertion order or first-occurrence dedupe");

        // Adding a third id brings the runtime state to three effects before it is saved.
        state.add(class_2960.method_60654("example:third"));
        class_2487 saved = new class_2487();
        PostEffectPersistence.write(saved, state, enabled);
        class_2487 envelope = saved.method_10562("brecher_backport:post_effects");
        helper.method_46226(envelope.method_10550("schema") == 1,
            "post-effect envelope lost its schema stamp");
        // With the gate on, all three ids are expected in the saved envelope. With the gate off,
        // only the two imported ids are expected, so the runtime addition must not be written.
        int expected = enabled ? 3 : 2;
        helper.method_46226(envelope.method_10554("effects", 8).size() == expected,
            "disabled save did not preserve stored values inertly");

        verifyRuntimePlayerLifecycle(helper);

        helper.method_36036();
    }


    /**
     * Builds player data holding an envelope with schema 1 and two effects, then loads it into a
     * test player through its load method. Next it saves the player and checks the envelope is
     * written, adds a third effect and marks the state synchronized. Finally it copies the source
     * into a second player and checks the copy's order, its pending flag and that the two states
     * are separate.
     */
    private static void verifyRuntimePlayerLifecycle(class_4516 helper) {
        class_3222 source = helper.method_51891();
        // The replacement starts as null so that the finally block removes it only if it was
        // created before a check failed.
        class_3222 replacement = null;
        try {
            class_2487 stored = new class_2487();
            class_2487 owned = new class_2487();
            owned.method_10569("schema", 1);
            class_2499 storedEffects = new class_2499();
            storedEffects.add(class_2519.method_23256("minecraft:invert"));
            storedEffects.add(class_2519.method_23256("minecraft:blur"));
            owned.method_10566("effects", storedEffects);
            stored.method_10566("brecher_backport:post_effects", owned);
            source.method_5749(stored); // exercises the player load hook
            PostEffectState sourceState = PostEffectBehavior.state(source);
            helper.method_46226(sourceState.effects().equals(List.of(
                class_2960.method_60656("invert"), class_2960.method_60656("blur"))),
                "ServerPlayer load hook lost ordered post effects");

            class_2487 roundTrip = new class_2487();
            source.method_5652(roundTrip); // exercises the player save hook
            helper.method_46226(roundTrip.method_10573("brecher_backport:post_effects", 10),
                "ServerPlayer save hook omitted the owned envelope");

            class_2960 third = class_2960.method_60654("example:third");
            helper.method_46226(sourceState.add(third), "direct runtime state mutation failed");
            sourceState.markSynchronized(); // prove replacement clones the source state, not pending status
            replacement = helper.method_51891();
            replacement.method_14203(source, false); // exercises the player respawn copy hook
            PostEffectState replacementState = PostEffectBehavior.state(replacement);
            helper.method_46226(replacementState.effects().equals(List.of(
                class_2960.method_60656("invert"), class_2960.method_60656("blur"), third)),
                "respawn hook lost ordered post effects");
            // The source was just marked synchronized, so this checks that the copied state still
            // asks for a new snapshot.
            helper.method_46226(replacementState.syncPending(), "replacement player did not request an authoritative snapshot");
            // Changing the source after the copy must leave the replacement's list as it was,
            // which shows that the two players do not share one state object.
            sourceState.remove(class_2960.method_60656("invert"));
            helper.method_46226(replacementState.effects().equals(List.of(
                class_2960.method_60656("invert"), class_2960.method_60656("blur"), third)),
                "respawn hook aliased mutable post-effect state");
        } finally {
            // The replacement is removed first and the source afterwards, and both removals run
            // even when an earlier check throws.
            if (replacement != null) {
                helper.method_35943().method_8503().method_3760().method_14611(replacement);
            }
            helper.method_35943().method_8503().method_3760().method_14611(source);
        }
    }
}
