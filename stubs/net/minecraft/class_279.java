// Stand-in for Minecraft 1.21.1's PostEffectProcessor (net.minecraft.client.gl.PostEffectProcessor, intermediary class_279).
package net.minecraft;

public class class_279 implements AutoCloseable {
    public class_279(class_1060 arg0, class_5912 arg1, class_276 arg2, class_2960 arg3) {}
    protected class_279() {}
    @Override
    public void close() {}

    public void method_1258(float arg0) {}  // render
    public void method_1259(int arg0, int arg1) {}  // setupDimensions
    public void method_57799(java.lang.String arg0, float arg1) {}  // setUniforms
}
