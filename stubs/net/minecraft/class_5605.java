// Stand-in for Minecraft 1.21.1's Dilation (net.minecraft.client.model.Dilation, intermediary class_5605).
package net.minecraft;

/** How far a cuboid is grown on each axis. */
public class class_5605 {
    public static final class_5605 field_27715 = new class_5605(0.0F);  // NONE
    private final float radiusX;
    private final float radiusY;
    private final float radiusZ;

    public class_5605(float radius) {
        this(radius, radius, radius);
    }

    public class_5605(float radiusX, float radiusY, float radiusZ) {
        this.radiusX = radiusX;
        this.radiusY = radiusY;
        this.radiusZ = radiusZ;
    }

    public class_5605 method_32094(float radius) {  // add
        return new class_5605(radiusX + radius, radiusY + radius, radiusZ + radius);
    }

    public class_5605 method_32095(float radiusX, float radiusY, float radiusZ) {  // add
        return new class_5605(this.radiusX + radiusX, this.radiusY + radiusY, this.radiusZ + radiusZ);
    }

    float radiusX() { return radiusX; }
    float radiusY() { return radiusY; }
    float radiusZ() { return radiusZ; }
}
