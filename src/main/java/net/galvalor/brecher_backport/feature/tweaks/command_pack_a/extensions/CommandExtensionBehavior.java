/*
 * Adds two groups of commands behind the FEATURE toggle read through CommonInit. The first is an
 * `if stopwatch` / `unless stopwatch` condition that is merged into the existing execute node and
 * forks back into it. The second is a worldborder literal tree whose time arguments are tick
 * counts that are converted to milliseconds or seconds. register needs execute to exist already,
 * because each new branch uses that node as its fork target. The stopwatch condition compares the
 * elapsed seconds from StopwatchCommandBehavior with a parsed range, and every worldborder handler
 * reads and writes the border reached through the source's server. filterResources and
 * matchesSubString match resource ids from the start of any segment.
 */
package net.galvalor.brecher_backport.feature.tweaks.command_pack_a.extensions;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.tree.CommandNode;

import java.util.Collections;
import java.util.Locale;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.class_2096;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2224;
import net.minecraft.class_2232;
import net.minecraft.class_2245;
import net.minecraft.class_2274;
import net.minecraft.class_241;
import net.minecraft.class_2561;
import net.minecraft.class_2784;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_7157;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_a.stopwatch.StopwatchCommandBehavior;

/**
 * Bundles three 1.21.11 command improvements behind one feature-owned
 * compatibility gate.
 */
public final class CommandExtensionBehavior {
    /**
     * Key looked up on every extensionsEnabled call; the game test descriptor also uses it as its
     * owning feature.
     */
    public static final String FEATURE = "command_extensions_1_21_11";

    private CommandExtensionBehavior() {}

    /**
     * Fails fast with IllegalStateException when the root has no execute child. Registering a
     * literal that already exists merges the new if/unless children into the existing Brigadier
     * node rather than adding a second root.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 context) {
        Objects.requireNonNull(context, "context");

        CommandNode<class_2168> execute = dispatcher.getRoot().getChild("execute");
        if (execute == null) {
            throw new IllegalStateException("Vanilla execute command was not registered first");
        }

        dispatcher.register(class_2170.method_9247("execute")
            .then(stopwatchConditional(execute, true))
            .then(stopwatchConditional(execute, false)));
    }

    /**
     * Builds the `<if|unless> stopwatch <id> <range>` chain, with expected true for `if` and false
     * for `unless`; id suggestions come from StopwatchCommandBehavior.SUGGEST_STOPWATCHES.
     */
    private static LiteralArgumentBuilder<class_2168> stopwatchConditional(CommandNode<class_2168> execute,
                                                                            boolean expected) {
        String branch = expected ? "if" : "unless";
        RequiredArgumentBuilder<class_2168, class_2960> id = class_2170.method_9244("id", class_2232.method_9441())
            .suggests(StopwatchCommandBehavior.SUGGEST_STOPWATCHES);
        return class_2170.method_9247(branch)
            .then(class_2170.method_9247("stopwatch")
                // Register-always: availability is evaluated only when the
                // stopwatch owner is reached, so disabling the owner hides and
                // rejects this branch without changing the namespace shape.
                .requires(source -> extensionsEnabled() && StopwatchCommandBehavior.enabled())
                .then(id.then(addConditional(execute, class_2170.method_9244("range", class_2224.method_30918()), expected))));
    }

    /**
     * The fork sends the source back into execute, so trailing subcommands such as `run` continue
     * only when the match result equals expected; otherwise the empty list stops execution and the
     * dispatcher result is 0. For example, `unless stopwatch x 0..` with elapsed 3 gives a match
     * of true against an expected false, so nothing runs. The executes handler covers the form
     * with no trailing subcommand: it reports a pass and returns 1, or throws the conditional-fail
     * error.
     */
    private static RequiredArgumentBuilder<class_2168, class_2096.class_2099> addConditional(
        CommandNode<class_2168> execute,
        RequiredArgumentBuilder<class_2168, class_2096.class_2099> argument,
        boolean expected
    ) {
        return argument
            .fork(execute, context -> expected == stopwatchMatches(context)
                ? Collections.singleton(context.getSource())
                : Collections.emptyList())
            .executes(context -> {
                if (expected == stopwatchMatches(context)) {
                    context.getSource().method_9226(() -> class_2561.method_43471("commands.execute.conditional.pass"), false);
                    return 1;
                }
                throw ERROR_CONDITIONAL_FAILED.create();
            });
    }

