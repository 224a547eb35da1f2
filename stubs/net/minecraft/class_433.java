// Stand-in for Minecraft 1.21.1's GameMenuScreen (net.minecraft.client.gui.screen.GameMenuScreen, intermediary class_433).
package net.minecraft;

public class class_433 extends class_437 {
    public boolean field_19319;  // showMenu
    public class_4185 field_40792;  // exitButton
    public class_433(boolean arg0) {
        super(null);
    }
}
