// Stand-in for Minecraft 1.21.1's ColorArgumentType (net.minecraft.command.argument.ColorArgumentType, intermediary class_2177).
package net.minecraft;

import java.util.Arrays;
import java.util.concurrent.CompletableFuture;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

/** Reads a colour name ("red", "dark_blue", or "reset") as a formatting colour. */
public class class_2177 implements ArgumentType<class_124> {
    private static final DynamicCommandExceptionType INVALID_COLOR_EXCEPTION =
            new DynamicCommandExceptionType(color -> class_2561.method_54159("argument.color.invalid", color));

    private class_2177() {
    }

    public static class_2177 method_9276() { return new class_2177(); }  // color

    public static class_124 method_9277(CommandContext<class_2168> context, String name) {  // getColor
        return context.getArgument(name, class_124.class);
    }

    /**
     * getExamples is not overridden, so this stub gives Brigadier's empty default list, whereas
     * Minecraft's ColorArgumentType gives "red" and "green".
     */
    @Override
    public class_124 parse(StringReader reader) throws CommandSyntaxException {
        String name = reader.readUnquotedString();
        class_124 formatting = class_124.method_533(name);
        if (formatting != null && !formatting.method_542()) {
            return formatting;
        }
        throw INVALID_COLOR_EXCEPTION.createWithContext(reader, name);
    }

    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        return class_2172.method_9265(Arrays.stream(class_124.values())
                .filter(formatting -> !formatting.method_542())
                .map(class_124::method_537)
                .toList(), builder);
    }
}
