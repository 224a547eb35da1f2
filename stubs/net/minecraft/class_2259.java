// Stand-in for Minecraft 1.21.1's BlockArgumentParser (net.minecraft.command.argument.BlockArgumentParser, intermediary class_2259).
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** Reads {@code id[property=value,...]{nbt}} or, when tags are allowed, {@code #tag[...]{...}}. */
public class class_2259 {
    static final DynamicCommandExceptionType INVALID_BLOCK_ID_EXCEPTION = new DynamicCommandExceptionType(id -> class_2561.method_54159("argument.block.id.invalid", id));
    static final DynamicCommandExceptionType UNKNOWN_PROPERTY_EXCEPTION = new DynamicCommandExceptionType(name -> class_2561.method_54159("argument.block.property.unknown", name));
    static final DynamicCommandExceptionType INVALID_PROPERTY_EXCEPTION = new DynamicCommandExceptionType(name -> class_2561.method_54159("argument.block.property.invalid", name));
    static final SimpleCommandExceptionType TAG_DISALLOWED_EXCEPTION = new SimpleCommandExceptionType(class_2561.method_43471("argument.block.tag.disallowed"));
    private final StringReader reader;
    private final boolean allowTag;
    private final boolean allowSnbt;
    class_2680 blockState;
    class_6862<class_2248> tag;
    final Set<class_2769<?>> properties = new LinkedHashSet<>();
    final Map<String, String> tagProperties = new HashMap<>();
    class_2487 data;

    public class_2259(class_7225 registryWrapper, StringReader reader, boolean allowTag, boolean allowSnbt) {
        this.reader = reader;
        this.allowTag = allowTag;
        this.allowSnbt = allowSnbt;
    }

    void parse() throws CommandSyntaxException {
        int start = reader.getCursor();
        if (reader.canRead() && reader.peek() == '#') {
            if (!allowTag) throw TAG_DISALLOWED_EXCEPTION.createWithContext(reader);
            reader.skip();
            // Unlike the game, an unknown tag is not rejected here; the key is built from whatever
            // id was read.
            tag = class_6862.method_40092(class_7924.field_41254, class_2960.method_12835(reader));
            if (reader.canRead() && reader.peek() == '[') readProperties(null);
        } else {
            class_2960 id = class_2960.method_12835(reader);
            if (!class_7923.field_41175.method_10250(id)) {
                reader.setCursor(start);
                throw INVALID_BLOCK_ID_EXCEPTION.createWithContext(reader, id.toString());
            }
            blockState = class_7923.field_41175.method_10223(id).method_9564();
            if (reader.canRead() && reader.peek() == '[') readProperties(blockState.method_26204());
        }
        if (allowSnbt && reader.canRead() && reader.peek() == '{') data = new class_2522(reader).method_10727();
    }

    private void readProperties(class_2248 block) throws CommandSyntaxException {
        reader.skip();
        reader.skipWhitespace();
        while (reader.canRead() && reader.peek() != ']') {
            reader.skipWhitespace();
            String name = reader.readString();
            reader.skipWhitespace();
            reader.expect('=');
            reader.skipWhitespace();
            String value = reader.readString();
            if (block == null) {
                // A repeated name overwrites the earlier value, where the game rejects the
                // duplicate.
                tagProperties.put(name, value);
            } else {
                class_2769<?> property = block.method_9595().method_11663(name);
                if (property == null) throw UNKNOWN_PROPERTY_EXCEPTION.createWithContext(reader, name);
                // A property named twice is accepted and the last value wins, where the game
                // throws a duplicate-property error.
                blockState = with(blockState, property, value);
                properties.add(property);
            }
            reader.skipWhitespace();
            // With neither a comma nor a bracket after a pair the loop just reads on, where the
            // game throws an unclosed-properties error.
            if (reader.canRead() && reader.peek() == ',') reader.skip();
        }
        reader.expect(']');
    }

    private <T extends Comparable<T>> class_2680 with(class_2680 state, class_2769<T> property, String value) throws CommandSyntaxException {
        for (T v : property.method_11898()) {
            String name = v instanceof class_3542 s ? s.method_15434() : v.toString().toLowerCase(java.util.Locale.ROOT);
            if (name.equals(value)) return state.method_11657(property, v);
        }
        throw INVALID_PROPERTY_EXCEPTION.createWithContext(reader, property.method_11899() + "=" + value);
    }
}
