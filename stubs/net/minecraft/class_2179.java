// Stand-in for Minecraft 1.21.1's NbtCompoundArgumentType (net.minecraft.command.argument.NbtCompoundArgumentType, intermediary class_2179).
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2179 implements ArgumentType<class_2487> {
    public static class_2179 method_9285() { return new class_2179(); }  // nbtCompound

    public static <S> class_2487 method_9286(CommandContext<S> context, String name) {  // getNbtCompound
        return context.getArgument(name, class_2487.class);
    }

    /**
     * getExamples is not overridden, so this stub gives Brigadier's empty list, unlike Minecraft's
     * sample compounds.
     */
    @Override
    public class_2487 parse(StringReader reader) throws CommandSyntaxException {
        return new class_2522(reader).method_10727();
    }
}
