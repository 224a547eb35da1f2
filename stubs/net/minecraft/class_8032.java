// Stand-in for Minecraft 1.21.1's AccessibilityOnboardingScreen (net.minecraft.client.gui.screen.AccessibilityOnboardingScreen, intermediary class_8032).
package net.minecraft;

public class class_8032 extends class_437 {
    public class_8032(class_315 arg0, java.lang.Runnable arg1) {
        super(null);
    }
}
