// Stand-in for Minecraft 1.21.1's WorldRenderer (net.minecraft.client.render.WorldRenderer, intermediary class_761).
package net.minecraft;

public class class_761 {
    public class_4063 field_4080;  // lastCloudRenderMode
    public class_638 field_4085;  // world
    protected class_761() {}
    public void method_3279() {}  // reload
}