    /**
     * Argument lookups may throw CommandSyntaxException, which propagates to the fork or executes
     * caller; the parsed range decides the result through method_9047 on the elapsed seconds.
     */
    static boolean stopwatchMatches(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_2960 id = class_2232.method_9443(context, "id");
        class_2096.class_2099 range = class_2224.class_2225.method_35738(context, "range");
        return range.method_9047(StopwatchCommandBehavior.elapsedSeconds(context.getSource(), id));
    }

    /**
     * No caching, so a toggle change applies at the next requires check without re-registering the
     * tree.
     */
    public static boolean extensionsEnabled() {
        return CommonInit.features().isEnabled(FEATURE);
    }

    /**
     * Any ':' in the input switches to matching against the whole id string. Otherwise a value is
     * accepted when either method_12836 or method_12832 of its id matches, and it is passed to the
     * consumer at most once per value.
     */
    public static <T> void filterResources(Iterable<T> values, String input, Function<T, class_2960> idGetter,
                                           Consumer<T> consumer) {
        boolean qualified = input.indexOf(':') >= 0;
        for (T value : values) {
            class_2960 id = idGetter.apply(value);
            if (qualified) {
                if (matchesSubString(input, id.toString())) {
                    consumer.accept(value);
                }
            } else if (matchesSubString(input, id.method_12836()) || matchesSubString(input, id.method_12832())) {
                consumer.accept(value);
            }
        }
    }

    /**
     * True when needle occurs at index 0 or directly after a '.', '_' or '/'; the match is
     * case-sensitive and an empty needle always matches. For example, needle "path" in
     * "nested/terminal_path" fails at 0, then at 7 after '/', then succeeds at 16 after '_'. The
     * offset always moves past the separator found, so the loop ends.
     */
    public static boolean matchesSubString(String needle, String candidate) {
        int offset = 0;
        while (!candidate.startsWith(needle, offset)) {
            int separator = nextSeparator(candidate, offset);
            if (separator < 0) {
                return false;
            }
            offset = separator + 1;
        }
        return true;
    }

    /**
     * Index of the first '.', '_' or '/' at or after fromIndex, or -1 when none remains.
     */
    private static int nextSeparator(String value, int fromIndex) {
        for (int index = fromIndex; index < value.length(); index++) {
            char character = value.charAt(index);
            if (character == '.' || character == '_' || character == '/') {
                return index;
            }
        }
        return -1;
    }

    // --- Terminal world-border time command ---

