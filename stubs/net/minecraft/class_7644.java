// Stand-in for Minecraft 1.21.1's SignedArgumentList (net.minecraft.command.argument.SignedArgumentList, intermediary class_7644).
package net.minecraft;

import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.context.ParsedArgument;

public record class_7644<S>(java.util.List<Object> comp_950) {  // arguments
    /** Whether the parsed command (or one it redirects through) holds a chat-message argument. */
    public static <S> boolean method_58774(ParseResults<S> parse) {  // isNotEmpty
        CommandContextBuilder<S> context = parse.getContext();
        for (ParsedArgument<S, ?> arg : context.getArguments().values()) {
            if (arg.getResult() instanceof class_2196.class_2197) return true;
        }
        return false;
    }
}
