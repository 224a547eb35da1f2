// Stand-in for Minecraft 1.21.1's DimensionArgumentType (net.minecraft.command.argument.DimensionArgumentType, intermediary class_2181).
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

public class class_2181 implements ArgumentType<class_2960> {
    private static final DynamicCommandExceptionType INVALID_DIMENSION_EXCEPTION =
            new DynamicCommandExceptionType(id -> class_2561.method_54159("argument.dimension.invalid", id));

    public static class_2181 method_9288() { return new class_2181(); }  // dimension

    public static class_3218 method_9289(CommandContext<class_2168> context, String name) throws CommandSyntaxException {  // getDimensionArgument
        class_2960 id = context.getArgument(name, class_2960.class);
        class_3218 world = context.getSource().method_9211().method_3847(class_5321.method_29179(class_7924.field_41223, id));
        if (world == null) throw INVALID_DIMENSION_EXCEPTION.create(id);
        return world;
    }

    /**
     * There is no listSuggestions override, so no dimension ids are offered, whereas Minecraft's
     * DimensionArgumentType suggests the keys of the loaded worlds.
     */
    @Override
    public class_2960 parse(StringReader reader) throws CommandSyntaxException {
        return class_2960.method_12835(reader);
    }
}
