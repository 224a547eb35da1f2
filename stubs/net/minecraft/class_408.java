// Stand-in for Minecraft 1.21.1's ChatScreen (net.minecraft.client.gui.screen.ChatScreen, intermediary class_408).
package net.minecraft;

public class class_408 extends class_437 {
    public java.lang.String field_18973;  // originalChatText
    public class_4717 field_21616;  // chatInputSuggestor
    public class_342 field_2382;  // chatField
    public class_408(java.lang.String arg0) {
        super(null);
    }
}
