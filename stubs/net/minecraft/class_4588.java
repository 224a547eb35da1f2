// Stand-in for Minecraft 1.21.1's VertexConsumer (net.minecraft.client.render.VertexConsumer, intermediary class_4588).
package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

/** Receives vertices, one attribute at a time. */
public interface class_4588 {
    class_4588 method_22912(float x, float y, float z);  // vertex
    class_4588 method_39415(int color);  // color
    class_4588 method_22915(float red, float green, float blue, float alpha);  // color
    class_4588 method_22913(float u, float v);  // texture
    class_4588 method_60796(int u, int v);  // overlay
    class_4588 method_60803(int light);  // light
    class_4588 method_22914(float x, float y, float z);  // normal

    default class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {  // vertex
        Vector3f v = matrix.transformPosition(x, y, z, new Vector3f());
        return method_22912(v.x(), v.y(), v.z());
    }

    default class_4588 method_56824(class_4587.class_4665 entry, float x, float y, float z) {  // vertex
        return method_22918(entry.method_23761(), x, y, z);
    }

    /**
     * Minecraft's VertexConsumer normalizes this transformed normal after an uneven scale; this
     * stub passes on the raw product, so its length need not be one.
     */
    default class_4588 method_60831(class_4587.class_4665 entry, float x, float y, float z) {  // normal
        Vector3f n = entry.method_23762().transform(x, y, z, new Vector3f());
        return method_22914(n.x(), n.y(), n.z());
    }

    default class_4588 method_22922(int overlay) {  // overlay
        return method_60796(overlay & 0xFFFF, overlay >> 16 & 0xFFFF);
    }
}
