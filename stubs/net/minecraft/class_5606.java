// Stand-in for Minecraft 1.21.1's ModelPartBuilder (net.minecraft.client.model.ModelPartBuilder, intermediary class_5606).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Collects the cuboids of one model part. */
public class class_5606 {
    private final List<Cuboid> cuboids = new ArrayList<>();
    private int textureX;
    private int textureY;
    private boolean mirror;

    public static class_5606 method_32108() { return new class_5606(); }  // create

    public class_5606 method_32101(int textureX, int textureY) {  // uv
        this.textureX = textureX;
        this.textureY = textureY;
        return this;
    }

    public class_5606 method_32096() { return method_32106(true); }  // mirrored

    public class_5606 method_32106(boolean mirror) {  // mirrored
        this.mirror = mirror;
        return this;
    }

    public class_5606 method_32097(float offsetX, float offsetY, float offsetZ, float sizeX, float sizeY, float sizeZ) {  // cuboid
        return method_32098(offsetX, offsetY, offsetZ, sizeX, sizeY, sizeZ, class_5605.field_27715);
    }

    public class_5606 method_32098(float offsetX, float offsetY, float offsetZ, float sizeX, float sizeY, float sizeZ, class_5605 extra) {  // cuboid
        cuboids.add(new Cuboid(textureX, textureY, offsetX, offsetY, offsetZ, sizeX, sizeY, sizeZ, extra, mirror));
        return this;
    }

    /**
     * The name is dropped here; the game keeps it with the cuboid's data.
     */
    public class_5606 method_32102(String name, float offsetX, float offsetY, float offsetZ, int sizeX, int sizeY, int sizeZ, class_5605 extra, int textureX, int textureY) {  // cuboid
        cuboids.add(new Cuboid(textureX, textureY, offsetX, offsetY, offsetZ, sizeX, sizeY, sizeZ, extra, mirror));
        return this;
    }

    List<class_630.class_628> build(int textureWidth, int textureHeight) {
        List<class_630.class_628> built = new ArrayList<>();
        for (Cuboid c : cuboids) {
            built.add(new class_630.class_628(c.u, c.v, c.x, c.y, c.z, c.sizeX, c.sizeY, c.sizeZ,
                    c.extra.radiusX(), c.extra.radiusY(), c.extra.radiusZ(), c.mirror, textureWidth, textureHeight));
        }
        return built;
    }

    private record Cuboid(int u, int v, float x, float y, float z, float sizeX, float sizeY, float sizeZ, class_5605 extra, boolean mirror) {}
}
