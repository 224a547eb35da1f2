// Stand-in for Minecraft 1.21.1's RegistryEntryArgumentType (net.minecraft.command.argument.RegistryEntryArgumentType, intermediary class_9433).
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.serialization.Codec;

/** Reads a registry entry by its id (the stand-in reads no inline SNBT definition). */
public class class_9433<T> implements ArgumentType<class_6880<T>> {
    private static final DynamicCommandExceptionType NOT_FOUND = new DynamicCommandExceptionType(id -> class_2561.method_54159("argument.resource_or_id.failed_to_parse", id));
    private final class_5321<? extends class_2378<T>> registryRef;
    private final class_7157 registryAccess;
    private final Codec<T> entryCodec;

    /**
     * entryCodec is kept but never read, whereas Minecraft decodes inline definitions with it.
     */
    public class_9433(class_7157 registryAccess, class_5321<? extends class_2378<T>> registryRef, Codec<T> entryCodec) {
        this.registryAccess = registryAccess;
        this.registryRef = registryRef;
        this.entryCodec = entryCodec;
    }

    @Override
    public class_6880<T> parse(StringReader reader) throws CommandSyntaxException {
        class_2960 id = class_2960.method_12835(reader);
        return registryAccess.<T>method_46762(registryRef).method_46746(class_5321.method_29179(registryRef, id))
                .<class_6880<T>>map(r -> r).orElseThrow(() -> NOT_FOUND.createWithContext(reader, id));
    }
}
