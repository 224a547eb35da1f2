// Stand-in for Minecraft 1.21.1's TexturedModelData (net.minecraft.client.model.TexturedModelData, intermediary class_5607).
package net.minecraft;

/** A model definition with its texture size; builds fresh part trees. */
public class class_5607 {
    private final class_5609 data;
    private final int textureWidth;
    private final int textureHeight;

    private class_5607(class_5609 data, int textureWidth, int textureHeight) {
        this.data = data;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
    }

    public static class_5607 method_32110(class_5609 data, int textureWidth, int textureHeight) {  // of
        return new class_5607(data, textureWidth, textureHeight);
    }

    public class_630 method_32109() {  // createModel
        return data.method_32111().method_32112(textureWidth, textureHeight);
    }
}
