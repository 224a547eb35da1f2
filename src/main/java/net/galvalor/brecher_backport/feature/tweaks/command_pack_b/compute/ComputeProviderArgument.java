/*
 * Parses a command argument that is either a resource id or an inline definition, and checks
 * inline definitions for one numeric kind. `parse` skips whitespace, chooses the branch by the
 * first character, builds a `Value`, then calls the subclass's `validate`. An
 * `IllegalArgumentException` from validation is rethrown as a command syntax error at the reader's
 * position. The two nested subclasses, reachable only through the static factories, differ only in
 * which evaluator method checks the definition.
 */
package net.galvalor.brecher_backport.feature.tweaks.command_pack_b.compute;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

import java.util.Collection;
import java.util.List;

import net.minecraft.class_2519;
import net.minecraft.class_2520;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.galvalor.brecher_backport.feature.tweaks.snbt_compat.SnbtCompatParser;

public abstract class ComputeProviderArgument implements ArgumentType<ComputeProviderArgument.Value> {
    private static final Collection<String> EXAMPLES =
            List.of("minecraft:foo", "3", "{type:'minecraft:constant', value:3}");
    private static final DynamicCommandExceptionType ERROR =
            new DynamicCommandExceptionType(detail -> class_2561.method_54159(
                    "argument.resource_or_id.failed_to_parse", detail));

    /**
     * The private constructors here and in the nested classes limit subclasses to `IntArgument`
     * and `FloatArgument`.
     */
    private ComputeProviderArgument() {
    }

    public static IntArgument intProvider() {
        return new IntArgument();
    }

    public static FloatArgument floatProvider() {
        return new FloatArgument();
    }

    /**
     * The argument under `name` must have been registered with one of these types, or the `Value`
     * lookup fails.
     */
    public static Value getProvider(CommandContext<?> context, String name) {
        return context.getArgument(name, Value.class);
    }

    @Override
    public final Value parse(StringReader reader) throws CommandSyntaxException {
        reader.skipWhitespace();
        final Value result;
        // For example, "3" and "{type:...}" are parsed inline, while "minecraft:foo" is read as an
        // id.
        if (startsInline(reader)) {
            result = new Value(null, SnbtCompatParser.parseValue(reader));
        } else {
            class_2960 id = class_2960.method_12835(reader);
            // An id value also gets a definition built from the id's text.
            result = new Value(id, class_2519.method_23256(id.toString()));
        }
        try {
            validate(result);
            return result;
        } catch (IllegalArgumentException exception) {
            // The exception message becomes the detail shown in the translated error.
            throw ERROR.createWithContext(reader, exception.getMessage());
        }
    }

    @Override
    public Collection<String> getExamples() {
        return EXAMPLES;
    }

    /**
     * A brace, bracket, sign, dot or digit starts inline text, so "-2" is inline. A letter, or
     * empty input, falls to the id branch.
     */
    private static boolean startsInline(StringReader reader) {
        if (!reader.canRead()) {
            return false;
        }
        char first = reader.peek();
        return first == '{' || first == '[' || first == '+' || first == '-' || first == '.'
                || (first >= '0' && first <= '9');
    }

    /**
     * Rejection must be an `IllegalArgumentException` to become a syntax error, since other
     * exceptions leave `parse` unconverted.
     */
    protected abstract void validate(Value value);

    public static final class IntArgument extends ComputeProviderArgument {
        private IntArgument() {
        }

        @Override
        protected void validate(Value value) {
            // Only inline definitions are checked here.
            if (value.id() != null) {
                return;
            }
            // The parsed result is discarded; the call only makes a bad definition fail while the
            // command is parsed.
            ComputeProviderEvaluator.parseInt(value.definition());
        }
    }

    public static final class FloatArgument extends ComputeProviderArgument {
        private FloatArgument() {
        }

        @Override
        protected void validate(Value value) {
            // Only inline definitions are checked here.
            if (value.id() != null) {
                return;
            }
            ComputeProviderEvaluator.parseFloat(value.definition());
        }
    }

    /**
     * `id` is null exactly when the definition was written inline.
     */
    public record Value(class_2960 id, class_2520 definition) {
    }
}
