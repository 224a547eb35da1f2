// Stand-in for Minecraft 1.21.1's EffectCommand (net.minecraft.server.command.EffectCommand, intermediary class_3043).
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;

/** The vanilla /effect command; the stand-in registers no vanilla commands, so this only holds its register entry point. */
public final class class_3043 {
    private class_3043() {
    }

    public static void method_13229(CommandDispatcher<class_2168> dispatcher, class_7157 registryAccess) {  // register
    }
}
