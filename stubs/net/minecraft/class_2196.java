// Stand-in for Minecraft 1.21.1's MessageArgumentType (net.minecraft.command.argument.MessageArgumentType, intermediary class_2196).
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** A chat message: the rest of the line (the stand-in does not expand selectors in it). */
public class class_2196 implements ArgumentType<class_2196.class_2197> {
    public static class_2196 method_9340() { return new class_2196(); }  // message

    public static class_2561 method_9339(CommandContext<class_2168> context, String name) {  // getMessage
        return class_2561.method_43470(context.getArgument(name, class_2197.class).method_9345());
    }

    @Override
    public class_2196.class_2197 parse(StringReader reader) throws CommandSyntaxException {
        String rest = reader.getRemaining();
        reader.setCursor(reader.getTotalLength());
        return new class_2197(rest, new class_2198[0]);
    }

    /** MessageFormat. */
    public static class class_2197 {
        private final String contents;
        private final class_2198[] selectors;

        public class_2197(String contents, class_2196.class_2198[] selectors) {
            this.contents = contents;
            this.selectors = selectors;
        }

        public String method_9345() { return contents; }  // getContents
        public class_2196.class_2198[] method_9346() { return selectors; }  // getSelectors
    }

    /** MessageSelector: an entity selector inside a message. */
    public record class_2198(int comp_2601, int comp_2602, class_2300 comp_2603) {  // start, end, selector
    }
}
