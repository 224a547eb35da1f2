/*
 * Checks the live command tree while the game is running. It confirms that the execute stopwatch
 * node is present and visible only when both the extension toggle and the stopwatch toggle are on.
 * Three worldborder commands with unit-suffixed times must parse completely exactly when the
 * extensions are enabled, and a path-segment suggestion must appear under the same condition. When
 * both toggles are on, it runs if/unless stopwatch commands against a reset stopwatch and checks
 * the placed block. Otherwise it expects the stopwatch command to be rejected. Small helpers turn
 * dispatcher results and exceptions into test assertions.
 */
package net.galvalor.brecher_backport.feature.tweaks.command_pack_a.extensions;

import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;

import java.util.List;

import net.minecraft.class_2168;
import net.minecraft.class_2172;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_4516;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_a.stopwatch.StopwatchCommandBehavior;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_a.stopwatch.StopwatchSavedData;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

/**
 * Active-behaviour check for the registered Brigadier tree.
 */
public final class CommandExtensionsGameTestLogic {
    public static final String TEST = "command_extensions_1_21_11_contract";
    /**
     * The fixed id is removed before it is added, so a stopwatch left over from an earlier run
     * cannot carry its elapsed time into this run.
     */
    private static final class_2960 STOPWATCH =
        class_2960.method_60655("brecher_backport", "gametest_execute_stopwatch");

    private CommandExtensionsGameTestLogic() {}

    /**
     * Only the feature key, GatePolicy.ACTIVE_MECHANICS and verify are interpreted by the code
     * shown; the remaining arguments are passed through unchanged.
     */
    public static List<GameTestDescriptor> descriptors() {
        return List.of(new GameTestDescriptor(
            CommandExtensionBehavior.FEATURE,
            TEST,
            GatePolicy.ACTIVE_MECHANICS,
            20,
            true,
            true,
            CommandExtensionsGameTestLogic::verify));
    }

    private static void verify(class_4516 helper) {
        var dispatcher = helper.method_35943().method_8503().method_3734().method_9235();
        class_2168 source = helper.method_35943().method_8503()
            .method_3739().method_9227(helper.method_35943()).method_9217().method_9206(4);
        boolean enabled = CommandExtensionBehavior.extensionsEnabled();

        CommandNode<class_2168> execute = dispatcher.getRoot().getChild("execute");
        helper.method_46226(execute != null, "vanilla execute command is missing");
        CommandNode<class_2168> ifNode = execute == null ? null : execute.getChild("if");
        CommandNode<class_2168> stopwatch = ifNode == null ? null : ifNode.getChild("stopwatch");
        helper.method_46226(stopwatch != null, "register-always execute stopwatch node is missing");
        // Returns early without calling method_36036, because every later check depends on this
        // node.
        if (stopwatch == null) {
            return;
        }
        helper.method_46226(stopwatch.canUse(source) == (enabled && StopwatchCommandBehavior.enabled()),
            "execute stopwatch visibility did not require both owning toggles");
        // Each command must be fully consumed with no parse exceptions exactly when enabled is
        // true, independent of the stopwatch toggle.
        assertBorderParse(helper, dispatcher, source, "worldborder set 123 1.5s", enabled);
        assertBorderParse(helper, dispatcher, source, "worldborder add 1 1t", enabled);
        assertBorderParse(helper, dispatcher, source, "worldborder warning time 0.5d", enabled);
        assertCrossNamespaceSuggestion(helper, enabled);

        // Both toggles must be on, the same pair that the node's requires predicate checks, before
        // the branch can run.
        if (enabled && StopwatchCommandBehavior.enabled()) {
            StopwatchSavedData data = StopwatchSavedData.get(source.method_9211());
            data.remove(STOPWATCH);
            data.add(STOPWATCH);
            var relative = new class_2338(2, 2, 2);
            var absolute = helper.method_36052(relative);
            String position = absolute.method_10263() + " " + absolute.method_10264() + " " + absolute.method_10260();
            // The range 0.. accepts any elapsed value of at least 0, so the condition holds and
            // setblock places gold at the test-relative cell. executeOne asserts a result of 1.
            executeOne(helper, dispatcher, source,
                "execute if stopwatch " + STOPWATCH + " 0.. run setblock " + position + " minecraft:gold_block");
            helper.method_35972(class_2246.field_10205, relative);
            // The same range under `unless` forks to an empty list, so the result is 0 and the
            // block stays gold rather than diamond.
            expectNoExecution(helper, dispatcher, source,
                "execute unless stopwatch " + STOPWATCH + " 0.. run setblock " + position + " minecraft:diamond_block");
            helper.method_35972(class_2246.field_10205, relative);
            data.remove(STOPWATCH);
            helper.method_36036();
            return;
        }

        // Reached when either toggle is off: the requires predicate hides the node, so execution
        // throws CommandSyntaxException and expectRejected counts that as the expected result.
        expectRejected(helper, dispatcher, source, "execute if stopwatch " + STOPWATCH + " 0.. run say rejected");
        helper.method_36036();
    }

