// Stand-in for Minecraft 1.21.1's PosArgument (net.minecraft.command.argument.PosArgument, intermediary class_2267).
package net.minecraft;

public interface class_2267 {
    class_243 method_9708(class_2168 source);  // toAbsolutePos

    class_241 method_9709(class_2168 source);  // toAbsoluteRotation

    boolean method_9705();  // isXRelative

    boolean method_9706();  // isYRelative

    boolean method_9707();  // isZRelative

    default class_2338 method_9704(class_2168 source) {  // toAbsoluteBlockPos
        return class_2338.method_49638(method_9708(source));
    }
}
