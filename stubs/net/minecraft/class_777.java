// Stand-in for Minecraft 1.21.1's BakedQuad (net.minecraft.client.render.model.BakedQuad, intermediary class_777).
package net.minecraft;

public class class_777 {
    public class_777(int[] arg0, int arg1, class_2350 arg2, class_1058 arg3, boolean arg4) {}
    protected class_777() {}
}
