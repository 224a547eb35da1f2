// Stand-in for Minecraft 1.21.1's BlockPredicateArgumentType (net.minecraft.command.argument.BlockPredicateArgumentType, intermediary class_2252).
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Map;
import java.util.function.Predicate;

public class class_2252 implements ArgumentType<class_2252.class_2254> {
    private final class_7157 registryAccess;

    public class_2252(class_7157 registryAccess) {
        this.registryAccess = registryAccess;
    }

    public static class_2252 method_9645(class_7157 registryAccess) { return new class_2252(registryAccess); }  // blockPredicate

    public static Predicate<class_2694> method_9644(CommandContext<class_2168> context, String name) {  // getBlockPredicate
        return context.getArgument(name, class_2254.class);
    }

    @Override
    public class_2252.class_2254 parse(StringReader reader) throws CommandSyntaxException {
        // The registry access is never passed on; block ids and tags resolve through the global
        // registry instead.
        class_2259 parser = new class_2259(null, reader, true, true);
        parser.parse();
        // Neither predicate built here checks the parsed NBT, which the game matches against the
        // block entity.
        if (parser.blockState != null) {
            class_2247 state = new class_2247(parser.blockState, parser.properties, parser.data);
            return state::test;
        }
        class_6862<class_2248> tag = parser.tag;
        Map<String, String> props = parser.tagProperties;
        return pos -> {
            class_2680 s = pos.method_11681();
            if (!s.method_26164(tag)) return false;
            for (Map.Entry<String, String> e : props.entrySet()) {
                class_2769<?> p = s.method_26204().method_9595().method_11663(e.getKey());
                if (p == null || !valueName(s.method_11654(p)).equals(e.getValue())) return false;
            }
            return true;
        };
    }

    private static String valueName(Object v) {
        return v instanceof class_3542 s ? s.method_15434() : String.valueOf(v).toLowerCase(java.util.Locale.ROOT);
    }

    /** BlockPredicate. */
    public interface class_2254 extends Predicate<class_2694> {
    }
}
