// Stand-in for Minecraft 1.21.1's TextureManager (net.minecraft.client.texture.TextureManager, intermediary class_1060).
package net.minecraft;

/** Keeps the textures loaded by id. */
public class class_1060 implements AutoCloseable {
    private final java.util.Map<class_2960, Object> textures = new java.util.HashMap<>();

    public class_1060(class_3300 resourceContainer) {}

    @Override
    public void close() {
        textures.clear();
    }
}
