// Stand-in for Minecraft 1.21.1's TeleportCommand (net.minecraft.server.command.TeleportCommand, intermediary class_3143).
package net.minecraft;

/** The vanilla /teleport command (the stand-in registers no vanilla commands). */
public final class class_3143 {
    private class_3143() {
    }
}