    private static void assertBorderParse(class_4516 helper,
                                          com.mojang.brigadier.CommandDispatcher<class_2168> dispatcher,
                                          class_2168 source, String command, boolean expectedComplete) {
        // Only parses, without executing, so no border changes. Complete means the reader has
        // consumed all input and no node recorded an exception.
        ParseResults<class_2168> result = dispatcher.parse(command, source);
        boolean complete = !result.getReader().canRead() && result.getExceptions().isEmpty();
        helper.method_46226(complete == expectedComplete,
            "worldborder terminal time parse for '" + command + "' was " + complete
                + " while enabled=" + expectedComplete);
    }

    /**
     * "terminal" is a prefix of neither the namespace nor the full id; it matches only at the path
     * segment after '/'. The suggestion is therefore expected exactly when segment matching is
     * active under the feature gate.
     */
    private static void assertCrossNamespaceSuggestion(class_4516 helper, boolean expectedEnabled) {
        class_2960 id = class_2960.method_60655("example_mod", "nested/terminal_path");
        var suggestions = class_2172.method_9270(
            java.util.List.of(id), new SuggestionsBuilder("terminal", 0)).join().getList();
        boolean present = suggestions.stream()
            .anyMatch(suggestion -> suggestion.getText().equals(id.toString()));
        helper.method_46226(present == expectedEnabled,
            "cross-namespace path-only suggestion did not follow the feature gate");
    }

    private static void executeOne(class_4516 helper,
                                   com.mojang.brigadier.CommandDispatcher<class_2168> dispatcher,
                                   class_2168 source, String command) {
        try {
            int result = dispatcher.execute(command, source);
            helper.method_46226(result == 1, command + " returned " + result + " instead of 1");
        } catch (CommandSyntaxException exception) {
            helper.method_35995(command + " failed: " + exception.getMessage());
        }
    }

    private static void expectRejected(class_4516 helper,
                                       com.mojang.brigadier.CommandDispatcher<class_2168> dispatcher,
                                       class_2168 source, String command) {
        // Any CommandSyntaxException counts as a pass; a normal return fails the test.
        try {
            dispatcher.execute(command, source);
            helper.method_35995("command unexpectedly succeeded: " + command);
        } catch (CommandSyntaxException ignored) {
        }
    }

    private static void expectNoExecution(class_4516 helper,
                                          com.mojang.brigadier.CommandDispatcher<class_2168> dispatcher,
                                          class_2168 source, String command) {
        // A thrown exception fails the test because an empty fork must return 0 rather than throw.
        try {
            int result = dispatcher.execute(command, source);
            helper.method_46226(result == 0, command + " returned " + result + " instead of 0");
        } catch (CommandSyntaxException exception) {
            helper.method_35995(command + " failed instead of producing an empty conditional fork: "
                + exception.getMessage());
        }
    }
}
