// Stand-in for Minecraft 1.21.1's EntityAnchorArgumentType (net.minecraft.command.argument.EntityAnchorArgumentType, intermediary class_2183).
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import java.util.function.BiFunction;

public class class_2183 implements ArgumentType<class_2183.class_2184> {
    private static final DynamicCommandExceptionType INVALID_ANCHOR_EXCEPTION =
            new DynamicCommandExceptionType(name -> class_2561.method_54159("argument.anchor.invalid", name));

    public static class_2183 method_9295() { return new class_2183(); }  // entityAnchor

    public static class_2183.class_2184 method_9294(CommandContext<class_2168> context, String name) {  // getEntityAnchor
        return context.getArgument(name, class_2184.class);
    }

    /**
     * There is no listSuggestions override, so "feet" and "eyes" are never suggested, whereas
     * Minecraft's EntityAnchorArgumentType suggests both.
     */
    @Override
    public class_2183.class_2184 parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        String s = reader.readUnquotedString();
        for (class_2184 a : class_2184.values()) {
            if (a.id.equals(s)) return a;
        }
        reader.setCursor(start);
        throw INVALID_ANCHOR_EXCEPTION.createWithContext(reader, s);
    }

    /** EntityAnchor. */
    public enum class_2184 {
        field_9853("feet", (pos, entity) -> pos),  // FEET
        field_9851("eyes", (pos, entity) -> new class_243(pos.field_1352, pos.field_1351 + entity.method_5751(), pos.field_1350));  // EYES

        final String id;
        private final BiFunction<class_243, class_1297, class_243> offset;

        class_2184(String id, BiFunction<class_243, class_1297, class_243> offset) {
            this.id = id;
            this.offset = offset;
        }

        public class_243 method_9302(class_1297 entity) { return offset.apply(entity.method_19538(), entity); }  // positionAt

        public class_243 method_9299(class_2168 source) {  // positionAt
            class_1297 entity = source.method_9228();
            return entity == null ? source.method_9222() : offset.apply(source.method_9222(), entity);
        }
    }
}
