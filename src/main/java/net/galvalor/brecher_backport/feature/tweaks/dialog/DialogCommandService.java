/*
 * Backs the dialog show and clear commands. canUse requires the command feature, the authority's
 * framework flag and permission level 2. show first checks that the dialog id is known; both
 * commands then run the authority's action on every target and report the accepted ones in one
 * feedback message. Each command returns the number of targets the authority accepted.
 */
package net.galvalor.brecher_backport.feature.tweaks.dialog;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

import net.minecraft.class_1657;
import net.minecraft.class_2168;
import net.minecraft.class_2172;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

/** Authorization, target execution and chat feedback for the dialog commands. */
public final class DialogCommandService {
    public static final int REQUIRED_PERMISSION_LEVEL = 2;

    /**
     * Raised by show when the authority does not contain the id, using the no_such_element message
     * for the minecraft:dialog registry.
     */
    private static final DynamicCommandExceptionType UNKNOWN_DIALOG =
            new DynamicCommandExceptionType(id ->
                    class_2561.method_54159("argument.resource_or_id.no_such_element", id, "minecraft:dialog"));

    private DialogCommandService() {
    }

    public static boolean canUse(
            boolean commandFeatureEnabled,
            class_2168 source,
            DialogServerAuthority<class_3222> authority
    ) {
        return gate(commandFeatureEnabled, authority.isEnabled(), source.method_9259(REQUIRED_PERMISSION_LEVEL));
    }

    /**
     * All three conditions must hold; it takes plain booleans, so it can be called without a
     * command source or authority.
     */
    static boolean gate(boolean commandFeatureEnabled, boolean frameworkEnabled, boolean hasPermission) {
        return commandFeatureEnabled && frameworkEnabled && hasPermission;
    }

    public static int show(
            class_2168 source,
            Collection<class_3222> targets,
            class_2960 dialog,
            DialogServerAuthority<class_3222> authority
    ) throws CommandSyntaxException {
        // An unknown id fails the whole command before any target is touched.
        if (!authority.contains(dialog)) {
            throw UNKNOWN_DIALOG.create(dialog);
        }
        Execution result = execute(
                Operation.SHOW,
                targets,
                player -> authority.show(player, dialog),
                class_1657::method_5476
        );
        // Feedback is sent even when no target accepted, in which case it carries a count of zero.
        source.method_9226(result::feedback, true);
        return result.count();
    }

    public static int clear(
            class_2168 source,
            Collection<class_3222> targets,
            DialogServerAuthority<class_3222> authority
    ) {
        // Clear has no id to check; every target is passed to authority.clear.
        Execution result = execute(
                Operation.CLEAR,
                targets,
                authority::clear,
                class_1657::method_5476
        );
        source.method_9226(result::feedback, true);
        return result.count();
    }

    public static CompletableFuture<Suggestions> suggestDialogs(
            SuggestionsBuilder builder,
            DialogServerAuthority<?> authority
    ) {
        // Suggestions come from authority.dialogIds() through class_2172.method_9270.
        return class_2172.method_9270(authority.dialogIds(), builder);
    }

    static <P> Execution execute(
            Operation operation,
            Collection<P> targets,
            Function<P, DialogServerAuthority.Result> action,
            Function<P, class_2561> displayName
    ) {
        // The action runs once per target inside the filter, so it takes effect as the stream is
        // consumed. Only targets whose result is accepted keep a display name, in target order.
        List<class_2561> accepted = targets.stream()
                .filter(target -> action.apply(target).accepted())
                .map(displayName)
                .toList();
        return new Execution(accepted.size(), feedback(operation, accepted));
    }

    static class_2561 feedback(Operation operation, List<class_2561> targets) {
        String stem = operation == Operation.SHOW
                ? "commands.dialog.show."
                : "commands.dialog.clear.";
        // Exactly one accepted target uses the single key with that target's name; otherwise the
        // multiple key gets the count, so two players give 2 and none gives 0.
        return targets.size() == 1
                ? class_2561.method_43469(stem + "single", targets.get(0))
                : class_2561.method_43469(stem + "multiple", targets.size());
    }

    enum Operation {
        SHOW,
        CLEAR
    }

    /**
     * count is also the value show and clear return to the command.
     */
    record Execution(int count, class_2561 feedback) {
    }
}
