// Stand-in for Minecraft 1.21.1's AdvancementsScreen (net.minecraft.client.gui.screen.advancement.AdvancementsScreen, intermediary class_457).
package net.minecraft;

public class class_457 extends class_437 {
    public class_457() {
        super(null);
    }

    public boolean field_2718;  // movingTab
    public java.util.Map field_2719;  // tabs
    public class_454 field_2720;  // selectedTab
}
