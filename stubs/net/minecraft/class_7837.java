// Stand-in for Minecraft 1.21.1's MatrixUtil (net.minecraft.util.math.MatrixUtil, intermediary class_7837).
package net.minecraft;

public class class_7837 {
    public static org.joml.Matrix4f method_46414(org.joml.Matrix4f matrix, float scale) {  // scale
        return matrix.set(matrix.m00() * scale, matrix.m01() * scale, matrix.m02() * scale, matrix.m03() * scale,
                matrix.m10() * scale, matrix.m11() * scale, matrix.m12() * scale, matrix.m13() * scale,
                matrix.m20() * scale, matrix.m21() * scale, matrix.m22() * scale, matrix.m23() * scale,
                matrix.m30() * scale, matrix.m31() * scale, matrix.m32() * scale, matrix.m33() * scale);
    }
}
