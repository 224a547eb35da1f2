// Stand-in for Minecraft 1.21.1's StringNbtReader (net.minecraft.nbt.StringNbtReader, intermediary class_2522).
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/** Reads SNBT: compounds, lists, typed arrays, quoted and unquoted strings, and suffixed numbers. */
public class class_2522 {
    public static final SimpleCommandExceptionType field_11605 = new SimpleCommandExceptionType(class_2561.method_43471("argument.nbt.trailing"));  // TRAILING
    public static final SimpleCommandExceptionType field_11606 = new SimpleCommandExceptionType(class_2561.method_43471("argument.nbt.expected.key"));  // EXPECTED_KEY
    public static final SimpleCommandExceptionType field_11604 = new SimpleCommandExceptionType(class_2561.method_43471("argument.nbt.expected.value"));  // EXPECTED_VALUE
    private static final DynamicCommandExceptionType INVALID_ARRAY = new DynamicCommandExceptionType(type -> class_2561.method_54159("argument.nbt.array.invalid", type));
    private static final Pattern DOUBLE_IMPLICIT = Pattern.compile("[-+]?(?:[0-9]+[.]|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?", Pattern.CASE_INSENSITIVE);
    private static final Pattern DOUBLE = Pattern.compile("[-+]?(?:[0-9]+[.]?|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?d", Pattern.CASE_INSENSITIVE);
    private static final Pattern FLOAT = Pattern.compile("[-+]?(?:[0-9]+[.]?|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?f", Pattern.CASE_INSENSITIVE);
    private static final Pattern BYTE = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)b", Pattern.CASE_INSENSITIVE);
    private static final Pattern LONG = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)l", Pattern.CASE_INSENSITIVE);
    private static final Pattern SHORT = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)s", Pattern.CASE_INSENSITIVE);
    private static final Pattern INT = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)");
    private final StringReader reader;

    public class_2522(StringReader reader) {
        this.reader = reader;
    }

    public static class_2487 method_10718(String snbt) throws CommandSyntaxException {  // parse
        class_2522 nbtReader = new class_2522(new StringReader(snbt));
        class_2487 compound = nbtReader.method_10727();
        nbtReader.reader.skipWhitespace();
        if (nbtReader.reader.canRead()) throw field_11605.createWithContext(nbtReader.reader);
        return compound;
    }

    public class_2487 method_10727() throws CommandSyntaxException {  // parseCompound
        expect('{');
        class_2487 compound = new class_2487();
        reader.skipWhitespace();
        while (reader.canRead() && reader.peek() != '}') {
            int start = reader.getCursor();
            String key = readString();
            if (key.isEmpty()) {
                reader.setCursor(start);
                throw field_11606.createWithContext(reader);
            }
            expect(':');
            compound.method_10566(key, method_10723());
            if (!readComma()) break;
            if (!reader.canRead()) throw field_11606.createWithContext(reader);
        }
        expect('}');
        return compound;
    }

    public class_2520 method_10723() throws CommandSyntaxException {  // parseElement
        reader.skipWhitespace();
        if (!reader.canRead()) throw field_11604.createWithContext(reader);
        char c = reader.peek();
        if (c == '{') return method_10727();
        if (c == '[') return readArrayOrList();
        return readPrimitive();
    }

    private class_2520 readArrayOrList() throws CommandSyntaxException {
        if (reader.canRead(3) && !StringReader.isQuotedStringStart(reader.peek(1)) && reader.peek(2) == ';') return readArray();
        expect('[');
        reader.skipWhitespace();
        class_2499 list = new class_2499();
        while (reader.canRead() && reader.peek() != ']') {
            int start = reader.getCursor();
            class_2520 e = method_10723();
            try {
                // Only the list's add rejects an element whose type differs from the first one,
                // and the error is the generic expected-value one; the game reports a mixed-list
                // error naming both types, with the cursor at the offending element.
                list.add(e);
            } catch (UnsupportedOperationException ex) {
                reader.setCursor(start);
                throw field_11604.createWithContext(reader);
            }
            if (!readComma()) break;
            if (!reader.canRead()) throw field_11604.createWithContext(reader);
        }
        expect(']');
        return list;
    }

    private class_2520 readArray() throws CommandSyntaxException {
        expect('[');
        int start = reader.getCursor();
        char type = reader.read();
        reader.read();
        reader.skipWhitespace();
        List<Number> values = new ArrayList<>();
        while (reader.peek() != ']') {
            class_2520 e = method_10723();
            // Any number passes and is narrowed into the array's type below, so [B; 300] gives the
            // byte 44 (300 - 256); the game rejects any element whose type is not the array's own
            // (byte for B, int for I, long for L) with a mixed-array error.
            if (!(e instanceof class_2514 n)) {
                reader.setCursor(start);
                throw INVALID_ARRAY.createWithContext(reader, String.valueOf(type));
            }
            values.add(n.method_10702());
            if (!readComma()) break;
            if (!reader.canRead()) throw field_11604.createWithContext(reader);
        }
        expect(']');
        // The type letter is checked only after all elements are read; the game checks it right
        // after the semicolon.
        switch (type) {
            case 'B': {
                byte[] a = new byte[values.size()];
                for (int i = 0; i < a.length; i++) a[i] = values.get(i).byteValue();
                return new class_2479(a);
            }
            case 'I': {
                int[] a = new int[values.size()];
                for (int i = 0; i < a.length; i++) a[i] = values.get(i).intValue();
                return new class_2495(a);
            }
            case 'L': {
                long[] a = new long[values.size()];
                for (int i = 0; i < a.length; i++) a[i] = values.get(i).longValue();
                return new class_2501(a);
            }
            default:
                reader.setCursor(start);
                throw INVALID_ARRAY.createWithContext(reader, String.valueOf(type));
        }
    }

    private class_2520 readPrimitive() throws CommandSyntaxException {
        reader.skipWhitespace();
        int start = reader.getCursor();
        if (StringReader.isQuotedStringStart(reader.peek())) return class_2519.method_23256(reader.readQuotedString());
        String s = reader.readUnquotedString();
        if (s.isEmpty()) {
            reader.setCursor(start);
            throw field_11604.createWithContext(reader);
        }
        return parsePrimitive(s);
    }

    private static class_2520 parsePrimitive(String s) {
        try {
            if (FLOAT.matcher(s).matches()) return class_2494.method_23244(Float.parseFloat(s.substring(0, s.length() - 1)));
            if (BYTE.matcher(s).matches()) return class_2481.method_23233(Byte.parseByte(s.substring(0, s.length() - 1)));
            if (LONG.matcher(s).matches()) return class_2503.method_23251(Long.parseLong(s.substring(0, s.length() - 1)));
            if (SHORT.matcher(s).matches()) return class_2516.method_23254(Short.parseShort(s.substring(0, s.length() - 1)));
            if (INT.matcher(s).matches()) return class_2497.method_23247(Integer.parseInt(s));
            if (DOUBLE.matcher(s).matches()) return class_2489.method_23241(Double.parseDouble(s.substring(0, s.length() - 1)));
            if (DOUBLE_IMPLICIT.matcher(s).matches()) return class_2489.method_23241(Double.parseDouble(s));
            if ("true".equalsIgnoreCase(s)) return class_2481.field_21027;
            if ("false".equalsIgnoreCase(s)) return class_2481.field_21026;
        } catch (NumberFormatException ignored) {
            // out of range: read as a string, as the game does
        }
        return class_2519.method_23256(s);
    }

    private String readString() throws CommandSyntaxException {
        reader.skipWhitespace();
        return StringReader.isQuotedStringStart(reader.peek()) ? reader.readQuotedString() : reader.readUnquotedString();
    }

    private boolean readComma() {
        reader.skipWhitespace();
        if (reader.canRead() && reader.peek() == ',') {
            reader.skip();
            reader.skipWhitespace();
            return true;
        }
        return false;
    }

    private void expect(char c) throws CommandSyntaxException {
        reader.skipWhitespace();
        reader.expect(c);
    }
}
