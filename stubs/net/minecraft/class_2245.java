// Stand-in for Minecraft 1.21.1's TimeArgumentType (net.minecraft.command.argument.TimeArgumentType, intermediary class_2245).
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.Dynamic2CommandExceptionType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

/** Reads a duration in ticks: a number with an optional unit d (24000), s (20) or t (1). */
public class class_2245 implements ArgumentType<Integer> {
    private static final SimpleCommandExceptionType INVALID_UNIT_EXCEPTION = new SimpleCommandExceptionType(class_2561.method_43471("argument.time.invalid_unit"));
    private static final Dynamic2CommandExceptionType TICK_COUNT_TOO_LOW_EXCEPTION =
            new Dynamic2CommandExceptionType((value, min) -> class_2561.method_54159("argument.time.tick_count_too_low", min, value));
    private final int minimum;

    public class_2245(int minimum) {
        this.minimum = minimum;
    }

    public static class_2245 method_9489() { return new class_2245(0); }  // time
    public static class_2245 method_48287(int minimum) { return new class_2245(minimum); }  // time

    @Override
    public Integer parse(StringReader reader) throws CommandSyntaxException {
        float f = reader.readFloat();
        String unit = reader.readUnquotedString();
        int mult = switch (unit) {
            case "" , "t" -> 1;
            case "s" -> 20;
            case "d" -> 24000;
            default -> throw INVALID_UNIT_EXCEPTION.createWithContext(reader);
        };
        int ticks = Math.round(f * mult);
        if (ticks < minimum) throw TICK_COUNT_TOO_LOW_EXCEPTION.createWithContext(reader, ticks, minimum);
        return ticks;
    }
}
