// Stand-in for Minecraft 1.21.1's NumberRangeArgumentType (net.minecraft.command.argument.NumberRangeArgumentType, intermediary class_2224).
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Optional;

public interface class_2224<T extends class_2096<?>> extends ArgumentType<T> {
    static class_2224.class_2225 method_30918() { return new class_2225(); }  // floatRange

    /** FloatRangeArgumentType: {@code a}, {@code a..b}, {@code ..b} or {@code a..}. */
    class class_2225 implements class_2224<class_2096.class_2099> {
        public static class_2096.class_2099 method_35738(CommandContext<class_2168> context, String name) {  // getRangeArgument
            return context.getArgument(name, class_2096.class_2099.class);
        }

        @Override
        public class_2096.class_2099 parse(StringReader reader) throws CommandSyntaxException {
            // Accepts an input with neither bound, and a minimum above the maximum; Minecraft's
            // float range parser throws for both.
            Optional<Double> min = readNumber(reader);
            if (reader.canRead(2) && reader.peek() == '.' && reader.peek(1) == '.') {
                reader.skip();
                reader.skip();
                return new class_2096.class_2099(min, readNumber(reader));
            }
            return new class_2096.class_2099(min, min);
        }

        private static Optional<Double> readNumber(StringReader reader) throws CommandSyntaxException {
            int start = reader.getCursor();
            while (reader.canRead() && (Character.isDigit(reader.peek()) || reader.peek() == '-'
                    || reader.peek() == '.' && !(reader.canRead(2) && reader.peek(1) == '.'))) {
                reader.skip();
            }
            String s = reader.getString().substring(start, reader.getCursor());
            if (s.isEmpty()) return Optional.empty();
            try {
                return Optional.of(Double.parseDouble(s));
            } catch (NumberFormatException e) {
                reader.setCursor(start);
                throw com.mojang.brigadier.exceptions.CommandSyntaxException.BUILT_IN_EXCEPTIONS.readerInvalidDouble().createWithContext(reader, s);
            }
        }
    }
}