    private static final SimpleCommandExceptionType ERROR_CONDITIONAL_FAILED =
        new SimpleCommandExceptionType(class_2561.method_43471("commands.execute.conditional.fail"));
    /**
     * The numbers in ERROR_TOO_BIG and ERROR_TOO_FAR_OUT are the same bounds that setSize and
     * setCenter check, so a change to one needs the same change in the other.
     */
    private static final SimpleCommandExceptionType ERROR_SAME_CENTER =
        new SimpleCommandExceptionType(class_2561.method_43471("commands.worldborder.center.failed"));
    private static final SimpleCommandExceptionType ERROR_SAME_SIZE =
        new SimpleCommandExceptionType(class_2561.method_43471("commands.worldborder.set.failed.nochange"));
    private static final SimpleCommandExceptionType ERROR_TOO_SMALL =
        new SimpleCommandExceptionType(class_2561.method_43471("commands.worldborder.set.failed.small"));
    private static final SimpleCommandExceptionType ERROR_TOO_BIG = new SimpleCommandExceptionType(
        class_2561.method_43469("commands.worldborder.set.failed.big", 5.9999968E7F));
    private static final SimpleCommandExceptionType ERROR_TOO_FAR_OUT = new SimpleCommandExceptionType(
        class_2561.method_43469("commands.worldborder.set.failed.far", 2.9999984E7));
    private static final SimpleCommandExceptionType ERROR_SAME_WARNING_TIME =
        new SimpleCommandExceptionType(class_2561.method_43471("commands.worldborder.warning.time.failed"));
    private static final SimpleCommandExceptionType ERROR_SAME_WARNING_DISTANCE =
        new SimpleCommandExceptionType(class_2561.method_43471("commands.worldborder.warning.distance.failed"));
    private static final SimpleCommandExceptionType ERROR_SAME_DAMAGE_BUFFER =
        new SimpleCommandExceptionType(class_2561.method_43471("commands.worldborder.damage.buffer.failed"));
    private static final SimpleCommandExceptionType ERROR_SAME_DAMAGE_AMOUNT =
        new SimpleCommandExceptionType(class_2561.method_43471("commands.worldborder.damage.amount.failed"));

    /**
     * The root literal is gated by method_9259(2) on the source. The distance arguments allow
     * ±5.9999968E7, so an `add` can produce a size outside the allowed range, which setSize then
     * rejects. Every time argument is read as an int tick count of at least 0.
     */
    public static void registerWorldBorder(com.mojang.brigadier.CommandDispatcher<class_2168> dispatcher) {
        LiteralArgumentBuilder<class_2168> root = class_2170.method_9247("worldborder");
        root.requires(source -> source.method_9259(2));

        RequiredArgumentBuilder<class_2168, Double> addDistance =
            class_2170.method_9244("distance", DoubleArgumentType.doubleArg(-5.9999968E7, 5.9999968E7));
        // Without a time argument the duration is 0, which makes setSize apply the size at once.
        addDistance.executes(context -> setSize(context.getSource(),
            context.getSource().method_9225().method_8621().method_11965() + DoubleArgumentType.getDouble(context, "distance"), 0L));
        // `add` with a time passes the border's current method_11962() value plus the converted
        // duration, whereas `set` with a time passes only the converted duration.
        addDistance.then(class_2170.method_9244("time", class_2245.method_48287(0)).executes(context ->
            setSize(context.getSource(),
                context.getSource().method_9225().method_8621().method_11965() + DoubleArgumentType.getDouble(context, "distance"),
                context.getSource().method_9225().method_8621().method_11962()
                    + ticksToWallClockMillis(IntegerArgumentType.getInteger(context, "time")))));
        root.then(class_2170.method_9247("add").then(addDistance));

        RequiredArgumentBuilder<class_2168, Double> setDistance =
            class_2170.method_9244("distance", DoubleArgumentType.doubleArg(-5.9999968E7, 5.9999968E7));
        setDistance.executes(context -> setSize(context.getSource(),
            DoubleArgumentType.getDouble(context, "distance"), 0L));
        setDistance.then(class_2170.method_9244("time", class_2245.method_48287(0)).executes(context ->
            setSize(context.getSource(), DoubleArgumentType.getDouble(context, "distance"),
                ticksToWallClockMillis(IntegerArgumentType.getInteger(context, "time")))));
        root.then(class_2170.method_9247("set").then(setDistance));

        root.then(class_2170.method_9247("center").then(class_2170.method_9244("pos", class_2274.method_9723()).executes(context ->
            setCenter(context.getSource(), class_2274.method_9724(context, "pos")))));
        // Both damage values are floats with a minimum of 0; the damage buffer uses the argument
        // name "distance", like the size arguments.
        root.then(class_2170.method_9247("damage")
            .then(class_2170.method_9247("amount").then(class_2170.method_9244("damagePerBlock", FloatArgumentType.floatArg(0.0F))
                .executes(context -> setDamageAmount(context.getSource(), FloatArgumentType.getFloat(context, "damagePerBlock")))))
            .then(class_2170.method_9247("buffer").then(class_2170.method_9244("distance", FloatArgumentType.floatArg(0.0F))
                .executes(context -> setDamageBuffer(context.getSource(), FloatArgumentType.getFloat(context, "distance"))))));
        root.then(class_2170.method_9247("get").executes(context -> getSize(context.getSource())));
        // The warning time takes the same tick argument as the size commands, and setWarningTime
        // converts it to seconds.
        root.then(class_2170.method_9247("warning")
            .then(class_2170.method_9247("distance").then(class_2170.method_9244("distance", IntegerArgumentType.integer(0))
                .executes(context -> setWarningDistance(context.getSource(), IntegerArgumentType.getInteger(context, "distance")))))
            .then(class_2170.method_9247("time").then(class_2170.method_9244("time", class_2245.method_48287(0))
                .executes(context -> setWarningTime(context.getSource(), IntegerArgumentType.getInteger(context, "time"))))));
        dispatcher.register(root);
    }

