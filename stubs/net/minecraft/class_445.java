// Stand-in for Minecraft 1.21.1's CreditsScreen (net.minecraft.client.gui.screen.CreditsScreen, intermediary class_445).
package net.minecraft;

public class class_445 extends class_437 {
    public class_445(boolean arg0, java.lang.Runnable arg1) {
        super(null);
    }
}
