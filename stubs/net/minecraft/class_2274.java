// Stand-in for Minecraft 1.21.1's Vec2ArgumentType (net.minecraft.command.argument.Vec2ArgumentType, intermediary class_2274).
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2274 implements ArgumentType<class_2267> {
    private final boolean centerIntegers;

    public class_2274(boolean centerIntegers) {
        this.centerIntegers = centerIntegers;
    }

    public static class_2274 method_9723() { return new class_2274(true); }  // vec2

    public static class_241 method_9724(CommandContext<class_2168> context, String name) {  // getVec2
        class_243 v = context.getArgument(name, class_2267.class).method_9708(context.getSource());
        return new class_241((float) v.field_1352, (float) v.field_1350);
    }

    @Override
    public class_2267 parse(StringReader reader) throws CommandSyntaxException {
        // Centers only the first value and accepts ^; Minecraft's vec2 centers both and rejects ^.
        return class_2277.parseCoordinates(reader, 2, centerIntegers, false);
    }
}
