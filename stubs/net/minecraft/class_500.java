// Stand-in for Minecraft 1.21.1's MultiplayerScreen (net.minecraft.client.gui.screen.multiplayer.MultiplayerScreen, intermediary class_500).
package net.minecraft;

public class class_500 extends class_437 {
    public class_500(class_437 arg0) {
        super(null);
    }
    public class_641 method_2529() { return null; }  // getServerList
}
