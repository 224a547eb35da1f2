// Stand-in for Minecraft 1.21.1's RegistryEntryReferenceArgumentType (net.minecraft.command.argument.RegistryEntryReferenceArgumentType, intermediary class_7733).
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.Dynamic2CommandExceptionType;

public class class_7733<T> implements ArgumentType<class_6880.class_6883<T>> {
    private static final Dynamic2CommandExceptionType NOT_FOUND_EXCEPTION =
            new Dynamic2CommandExceptionType((element, type) -> class_2561.method_54159("argument.resource.not_found", element, type));
    private final class_5321<? extends class_2378<T>> registryRef;
    private final class_7225.class_7226<T> registryWrapper;

    public class_7733(class_7157 registryAccess, class_5321<? extends class_2378<T>> registryRef) {
        this.registryRef = registryRef;
        this.registryWrapper = registryAccess.method_46762(registryRef);
    }

    public static <T> class_7733<T> method_45603(class_7157 registryAccess, class_5321<? extends class_2378<T>> registryRef) {  // registryEntry
        return new class_7733<>(registryAccess, registryRef);
    }

    /**
     * The registry key argument is ignored and the value is cast unchecked, whereas Minecraft
     * throws a command error when the entry belongs to another registry.
     */
    @SuppressWarnings("unchecked")
    public static <T> class_6880.class_6883<T> method_45602(CommandContext<class_2168> context, String name, class_5321<class_2378<T>> registryRef) {  // getRegistryEntry
        return (class_6880.class_6883<T>) context.getArgument(name, class_6880.class_6883.class);
    }

    public static class_6880.class_6883<class_1320> method_45601(CommandContext<class_2168> context, String name) {  // getEntityAttribute
        return method_45602(context, name, class_7924.field_41251);
    }

    /**
     * Typing gets no suggestions in this stub, which keeps ArgumentType's empty default; Minecraft
     * suggests the registry's ids.
     */
    @Override
    public class_6880.class_6883<T> parse(StringReader reader) throws CommandSyntaxException {
        class_2960 id = class_2960.method_12835(reader);
        class_5321<T> key = class_5321.method_29179(registryRef, id);
        return registryWrapper.method_46746(key).orElseThrow(() -> NOT_FOUND_EXCEPTION.createWithContext(reader, id, registryRef.method_29177()));
    }
}
