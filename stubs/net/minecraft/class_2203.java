// Stand-in for Minecraft 1.21.1's NbtPathArgumentType (net.minecraft.command.argument.NbtPathArgumentType, intermediary class_2203).
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;
import java.util.ArrayList;
import java.util.List;

/** Reads NBT paths: {@code a.b}, {@code "quoted key"}, {@code list[0]}, {@code list[-1]}, {@code list[]}, {@code a{k:v}}. */
public class class_2203 implements ArgumentType<class_2203.class_2209> {
    private static final SimpleCommandExceptionType INVALID_PATH_NODE_EXCEPTION = new SimpleCommandExceptionType(class_2561.method_43471("arguments.nbtpath.node.invalid"));
    public static final DynamicCommandExceptionType field_9899 = new DynamicCommandExceptionType(path -> class_2561.method_54159("arguments.nbtpath.nothing_found", path));  // NOTHING_FOUND_EXCEPTION

    public static class_2203 method_9360() { return new class_2203(); }  // nbtPath

    public static class_2203.class_2209 method_9358(CommandContext<class_2168> context, String name) {  // getNbtPath
        return context.getArgument(name, class_2209.class);
    }

    @Override
    public class_2203.class_2209 parse(StringReader reader) throws CommandSyntaxException {
        List<class_2210> nodes = new ArrayList<>();
        int start = reader.getCursor();
        Object2IntMap<class_2210> starts = new Object2IntOpenHashMap<>();
        boolean root = true;
        while (reader.canRead() && reader.peek() != ' ') {
            int nodeStart = reader.getCursor();
            class_2210 node = readNode(reader, root);
            nodes.add(node);
            // Stores each node's start offset from the path's first character; Minecraft's parser
            // puts each node's end offset in this map instead.
            starts.put(node, nodeStart - start);
            root = false;
            if (reader.canRead()) {
                char c = reader.peek();
                if (c != ' ' && c != '[' && c != '{') reader.expect('.');
            }
        }
        return new class_2209(reader.getString().substring(start, reader.getCursor()), nodes.toArray(new class_2210[0]), starts);
    }

    private static class_2210 readNode(StringReader reader, boolean root) throws CommandSyntaxException {
        char c = reader.peek();
        if (c == '{') {
            if (!root) throw INVALID_PATH_NODE_EXCEPTION.createWithContext(reader);
            class_2487 filter = new class_2522(reader).method_10727();
            return e -> e instanceof class_2487 compound && matches(compound, filter) ? List.of(e) : List.of();
        }
        if (c == '[') {
            reader.skip();
            if (reader.canRead() && reader.peek() == ']') {
                reader.skip();
                return e -> e instanceof class_2483<?> list ? new ArrayList<>(list) : List.of();
            }
            if (reader.peek() == '{') {
                class_2487 filter = new class_2522(reader).method_10727();
                reader.expect(']');
                return e -> {
                    List<class_2520> out = new ArrayList<>();
                    if (e instanceof class_2483<?> list) {
                        for (class_2520 item : list) {
                            if (item instanceof class_2487 compound && matches(compound, filter)) out.add(item);
                        }
                    }
                    return out;
                };
            }
            int index = reader.readInt();
            reader.expect(']');
            return e -> {
                if (e instanceof class_2483<?> list) {
                    int i = index < 0 ? list.size() + index : index;
                    if (i >= 0 && i < list.size()) return List.of(list.get(i));
                }
                return List.of();
            };
        }
        String key = StringReader.isQuotedStringStart(c) ? reader.readQuotedString() : readName(reader);
        if (key.isEmpty()) throw INVALID_PATH_NODE_EXCEPTION.createWithContext(reader);
        if (reader.canRead() && reader.peek() == '{') {
            class_2487 filter = new class_2522(reader).method_10727();
            return e -> e instanceof class_2487 compound && compound.method_10580(key) instanceof class_2487 child && matches(child, filter) ? List.of(child) : List.of();
        }
        return e -> e instanceof class_2487 compound && compound.method_10545(key) ? List.of(compound.method_10580(key)) : List.of();
    }

    private static String readName(StringReader reader) {
        int start = reader.getCursor();
        while (reader.canRead() && " \"'[]{}.".indexOf(reader.peek()) < 0) reader.skip();
        return reader.getString().substring(start, reader.getCursor());
    }

    /** Whether every entry of {@code filter} is in {@code compound} (compounds compared recursively). */
    static boolean matches(class_2487 compound, class_2487 filter) {
        for (String key : filter.method_10541()) {
            class_2520 want = filter.method_10580(key);
            class_2520 have = compound.method_10580(key);
            if (have == null) return false;
            if (want instanceof class_2487 w && have instanceof class_2487 h) {
                if (!matches(h, w)) return false;
            } else if (!want.equals(have)) {
                return false;
            }
        }
        return true;
    }

    /** NbtPath. */
    public static class class_2209 {
        private final String string;
        private final class_2203.class_2210[] nodes;
        private final Object2IntMap<class_2203.class_2210> nodeEndIndices;

        public class_2209(String string, class_2203.class_2210[] nodes, Object2IntMap<class_2203.class_2210> nodeEndIndices) {
            this.string = string;
            this.nodes = nodes;
            this.nodeEndIndices = nodeEndIndices;
        }

        public static class_2203.class_2209 method_58472(String path) throws CommandSyntaxException {  // parse
            return new class_2203().parse(new StringReader(path));
        }

        public List<class_2520> method_9366(class_2520 element) throws CommandSyntaxException {  // get
            List<class_2520> current = List.of(element);
            for (class_2210 node : nodes) {
                List<class_2520> next = new ArrayList<>();
                for (class_2520 e : current) next.addAll(node.method_9376(e));
                if (next.isEmpty()) throw field_9899.create(string);
                current = next;
            }
            return current;
        }

        public int method_9374(class_2520 element) {  // count
            try {
                return method_9366(element).size();
            } catch (CommandSyntaxException e) {
                return 0;
            }
        }

        @Override
        public String toString() { return string; }
    }

    /** PathNode. */
    @FunctionalInterface
    public interface class_2210 {
        List<class_2520> method_9376(class_2520 element);  // get
    }
}