    /** Exact millisecond conversion for already-bounded Brigadier time values. */
    public static long ticksToWallClockMillis(int ticks) {
        // The long multiplication cannot overflow for any int, and a negative tick count gives a
        // negative result. For example, 30 ticks give 1500 ms.
        return Math.multiplyExact(ticks, 50L);
    }

    /** Vanilla's completed WorldBorder interface stores warning time in seconds. */
    public static int ticksToWarningSeconds(int ticks) {
        // Float division followed by round-half-up: 10 ticks give 0.5, which rounds to 1, and 9
        // ticks give 0.45, which rounds to 0.
        return Math.round(ticks / 20.0F);
    }

    /**
     * Exact float equality with the current buffer rejects a no-op before anything changes. The
     * return value truncates toward zero, so 0.5 returns 0.
     */
    private static int setDamageBuffer(class_2168 source, float value) throws CommandSyntaxException {
        class_2784 border = source.method_9211().method_30002().method_8621();
        if (border.method_11971() == value) {
            throw ERROR_SAME_DAMAGE_BUFFER.create();
        }
        border.method_11981(value);
        source.method_9226(() -> class_2561.method_43469("commands.worldborder.damage.buffer.success", String.format(Locale.ROOT, "%.2f", value)), true);
        return (int) value;
    }

    /**
     * Follows the same pattern as setDamageBuffer: reject an exactly equal value, store it, print
     * it with two decimals, and return the truncated int.
     */
    private static int setDamageAmount(class_2168 source, float value) throws CommandSyntaxException {
        class_2784 border = source.method_9211().method_30002().method_8621();
        if (border.method_11953() == value) {
            throw ERROR_SAME_DAMAGE_AMOUNT.create();
        }
        border.method_11955(value);
        source.method_9226(() -> class_2561.method_43469("commands.worldborder.damage.amount.success", String.format(Locale.ROOT, "%.2f", value)), true);
        return (int) value;
    }

    /**
     * The check compares rounded seconds, so a different tick count that rounds to the stored
     * value still fails. The feedback shows ticks / 20, not the stored value: 30 ticks store 2 but
     * print "1.50". The result is the tick count.
     */
    private static int setWarningTime(class_2168 source, int ticks) throws CommandSyntaxException {
        int seconds = ticksToWarningSeconds(ticks);
        class_2784 border = source.method_9211().method_30002().method_8621();
        if (border.method_11956() == seconds) {
            throw ERROR_SAME_WARNING_TIME.create();
        }
        border.method_11975(seconds);
        source.method_9226(() -> class_2561.method_43469("commands.worldborder.warning.time.success", formatTicksToSeconds(ticks)), true);
        return ticks;
    }

