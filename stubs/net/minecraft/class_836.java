// Stand-in for Minecraft 1.21.1's SkullBlockEntityRenderer (net.minecraft.client.render.block.entity.SkullBlockEntityRenderer, intermediary class_836).
package net.minecraft;

/**
 * Every method here is empty or gives null, whereas the game's renderer loads skull models, picks
 * render layers and draws skulls.
 */
public class class_836 implements class_827<class_2631> {
    public class_836(class_5614.class_5615 arg0) {}
    protected class_836() {}
    public static java.util.Map method_32160(class_5599 arg0) { return null; }  // getModels
    public static void method_32161(class_2350 arg0, float arg1, float arg2, class_4587 arg3, class_4597 arg4, int arg5, class_5598 arg6, class_1921 arg7) {}  // renderSkull
    public static class_1921 method_3578(class_2484.class_2485 arg0, class_9296 arg1) { return null; }  // getRenderLayer

    @Override
    public void method_3569(class_2631 entity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {}  // render
}
