// Stand-in for Minecraft 1.21.1's RotationArgumentType (net.minecraft.command.argument.RotationArgumentType, intermediary class_2270).
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2270 implements ArgumentType<class_2267> {
    public static class_2270 method_9717() { return new class_2270(); }  // rotation

    public static class_2267 method_9716(CommandContext<class_2168> context, String name) {  // getRotation
        return context.getArgument(name, class_2267.class);
    }

    @Override
    public class_2267 parse(StringReader reader) throws CommandSyntaxException {
        // Accepts ^ local angles, which Minecraft's rotation argument rejects.
        return class_2277.parseCoordinates(reader, 2, false, false);
    }
}