    /**
     * The distance is stored and returned unchanged; a value equal to the current one is rejected.
     */
    private static int setWarningDistance(class_2168 source, int value) throws CommandSyntaxException {
        class_2784 border = source.method_9211().method_30002().method_8621();
        if (border.method_11972() == value) {
            throw ERROR_SAME_WARNING_DISTANCE.create();
        }
        border.method_11967(value);
        source.method_9226(() -> class_2561.method_43469("commands.worldborder.warning.distance.success", value), true);
        return value;
    }

    /**
     * The message prints the size with no decimals, and the int result comes from
     * class_3532.method_15357(size + 0.5), independent of the formatted text.
     */
    private static int getSize(class_2168 source) {
        double size = source.method_9211().method_30002().method_8621().method_11965();
        source.method_9226(() -> class_2561.method_43469("commands.worldborder.get", String.format(Locale.ROOT, "%.0f", size)), false);
        return class_3532.method_15357(size + 0.5);
    }

    /**
     * The same-center check runs before the range check, so sending the current center again fails
     * as unchanged even when it is out of range. Each axis may reach ±2.9999984E7 inclusive.
     * Success returns 0.
     */
    private static int setCenter(class_2168 source, class_241 position) throws CommandSyntaxException {
        class_2784 border = source.method_9211().method_30002().method_8621();
        if (border.method_11964() == position.field_1343 && border.method_11980() == position.field_1342) {
            throw ERROR_SAME_CENTER.create();
        }
        if (Math.abs(position.field_1343) > 2.9999984E7 || Math.abs(position.field_1342) > 2.9999984E7) {
            throw ERROR_TOO_FAR_OUT.create();
        }
        border.method_11978(position.field_1343, position.field_1342);
        source.method_9226(() -> class_2561.method_43469("commands.worldborder.center.success", String.format(Locale.ROOT, "%.2f", position.field_1343), String.format(Locale.ROOT, "%.2f", position.field_1342)), true);
        return 0;
    }

    /**
     * Checks run in order: unchanged, below 1.0, above 5.9999968E7. A positive duration
     * interpolates from current through method_11957, and a grow or shrink message is chosen by
     * comparing the sizes. Zero or a negative duration sets the size at once. The result is the
     * truncated difference: from 100 to 123 returns 23, and a shrink returns a negative value.
     */
    private static int setSize(class_2168 source, double size, long durationMillis) throws CommandSyntaxException {
        class_2784 border = source.method_9211().method_30002().method_8621();
        double current = border.method_11965();
        if (current == size) {
            throw ERROR_SAME_SIZE.create();
        }
        if (size < 1.0) {
            throw ERROR_TOO_SMALL.create();
        }
        if (size > 5.9999968E7) {
            throw ERROR_TOO_BIG.create();
        }
        if (durationMillis > 0L) {
            border.method_11957(current, size, durationMillis);
            String seconds = formatWallClockSeconds(durationMillis);
            source.method_9226(() -> class_2561.method_43469(size > current ? "commands.worldborder.set.grow" : "commands.worldborder.set.shrink", String.format(Locale.ROOT, "%.1f", size), seconds), true);
        } else {
            border.method_11969(size);
            source.method_9226(() -> class_2561.method_43469("commands.worldborder.set.immediate", String.format(Locale.ROOT, "%.1f", size)), true);
        }
        return (int) (size - current);
    }

    /**
     * Two decimals in Locale.ROOT, so 30 ticks give "1.50" whatever the default locale.
     */
    static String formatTicksToSeconds(int ticks) {
        return String.format(Locale.ROOT, "%.2f", ticks / 20.0);
    }

    /**
     * Milliseconds divided by 1000 with two decimals, so 1500 gives "1.50".
     */
    static String formatWallClockSeconds(long milliseconds) {
        return String.format(Locale.ROOT, "%.2f", milliseconds / 1_000.0);
    }
}
