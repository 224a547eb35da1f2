// Stand-in for Minecraft 1.21.1's ItemPredicateArgumentType (net.minecraft.command.argument.ItemPredicateArgumentType, intermediary class_2293).
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import java.util.function.Predicate;

/** Reads an item id or {@code #tag}, and matches stacks of that item or tag. */
public class class_2293 implements ArgumentType<class_2293.class_2295> {
    private static final DynamicCommandExceptionType INVALID_ITEM_ID_EXCEPTION = new DynamicCommandExceptionType(id -> class_2561.method_54159("argument.item.id.invalid", id));
    private final class_7157 registryAccess;

    public class_2293(class_7157 registryAccess) {
        this.registryAccess = registryAccess;
    }

    public static class_2293 method_9801(class_7157 registryAccess) { return new class_2293(registryAccess); }  // itemPredicate

    public static class_2293.class_2295 method_9804(CommandContext<class_2168> context, String name) {  // getItemStackPredicate
        return context.getArgument(name, class_2295.class);
    }

    @Override
    public class_2293.class_2295 parse(StringReader reader) throws CommandSyntaxException {
        return method_9800(reader);
    }

    /**
     * Reads only an id or tag; Minecraft also reads component tests in square brackets after it.
     */
    public class_2293.class_2295 method_9800(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        if (reader.canRead() && reader.peek() == '#') {
            reader.skip();
            // Any tag id is accepted here; Minecraft throws for an unknown item tag.
            class_6862<class_1792> tag = class_6862.method_40092(class_7924.field_41197, class_2960.method_12835(reader));
            return stack -> stack.method_31573(tag);
        }
        class_2960 id = class_2960.method_12835(reader);
        if (!class_7923.field_41178.method_10250(id)) {
            reader.setCursor(start);
            throw INVALID_ITEM_ID_EXCEPTION.createWithContext(reader, id.toString());
        }
        class_1792 item = class_7923.field_41178.method_10223(id);
        return stack -> stack.method_31574(item);
    }

    /** ItemStackPredicateArgument. */
    public interface class_2295 extends Predicate<class_1799> {
    }
}
