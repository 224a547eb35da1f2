// Stand-in for Minecraft 1.21.1's AbstractServerCommandSource (net.minecraft.server.command.AbstractServerCommandSource, intermediary class_8839).
package net.minecraft;

public interface class_8839<T extends class_8839<T>> {
    boolean method_9259(int level);  // hasPermissionLevel

    T method_9217();  // withSilent
}
