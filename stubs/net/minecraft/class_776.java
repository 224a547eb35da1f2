// Stand-in for Minecraft 1.21.1's BlockRenderManager (net.minecraft.client.render.block.BlockRenderManager, intermediary class_776).
package net.minecraft;

public class class_776 {
    protected class_776() {}
    public void method_3353(class_2680 arg0, class_4587 arg1, class_4597 arg2, int arg3, int arg4) {}  // renderBlockAsEntity
}
