// Stand-in for Minecraft 1.21.1's RegistryEntryPredicateArgumentType (net.minecraft.command.argument.RegistryEntryPredicateArgumentType, intermediary class_7737).
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.Dynamic2CommandExceptionType;
import com.mojang.datafixers.util.Either;
import java.util.function.Predicate;

/** Reads an entry id or a {@code #tag}, and matches entries against it. */
public class class_7737<T> implements ArgumentType<class_7737.class_7741<T>> {
    private static final Dynamic2CommandExceptionType NOT_FOUND_EXCEPTION =
            new Dynamic2CommandExceptionType((element, type) -> class_2561.method_54159("argument.resource.not_found", element, type));
    private static final Dynamic2CommandExceptionType TAG_NOT_FOUND_EXCEPTION =
            new Dynamic2CommandExceptionType((tag, type) -> class_2561.method_54159("arguments.resource_tag.not_found", tag, type));
    final class_5321<? extends class_2378<T>> registryRef;
    private final class_7225.class_7226<T> registryWrapper;

    public class_7737(class_7157 registryAccess, class_5321<? extends class_2378<T>> registryRef) {
        this.registryRef = registryRef;
        this.registryWrapper = registryAccess.method_46762(registryRef);
    }

    public static <T> class_7737<T> method_45637(class_7157 registryAccess, class_5321<? extends class_2378<T>> registryRef) {  // registryEntryPredicate
        return new class_7737<>(registryAccess, registryRef);
    }

    /**
     * The registry key argument is ignored and the predicate is cast unchecked, whereas Minecraft
     * throws a command error when the parsed entry or tag belongs to another registry.
     */
    @SuppressWarnings("unchecked")
    public static <T> class_7737.class_7741<T> method_45636(CommandContext<class_2168> context, String name, class_5321<class_2378<T>> registryRef) {  // getRegistryEntryPredicate
        return (class_7741<T>) context.getArgument(name, class_7741.class);
    }

    /**
     * Typing gets no suggestions in this stub, which keeps ArgumentType's empty default; Minecraft
     * suggests the registry's ids and tags.
     */
    @Override
    public class_7737.class_7741<T> parse(StringReader reader) throws CommandSyntaxException {
        if (reader.canRead() && reader.peek() == '#') {
            reader.skip();
            class_2960 id = class_2960.method_12835(reader);
            class_6862<T> tag = class_6862.method_40092(registryRef, id);
            class_6885.class_6888<T> named = registryWrapper.method_46733(tag)
                    .orElseThrow(() -> TAG_NOT_FOUND_EXCEPTION.createWithContext(reader, id, registryRef.method_29177()));
            return new class_7741<T>() {
                @Override
                public Either<class_6880.class_6883<T>, class_6885.class_6888<T>> method_45647() { return Either.right(named); }

                @Override
                public boolean test(class_6880<T> entry) { return entry.method_40220(tag); }
            };
        }
        class_2960 id = class_2960.method_12835(reader);
        class_6880.class_6883<T> ref = registryWrapper.method_46746(class_5321.method_29179(registryRef, id))
                .orElseThrow(() -> NOT_FOUND_EXCEPTION.createWithContext(reader, id, registryRef.method_29177()));
        return new class_7741<T>() {
            @Override
            public Either<class_6880.class_6883<T>, class_6885.class_6888<T>> method_45647() { return Either.left(ref); }

            @Override
            public boolean test(class_6880<T> entry) { return entry.method_40225(ref.method_40237()); }
        };
    }

    /** EntryPredicate. */
    public interface class_7741<T> extends Predicate<class_6880<T>> {
        Either<class_6880.class_6883<T>, class_6885.class_6888<T>> method_45647();  // getEntry
    }
}
