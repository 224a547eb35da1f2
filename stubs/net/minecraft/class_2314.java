// Stand-in for Minecraft 1.21.1's ArgumentSerializer (net.minecraft.command.argument.serialize.ArgumentSerializer, intermediary class_2314).
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;

/** Writes and reads an argument type's settings; T is what the settings are held in. */
public interface class_2314<A extends ArgumentType<?>, T> {
}
