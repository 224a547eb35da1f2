// Stand-in for Minecraft 1.21.1's InGameHud (net.minecraft.client.gui.hud.InGameHud, intermediary class_329).
package net.minecraft;

public class class_329 {
    public class_310 field_2035;  // client
    public class_329(class_310 arg0) {}
    protected class_329() {}
    public class_337 method_1740() { return null; }  // getBossBarHud
    public class_338 method_1743() { return null; }  // getChatHud
    public void method_1754(class_332 arg0, int arg1) {}  // renderExperienceBar
}
