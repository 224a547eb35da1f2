// Stand-in for Minecraft 1.21.1's BufferBuilder (net.minecraft.client.render.BufferBuilder, intermediary class_287).
package net.minecraft;

public class class_287 implements class_4588 {
    private final java.util.List<float[]> vertices = new java.util.ArrayList<>();
    private final class_293.class_5596 drawMode;
    private final class_293 format;

    public class_287(Object allocator, class_293.class_5596 drawMode, class_293 format) {
        this.drawMode = drawMode;
        this.format = format;
    }

    @Override
    public class_4588 method_22912(float x, float y, float z) {  // vertex
        vertices.add(new float[] {x, y, z});
        return this;
    }

    /**
     * Ignored here, as are the calls below; the game writes each of these elements into the
     * vertex.
     */
    @Override
    public class_4588 method_39415(int color) { return this; }  // color
    @Override
    public class_4588 method_22915(float red, float green, float blue, float alpha) { return this; }  // color
    @Override
    public class_4588 method_22913(float u, float v) { return this; }  // texture
    @Override
    public class_4588 method_60796(int u, int v) { return this; }  // overlay
    @Override
    public class_4588 method_60803(int light) { return this; }  // light
    @Override
    public class_4588 method_22914(float x, float y, float z) { return this; }  // normal
    /**
     * Null in this stub, where the game returns the built buffer.
     */
    public class_9801 method_60800() { return null; }  // end
}
