/*
 * Registers one GameTest that checks the stopwatch command against its feature state. verify first
 * requires a stopwatch node in the server dispatcher, then requires its visibility to match
 * StopwatchCommandBehavior.enabled(). When the feature is disabled it only checks that create is
 * rejected. When enabled it runs create, restart, query and remove, and checks StopwatchSavedData
 * after create and after remove.
 */
package net.galvalor.brecher_backport.feature.tweaks.command_pack_a.stopwatch;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.util.List;

import net.minecraft.class_2168;
import net.minecraft.class_2960;
import net.minecraft.class_4516;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

/**
 * Shared logic for the stopwatch command contract GameTest.
 */
public final class StopwatchGameTestLogic {

    public static final String TEST = "stopwatch_command_contract";

    private static final class_2960 ID = class_2960.method_60655("brecher_backport", "gametest_stopwatch");

    private StopwatchGameTestLogic() {
    }

    public static List<GameTestDescriptor> descriptors() {
        return List.of(new GameTestDescriptor(
                "stopwatch_command",
                TEST,
                GatePolicy.ACTIVE_MECHANICS,
                20,
                true,
                true,
                StopwatchGameTestLogic::verify));
    }

    private static void verify(class_4516 helper) {
        CommandDispatcher<class_2168> dispatcher = helper.method_35943().method_8503().method_3734().method_9235();
        CommandNode<class_2168> root = dispatcher.getRoot().getChild("stopwatch");
        // Returning on null keeps the later canUse call and command runs from working on a missing
        // node.
        helper.method_46226(root != null, "register-always stopwatch command node is missing");
        if (root == null) {
            return;
        }

        // The source is bound to the test's level through method_9227 and built with
        // method_9206(4); both canUse and every command run use this same source.
        class_2168 source = helper.method_35943().method_8503().method_3739()
            .method_9227(helper.method_35943()).method_9206(4).method_9217();
        boolean enabled = StopwatchCommandBehavior.enabled();
        // Visibility must follow the feature: a disabled feature must hide the node and an enabled
        // one must expose it.
        helper.method_46226(root.canUse(source) == enabled, "stopwatch command visibility disagreed with its feature state");

        if (!enabled) {
            // On the disabled path create must throw, and the test then finishes without touching
            // saved data.
            expectRejected(helper, dispatcher, source, "stopwatch create " + ID);
            helper.method_36036();
            return;
        }

        StopwatchSavedData data = StopwatchSavedData.get(source.method_9211());
        // Clears any stopwatch left by an earlier run so create starts from an absent id.
        data.remove(ID);
        executeOne(helper, dispatcher, source, "stopwatch create " + ID);
        // elapsedMillis returns -1 for an absent id, so any value of zero or more proves the entry
        // exists.
        helper.method_46226(data.elapsedMillis(ID) >= 0L, "created stopwatch was absent from saved data");

        executeOne(helper, dispatcher, source, "stopwatch restart " + ID);
        // query goes through execute rather than executeOne, so only a thrown syntax error fails
        // it and its return value is not checked.
        execute(helper, dispatcher, source, "stopwatch query " + ID + " 20");
        executeOne(helper, dispatcher, source, "stopwatch remove " + ID);
        helper.method_46226(data.get(ID) == null, "removed stopwatch remained in saved data");
        helper.method_36036();
    }

    /**
     * Requires a result of exactly 1; a syntax error makes execute return 0, so that case fails
     * this check as well.
     */
    private static void executeOne(class_4516 helper, CommandDispatcher<class_2168> dispatcher, class_2168 source, String command) {
        int result = execute(helper, dispatcher, source, command);
        helper.method_46226(result == 1, command + " returned " + result + " instead of 1");
    }

    /**
     * Turns a CommandSyntaxException into a failure message on the helper and returns 0 in place
     * of a command result.
     */
    private static int execute(class_4516 helper, CommandDispatcher<class_2168> dispatcher, class_2168 source, String command) {
        try {
            return dispatcher.execute(command, source);
        } catch (CommandSyntaxException exception) {
            helper.method_35995(command + " failed: " + exception.getMessage());
            return 0;
        }
    }

    /**
     * Passes only when dispatch throws; a command that runs normally is reported as still
     * executable.
     */
    private static void expectRejected(class_4516 helper, CommandDispatcher<class_2168> dispatcher, class_2168 source, String command) {
        try {
            dispatcher.execute(command, source);
            helper.method_35995("disabled command remained executable: " + command);
        } catch (CommandSyntaxException ignored) {
        }
    }
}
