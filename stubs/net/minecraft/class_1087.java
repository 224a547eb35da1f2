// Stand-in for Minecraft 1.21.1's BakedModel (net.minecraft.client.render.model.BakedModel, intermediary class_1087).
package net.minecraft;

public interface class_1087 {
    public default boolean method_24304() { return false; }  // isSideLit
    public default java.util.List method_4707(class_2680 arg0, class_2350 arg1, class_5819 arg2) { return null; }  // getQuads
    public default boolean method_4708() { return false; }  // useAmbientOcclusion
    public default class_809 method_4709() { return null; }  // getTransformation
    public default class_806 method_4710() { return null; }  // getOverrides
    public default class_1058 method_4711() { return null; }  // getParticleSprite
    public default boolean method_4712() { return false; }  // hasDepth
    public default boolean method_4713() { return false; }  // isBuiltin
}
