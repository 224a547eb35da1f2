// Stand-in for Minecraft 1.21.1's WorldBorderCommand (net.minecraft.server.command.WorldBorderCommand, intermediary class_3158).
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;

/** The vanilla /worldborder command; the stand-in registers no vanilla commands, so this only holds its register entry point. */
public final class class_3158 {
    private class_3158() {
    }

    public static void method_13229(CommandDispatcher<class_2168> dispatcher, class_7157 registryAccess) {  // register
    }
}
