// Stand-in for Minecraft 1.21.1's StyleArgumentType (net.minecraft.command.argument.StyleArgumentType, intermediary class_9019).
package net.minecraft;

import com.google.gson.JsonParser;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.serialization.JsonOps;

/** Reads a JSON text style from the command line. */
public class class_9019 implements ArgumentType<class_2583> {
    public static final DynamicCommandExceptionType field_47553 = new DynamicCommandExceptionType(style -> class_2561.method_54159("argument.style.invalid", style));  // INVALID_STYLE_EXCEPTION
    private final class_7225.class_7874 field_48932;  // registryLookup

    public class_9019(class_7225.class_7874 registryLookup) {
        this.field_48932 = registryLookup;
    }

    public static class_9019 method_55446(class_7157 registryAccess) { return new class_9019(registryAccess); }  // style

    public static class_2583 method_55448(CommandContext<class_2168> context, String name) {  // getStyle
        return context.getArgument(name, class_2583.class);
    }

    @Override
    public class_2583 parse(StringReader reader) throws CommandSyntaxException {
        return method_55447(reader);
    }

    public class_2583 method_55447(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        String json = class_2178.readJson(reader);
        try {
            // This parses with plain JsonOps and never reads the stored registry lookup.
            // Minecraft's style argument parses through that lookup's registry ops.
            return class_2583.class_2584.field_46613.parse(JsonOps.INSTANCE, JsonParser.parseString(json)).getOrThrow(IllegalArgumentException::new);
        } catch (RuntimeException e) {
            reader.setCursor(start);
            throw field_47553.createWithContext(reader, e.getMessage());
        }
    }
}
