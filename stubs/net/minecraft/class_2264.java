// Stand-in for Minecraft 1.21.1's ColumnPosArgumentType (net.minecraft.command.argument.ColumnPosArgumentType, intermediary class_2264).
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2264 implements ArgumentType<class_2267> {
    public static class_2264 method_9701() { return new class_2264(); }  // columnPos

    @Override
    public class_2267 parse(StringReader reader) throws CommandSyntaxException {
        // Accepts ^ local coordinates, which Minecraft's column argument rejects.
        return class_2277.parseCoordinates(reader, 2, false, true);
    }
}
