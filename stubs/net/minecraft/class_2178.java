// Stand-in for Minecraft 1.21.1's TextArgumentType (net.minecraft.command.argument.TextArgumentType, intermediary class_2178).
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

/** Reads a JSON text component from the command line. */
public class class_2178 implements ArgumentType<class_2561> {
    public static final DynamicCommandExceptionType field_9842 = new DynamicCommandExceptionType(text -> class_2561.method_54159("argument.component.invalid", text));  // INVALID_COMPONENT_EXCEPTION
    private final class_7225.class_7874 registryLookup;

    public class_2178(class_7225.class_7874 registryLookup) {
        this.registryLookup = registryLookup;
    }

    public static class_2178 method_9281(class_7157 registryAccess) { return new class_2178(registryAccess); }  // text

    public static class_2561 method_9280(CommandContext<class_2168> context, String name) {  // getTextArgument
        return context.getArgument(name, class_2561.class);
    }

    /**
     * getExamples is not overridden, so this stub gives Brigadier's empty default list, whereas
     * Minecraft's TextArgumentType gives sample JSON texts.
     */
    @Override
    public class_2561 parse(StringReader reader) throws CommandSyntaxException {
        return method_9283(reader);
    }

    public class_2561 method_9283(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        String json = readJson(reader);
        try {
            JsonElement element = JsonParser.parseString(json);
            // The registry lookup stored by the constructor is never used here, unlike Minecraft,
            // which decodes the component with it.
            return class_8824.fromJson(element);
        } catch (RuntimeException e) {
            reader.setCursor(start);
            throw field_9842.createWithContext(reader, e.getMessage());
        }
    }

    /** Reads one JSON value: a balanced object or array, a quoted string, or a bare word. */
    static String readJson(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        if (!reader.canRead()) return "";
        char first = reader.peek();
        if (first == '{' || first == '[') {
            int depth = 0;
            boolean inString = false;
            while (reader.canRead()) {
                char c = reader.read();
                if (inString) {
                    if (c == '\\') reader.skip();
                    else if (c == '"') inString = false;
                } else if (c == '"') {
                    inString = true;
                } else if (c == '{' || c == '[') {
                    depth++;
                } else if (c == '}' || c == ']') {
                    if (--depth == 0) break;
                }
            }
            return reader.getString().substring(start, reader.getCursor());
        }
        if (first == '"') {
            reader.readQuotedString();
            return reader.getString().substring(start, reader.getCursor());
        }
        return reader.readUnquotedString();
    }
}
