package net.galvalor.brecher_backport.feature.tweaks.command_pack_a.stopwatch;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2232;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.galvalor.brecher_backport.CommonInit;

/**
 * The 1.21.11 {@code /stopwatch create|restart|query|remove} command over the persistent
 * {@link StopwatchSavedData}, and the lookups {@code execute if|unless stopwatch} shares with it.
 */
public final class StopwatchCommandBehavior {
    /** Must equal the feature id CommandPackARegistrar declares and its gate contract names. */
    private static final String FEATURE = "stopwatch_command";

    /**
     * The keys are the ones CommandPackARegistrar declares; each takes the stopwatch id as its one
     * argument.
     */
    private static final DynamicCommandExceptionType ERROR_ALREADY_EXISTS = new DynamicCommandExceptionType(
            id -> class_2561.method_54159("commands.stopwatch.already_exists", id));
    private static final DynamicCommandExceptionType ERROR_DOES_NOT_EXIST = new DynamicCommandExceptionType(
            id -> class_2561.method_54159("commands.stopwatch.does_not_exist", id));

    /**
     * Offers the ids stored in the server's saved data at the moment of asking, so a stopwatch
     * created a moment ago is suggested at once.
     */
    public static final SuggestionProvider<class_2168> SUGGEST_STOPWATCHES = (context, builder) ->
            class_2172.method_9270(StopwatchSavedData.get(context.getSource().method_9211()).ids(), builder);

    private StopwatchCommandBehavior() {
    }

    public static boolean enabled() {
        return CommonInit.features().isEnabled(FEATURE);
    }

    /**
     * Register-always: the node exists in every feature state and its requirement reads the flag on
     * each use, so turning the feature off hides and rejects the command without re-registering.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("stopwatch")
                .requires(source -> enabled() && source.method_9259(2))
                .then(class_2170.method_9247("create")
                        // No suggestions here: creating needs a new id, not one that exists.
                        .then(class_2170.method_9244("id", class_2232.method_9441())
                                .executes(context -> create(context.getSource(),
                                        class_2232.method_9443(context, "id")))))
                .then(class_2170.method_9247("query")
                        .then(class_2170.method_9244("id", class_2232.method_9441())
                                .suggests(SUGGEST_STOPWATCHES)
                                .executes(context -> query(context.getSource(),
                                        class_2232.method_9443(context, "id"), 1.0D))
                                .then(class_2170.method_9244("scale", DoubleArgumentType.doubleArg())
                                        .executes(context -> query(context.getSource(),
                                                class_2232.method_9443(context, "id"),
                                                DoubleArgumentType.getDouble(context, "scale"))))))
                .then(class_2170.method_9247("restart")
                        .then(class_2170.method_9244("id", class_2232.method_9441())
                                .suggests(SUGGEST_STOPWATCHES)
                                .executes(context -> restart(context.getSource(),
                                        class_2232.method_9443(context, "id")))))
                .then(class_2170.method_9247("remove")
                        .then(class_2170.method_9244("id", class_2232.method_9441())
                                .suggests(SUGGEST_STOPWATCHES)
                                .executes(context -> remove(context.getSource(),
                                        class_2232.method_9443(context, "id"))))));
    }

    /**
     * Elapsed seconds of an existing stopwatch. An unknown id is a command error rather than the
     * saved data's -1, so an execute condition on a missing stopwatch fails instead of testing -1.
     */
    public static double elapsedSeconds(class_2168 source, class_2960 id) throws CommandSyntaxException {
        StopwatchSavedData data = StopwatchSavedData.get(source.method_9211());
        if (data.get(id) == null) {
            throw ERROR_DOES_NOT_EXIST.create(id);
        }
        return data.elapsedSeconds(id);
    }

    private static int create(class_2168 source, class_2960 id) throws CommandSyntaxException {
        // add leaves an existing stopwatch running untouched and answers false.
        if (!StopwatchSavedData.get(source.method_9211()).add(id)) {
            throw ERROR_ALREADY_EXISTS.create(id);
        }
        source.method_9226(() -> class_2561.method_54159("commands.stopwatch.create.success", id), true);
        return 1;
    }

    /**
     * Reports the elapsed seconds and returns them multiplied by scale and truncated, so a scale of
     * 20 yields ticks and 1000 yields milliseconds for a store result.
     */
    private static int query(class_2168 source, class_2960 id, double scale) throws CommandSyntaxException {
        double seconds = elapsedSeconds(source, id);
        source.method_9226(() -> class_2561.method_54159("commands.stopwatch.query", id, seconds), false);
        return (int) (seconds * scale);
    }

    private static int restart(class_2168 source, class_2960 id) throws CommandSyntaxException {
        if (!StopwatchSavedData.get(source.method_9211()).restart(id)) {
            throw ERROR_DOES_NOT_EXIST.create(id);
        }
        source.method_9226(() -> class_2561.method_54159("commands.stopwatch.restart.success", id), true);
        return 1;
    }

    private static int remove(class_2168 source, class_2960 id) throws CommandSyntaxException {
        if (!StopwatchSavedData.get(source.method_9211()).remove(id)) {
            throw ERROR_DOES_NOT_EXIST.create(id);
        }
        source.method_9226(() -> class_2561.method_54159("commands.stopwatch.remove.success", id), true);
        return 1;
    }
}
