// Stand-in for Minecraft 1.21.1's GlyphRenderer (net.minecraft.client.font.GlyphRenderer, intermediary class_382).
package net.minecraft;

public class class_382 {
    public class_382(class_8538 arg0, float arg1, float arg2, float arg3, float arg4, float arg5, float arg6, float arg7, float arg8) {}
    protected class_382() {}
    /**
     * Draws nothing in this stub, unlike Minecraft, which writes the glyph's quad.
     */
    public void method_2025(boolean arg0, float arg1, float arg2, org.joml.Matrix4f arg3, class_4588 arg4, float arg5, float arg6, float arg7, float arg8, int arg9) {}  // draw
    public class_1921 method_24045(class_327.class_6415 arg0) { return null; }  // getLayer
}
