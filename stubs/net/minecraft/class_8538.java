// Stand-in for Minecraft 1.21.1's TextRenderLayerSet (net.minecraft.client.font.TextRenderLayerSet, intermediary class_8538).
package net.minecraft;

/** The render layers that draw glyphs of one texture: normal, seen through walls, and offset against z-fighting. */
public class class_8538 {
    private final class_1921 normal;
    private final class_1921 seeThrough;
    private final class_1921 polygonOffset;

    private class_8538(class_1921 normal, class_1921 seeThrough, class_1921 polygonOffset) {
        this.normal = normal;
        this.seeThrough = seeThrough;
        this.polygonOffset = polygonOffset;
    }

    /** The layer for a kind of text drawing (null stands for the normal one). */
    public class_1921 method_51642(class_327.class_6415 layerType) {  // getRenderLayer
        if (layerType == null) {
            return normal;
        }
        return switch (layerType) {
            case field_33993 -> normal;
            case field_33994 -> seeThrough;
            case field_33995 -> polygonOffset;
        };
    }

    /** The layers of glyphs in the texture. */
    public static class_8538 method_51643(class_2960 textureId) {  // of
        return new class_8538(class_1921.of("text", textureId), class_1921.of("text_see_through", textureId),
                class_1921.of("text_polygon_offset", textureId));
    }
}
