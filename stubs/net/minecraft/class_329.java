// Stand-in for Minecraft 1.21.1's InGameHud (net.minecraft.client.gui.hud.InGameHud, intermediary class_329).
package net.minecraft;

/** The HUD: chat, boss bars, hotbar and bars. */
public class class_329 {
    public class_310 field_2035;  // client
    private final class_338 chatHud;
    private final class_337 bossBarHud;

    public class_329(class_310 client) {
        this.field_2035 = client;
        this.chatHud = new class_338(client);
        this.bossBarHud = new class_337(client);
    }

    protected class_329() {
        this.chatHud = null;
        this.bossBarHud = null;
    }

    public class_337 method_1740() { return bossBarHud; }  // getBossBarHud
    public class_338 method_1743() { return chatHud; }  // getChatHud
    public void method_1754(class_332 context, int x) {}  // renderExperienceBar
}
