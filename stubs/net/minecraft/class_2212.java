// Stand-in for Minecraft 1.21.1's NbtElementArgumentType (net.minecraft.command.argument.NbtElementArgumentType, intermediary class_2212).
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2212 implements ArgumentType<class_2520> {
    public static class_2212 method_9389() { return new class_2212(); }  // nbtElement

    public static class_2520 method_9390(CommandContext<class_2168> context, String name) {  // getNbtElement
        return context.getArgument(name, class_2520.class);
    }

    @Override
    public class_2520 parse(StringReader reader) throws CommandSyntaxException {
        return method_9388(reader);
    }

    public class_2520 method_9388(StringReader reader) throws CommandSyntaxException {
        return new class_2522(reader).method_10723();
    }
}
