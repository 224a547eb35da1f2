// Stand-in for Minecraft 1.21.1's WorldBorderCommand (net.minecraft.server.command.WorldBorderCommand, intermediary class_3158).
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.Locale;

/** The vanilla /worldborder command: the overworld's border size, center, damage and warnings (times in seconds). */
public final class class_3158 {
    private static final SimpleCommandExceptionType CENTER_FAILED = new SimpleCommandExceptionType(class_2561.method_43471("commands.worldborder.center.failed"));
    private static final SimpleCommandExceptionType SET_FAILED_NO_CHANGE = new SimpleCommandExceptionType(class_2561.method_43471("commands.worldborder.set.failed.nochange"));
    private static final SimpleCommandExceptionType SET_FAILED_SMALL = new SimpleCommandExceptionType(class_2561.method_43471("commands.worldborder.set.failed.small"));
    private static final SimpleCommandExceptionType SET_FAILED_BIG = new SimpleCommandExceptionType(class_2561.method_43469("commands.worldborder.set.failed.big", 5.9999968E7));
    private static final SimpleCommandExceptionType SET_FAILED_FAR = new SimpleCommandExceptionType(class_2561.method_43469("commands.worldborder.set.failed.far", 2.9999984E7));
    private static final SimpleCommandExceptionType WARNING_TIME_FAILED = new SimpleCommandExceptionType(class_2561.method_43471("commands.worldborder.warning.time.failed"));
    private static final SimpleCommandExceptionType WARNING_DISTANCE_FAILED = new SimpleCommandExceptionType(class_2561.method_43471("commands.worldborder.warning.distance.failed"));
    private static final SimpleCommandExceptionType DAMAGE_BUFFER_FAILED = new SimpleCommandExceptionType(class_2561.method_43471("commands.worldborder.damage.buffer.failed"));
    private static final SimpleCommandExceptionType DAMAGE_AMOUNT_FAILED = new SimpleCommandExceptionType(class_2561.method_43471("commands.worldborder.damage.amount.failed"));

