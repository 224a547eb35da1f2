// Stand-in for Minecraft 1.21.1's BossBarHud (net.minecraft.client.gui.hud.BossBarHud, intermediary class_337).
package net.minecraft;

public class class_337 {
    public class_337(class_310 arg0) {}
    protected class_337() {}
    public boolean method_1800() { return false; }  // shouldThickenFog
}
