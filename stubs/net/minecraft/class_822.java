// Stand-in for Minecraft 1.21.1's BeaconBlockEntityRenderer (net.minecraft.client.render.block.entity.BeaconBlockEntityRenderer, intermediary class_822).
package net.minecraft;

/**
 * Both render methods here draw nothing and the constructor ignores its context, whereas the
 * game's renderer draws beacon beams.
 */
public class class_822 implements class_827<class_2580> {
    public static final class_2960 field_4338 = class_2960.method_60656("textures/entity/beacon_beam.png");  // BEAM_TEXTURE
    public class_822(class_5614.class_5615 arg0) {}
    protected class_822() {}
    public static void method_3545(class_4587 arg0, class_4597 arg1, class_2960 arg2, float arg3, float arg4, long arg5, int arg6, int arg7, int arg8, float arg9, float arg10) {}  // renderBeam

    @Override
    public void method_3569(class_2580 entity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {}  // render
}
