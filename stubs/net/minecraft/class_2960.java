// Stand-in for Minecraft 1.21.1's Identifier (net.minecraft.util.Identifier, intermediary class_2960).
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import io.netty.buffer.ByteBuf;

public class class_2960 implements Comparable<class_2960> {
    public static final Codec<class_2960> field_25139 = Codec.STRING.comapFlatMap(class_2960::validate, class_2960::toString);  // CODEC
    public static final class_9139<ByteBuf, class_2960> field_48267 = class_9135.field_48554.method_56432(class_2960::method_60654, class_2960::toString);  // PACKET_CODEC
    /**
     * The game builds this error from the translatable key argument.id.invalid; this stub uses a
     * fixed literal message instead.
     */
    private static final SimpleCommandExceptionType INVALID = new SimpleCommandExceptionType(new com.mojang.brigadier.LiteralMessage("Invalid ID"));
    public static final String field_33381 = "minecraft";  // DEFAULT_NAMESPACE
    private final String namespace;
    private final String path;

    public class_2960(String namespace, String path) {
        // The game throws InvalidIdentifierException for a bad namespace or path; this stub throws
        // IllegalArgumentException, which the try-parse methods, validate and the command reader
        // catch instead.
        if (!method_20209(namespace)) throw new IllegalArgumentException("Non [a-z0-9_.-] character in namespace of location: " + namespace + ":" + path);
        if (!method_20208(path)) throw new IllegalArgumentException("Non [a-z0-9/._-] character in path of location: " + namespace + ":" + path);
        this.namespace = namespace;
        this.path = path;
    }

    public static class_2960 method_60655(String namespace, String path) { return new class_2960(namespace, path); }  // of
    public static class_2960 method_60656(String path) { return new class_2960(field_33381, path); }  // ofVanilla

    public static class_2960 method_60654(String id) {  // of
        int i = id.indexOf(':');
        return i >= 0 ? new class_2960(i == 0 ? field_33381 : id.substring(0, i), id.substring(i + 1)) : method_60656(id);
    }

    public static class_2960 method_12829(String id) {  // tryParse
        try {
            return method_60654(id);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static class_2960 method_43902(String namespace, String path) {  // tryParse
        return method_20209(namespace) && method_20208(path) ? new class_2960(namespace, path) : null;
    }

    private static DataResult<class_2960> validate(String id) {
        try {
            return DataResult.success(method_60654(id));
        } catch (IllegalArgumentException e) {
            return DataResult.error(() -> "Not a valid resource location: " + id + " " + e.getMessage());
        }
    }

    public static class_2960 method_12835(StringReader reader) throws CommandSyntaxException {  // fromCommandInput
        int start = reader.getCursor();
        while (reader.canRead() && method_12831(reader.peek())) reader.skip();
        String s = reader.getString().substring(start, reader.getCursor());
        try {
            return method_60654(s);
        } catch (IllegalArgumentException e) {
            reader.setCursor(start);
            throw INVALID.createWithContext(reader);
        }
    }

    public static boolean method_12831(char c) {  // isCharValid
        return c >= '0' && c <= '9' || c >= 'a' && c <= 'z' || c == '_' || c == ':' || c == '/' || c == '.' || c == '-';
    }

    public static boolean method_20208(String path) {  // isPathValid
        for (int i = 0; i < path.length(); i++) {
            char c = path.charAt(i);
            if (!(c == '_' || c == '-' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '/' || c == '.')) return false;
        }
        return true;
    }

    public static boolean method_20209(String namespace) {  // isNamespaceValid
        for (int i = 0; i < namespace.length(); i++) {
            char c = namespace.charAt(i);
            if (!(c == '_' || c == '-' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '.')) return false;
        }
        return true;
    }

    public String method_12836() { return namespace; }  // getNamespace
    public String method_12832() { return path; }  // getPath

    public class_2960 method_45136(String path) { return new class_2960(namespace, path); }  // withPath
    public class_2960 method_48331(String suffix) { return method_45136(path + suffix); }  // withSuffixedPath
    public class_2960 method_45138(String prefix) { return method_45136(prefix + path); }  // withPrefixedPath

    public String method_42094() { return namespace + "." + path; }  // toTranslationKey
    public String method_42093(String prefix) { return prefix + "." + namespace + "." + path; }  // toTranslationKey

    public String method_43903() {  // toShortTranslationKey
        return namespace.equals(field_33381) ? path : method_42094();
    }

    public int method_12833(class_2960 other) {  // compareTo
        int i = path.compareTo(other.path);
        return i != 0 ? i : namespace.compareTo(other.namespace);
    }

    @Override
    public int compareTo(class_2960 other) { return method_12833(other); }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof class_2960 id && namespace.equals(id.namespace) && path.equals(id.path);
    }

    @Override
    public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }

    @Override
    public String toString() { return namespace + ":" + path; }
}