    private class_3158() {
    }

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("worldborder")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("add").then(class_2170.method_9244("distance", DoubleArgumentType.doubleArg(-5.9999968E7, 5.9999968E7))
                        .executes(context -> setSize(context.getSource(), border(context.getSource()).method_11965() + DoubleArgumentType.getDouble(context, "distance"), 0L))
                        .then(class_2170.method_9244("time", IntegerArgumentType.integer(0))
                                .executes(context -> setSize(context.getSource(), border(context.getSource()).method_11965() + DoubleArgumentType.getDouble(context, "distance"),
                                        border(context.getSource()).method_11962() + IntegerArgumentType.getInteger(context, "time") * 1000L)))))
                .then(class_2170.method_9247("set").then(class_2170.method_9244("distance", DoubleArgumentType.doubleArg(-5.9999968E7, 5.9999968E7))
                        .executes(context -> setSize(context.getSource(), DoubleArgumentType.getDouble(context, "distance"), 0L))
                        .then(class_2170.method_9244("time", IntegerArgumentType.integer(0))
                                .executes(context -> setSize(context.getSource(), DoubleArgumentType.getDouble(context, "distance"),
                                        IntegerArgumentType.getInteger(context, "time") * 1000L)))))
                .then(class_2170.method_9247("center").then(class_2170.method_9244("pos", class_2274.method_9723())
                        .executes(context -> setCenter(context.getSource(), class_2274.method_9724(context, "pos")))))
                .then(class_2170.method_9247("damage")
                        .then(class_2170.method_9247("amount").then(class_2170.method_9244("damagePerBlock", FloatArgumentType.floatArg(0.0F))
                                .executes(context -> setDamageAmount(context.getSource(), FloatArgumentType.getFloat(context, "damagePerBlock")))))
                        .then(class_2170.method_9247("buffer").then(class_2170.method_9244("distance", FloatArgumentType.floatArg(0.0F))
                                .executes(context -> setDamageBuffer(context.getSource(), FloatArgumentType.getFloat(context, "distance"))))))
                .then(class_2170.method_9247("get").executes(context -> getSize(context.getSource())))
                .then(class_2170.method_9247("warning")
                        .then(class_2170.method_9247("distance").then(class_2170.method_9244("distance", IntegerArgumentType.integer(0))
                                .executes(context -> setWarningDistance(context.getSource(), IntegerArgumentType.getInteger(context, "distance")))))
                        .then(class_2170.method_9247("time").then(class_2170.method_9244("time", IntegerArgumentType.integer(0))
                                .executes(context -> setWarningTime(context.getSource(), IntegerArgumentType.getInteger(context, "time")))))));
    }

    /** The border of the server's overworld. */
    private static class_2784 border(class_2168 source) {
        return source.method_9211().method_30002().method_8621();
    }

    private static int setDamageBuffer(class_2168 source, float distance) throws CommandSyntaxException {
        class_2784 border = border(source);
        if (border.method_11971() == distance) throw DAMAGE_BUFFER_FAILED.create();
        border.method_11981(distance);
        source.method_9226(() -> class_2561.method_43469("commands.worldborder.damage.buffer.success", String.format(Locale.ROOT, "%.2f", distance)), true);
        return (int) distance;
    }

    private static int setDamageAmount(class_2168 source, float amount) throws CommandSyntaxException {
        class_2784 border = border(source);
        if (border.method_11953() == amount) throw DAMAGE_AMOUNT_FAILED.create();
        border.method_11955(amount);
        source.method_9226(() -> class_2561.method_43469("commands.worldborder.damage.amount.success", String.format(Locale.ROOT, "%.2f", amount)), true);
        return (int) amount;
    }

    private static int setWarningTime(class_2168 source, int seconds) throws CommandSyntaxException {
        class_2784 border = border(source);
        if (border.method_11956() == seconds) throw WARNING_TIME_FAILED.create();
        border.method_11975(seconds);
        source.method_9226(() -> class_2561.method_43469("commands.worldborder.warning.time.success", seconds), true);
        return seconds;
    }

    private static int setWarningDistance(class_2168 source, int distance) throws CommandSyntaxException {
        class_2784 border = border(source);
        if (border.method_11972() == distance) throw WARNING_DISTANCE_FAILED.create();
        border.method_11967(distance);
        source.method_9226(() -> class_2561.method_43469("commands.worldborder.warning.distance.success", distance), true);
        return distance;
    }

    private static int getSize(class_2168 source) {
        double size = border(source).method_11965();
        source.method_9226(() -> class_2561.method_43469("commands.worldborder.get", String.format(Locale.ROOT, "%.0f", size)), false);
        return (int) Math.floor(size + 0.5);
    }

    private static int setCenter(class_2168 source, class_241 pos) throws CommandSyntaxException {
        class_2784 border = border(source);
        if (border.method_11964() == pos.field_1343 && border.method_11980() == pos.field_1342) throw CENTER_FAILED.create();
        if (Math.abs(pos.field_1343) > 2.9999984E7 || Math.abs(pos.field_1342) > 2.9999984E7) throw SET_FAILED_FAR.create();
        border.method_11978(pos.field_1343, pos.field_1342);
        source.method_9226(() -> class_2561.method_43469("commands.worldborder.center.success",
                String.format(Locale.ROOT, "%.2f", pos.field_1343), String.format(Locale.ROOT, "%.2f", pos.field_1342)), true);
        return 0;
    }

    private static int setSize(class_2168 source, double size, long time) throws CommandSyntaxException {
        class_2784 border = border(source);
        double current = border.method_11965();
        if (current == size) throw SET_FAILED_NO_CHANGE.create();
        if (size < 1.0) throw SET_FAILED_SMALL.create();
        if (size > 5.9999968E7) throw SET_FAILED_BIG.create();
        if (time > 0L) {
            border.method_11957(current, size, time);
            long seconds = time / 1000L;
            source.method_9226(() -> class_2561.method_43469(size > current ? "commands.worldborder.set.grow" : "commands.worldborder.set.shrink",
                    String.format(Locale.ROOT, "%.1f", size), Long.toString(seconds)), true);
        } else {
            border.method_11969(size);
            source.method_9226(() -> class_2561.method_43469("commands.worldborder.set.immediate", String.format(Locale.ROOT, "%.1f", size)), true);
        }
        return (int) (size - current);
    }
}
