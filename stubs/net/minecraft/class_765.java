// Stand-in for Minecraft 1.21.1's LightmapTextureManager (net.minecraft.client.render.LightmapTextureManager, intermediary class_765).
package net.minecraft;

public class class_765 {
    public class_1011 field_4133;  // image
    public class_310 field_4137;  // client
    public class_765(class_757 arg0, class_310 arg1) {}
    protected class_765() {}
}
