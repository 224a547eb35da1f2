// Stand-in for Minecraft 1.21.1's BlockStateArgumentType (net.minecraft.command.argument.BlockStateArgumentType, intermediary class_2257).
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2257 implements ArgumentType<class_2247> {
    private final class_7157 registryAccess;

    public class_2257(class_7157 registryAccess) {
        this.registryAccess = registryAccess;
    }

    public static class_2257 method_9653(class_7157 registryAccess) { return new class_2257(registryAccess); }  // blockState

    public static class_2247 method_9655(CommandContext<class_2168> context, String name) {  // getBlockState
        return context.getArgument(name, class_2247.class);
    }

    @Override
    public class_2247 parse(StringReader reader) throws CommandSyntaxException {
        // The registry access is never passed on, where the game parses against its block lookup.
        class_2259 parser = new class_2259(null, reader, false, true);
        parser.parse();
        return new class_2247(parser.blockState, parser.properties, parser.data);
    }
}
