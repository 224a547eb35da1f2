// Stand-in for Minecraft 1.21.1's BlockPosArgumentType (net.minecraft.command.argument.BlockPosArgumentType, intermediary class_2262).
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

public class class_2262 implements ArgumentType<class_2267> {
    public static final SimpleCommandExceptionType field_10703 = new SimpleCommandExceptionType(class_2561.method_43471("argument.pos.unloaded"));  // UNLOADED_EXCEPTION
    public static final SimpleCommandExceptionType field_10704 = new SimpleCommandExceptionType(class_2561.method_43471("argument.pos.outofworld"));  // OUT_OF_WORLD_EXCEPTION

    public static class_2262 method_9698() { return new class_2262(); }  // blockPos

    public static class_2338 method_48298(CommandContext<class_2168> context, class_3218 world, String name) throws CommandSyntaxException {  // getLoadedBlockPos
        class_2338 pos = method_48299(context, name);
        // Only the out-of-world check runs here; Minecraft first throws its unloaded-position
        // error when the chunk at the position is not loaded.
        if (!world.method_24794(pos)) throw field_10704.create();
        return pos;
    }

    public static class_2338 method_9696(CommandContext<class_2168> context, String name) throws CommandSyntaxException {  // getLoadedBlockPos
        return method_48298(context, context.getSource().method_9225(), name);
    }

    public static class_2338 method_48299(CommandContext<class_2168> context, String name) {  // getBlockPos
        return context.getArgument(name, class_2267.class).method_9704(context.getSource());
    }

    @Override
    public class_2267 parse(StringReader reader) throws CommandSyntaxException {
        return class_2277.parseCoordinates(reader, 3, false, true);
    }
}
