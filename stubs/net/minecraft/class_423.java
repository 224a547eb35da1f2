// Stand-in for Minecraft 1.21.1's SleepingChatScreen (net.minecraft.client.gui.screen.SleepingChatScreen, intermediary class_423).
package net.minecraft;

public class class_423 extends class_408 {
    public class_423(String originalChatText, boolean draftChat) {
        super(originalChatText);
    }
}
