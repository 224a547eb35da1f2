// Stand-in for Minecraft 1.21.1's MatrixStack (net.minecraft.client.util.math.MatrixStack, intermediary class_4587).
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

/** A stack of position and normal matrices. */
public class class_4587 {
    private final Deque<class_4587.class_4665> stack = new ArrayDeque<>();

    public class_4587() {
        stack.add(new class_4587.class_4665(new Matrix4f(), new Matrix3f()));
    }

    public void method_22904(double x, double y, double z) {  // translate
        method_46416((float) x, (float) y, (float) z);
    }

    public void method_46416(float x, float y, float z) {  // translate
        stack.getLast().positionMatrix.translate(x, y, z);
    }

    public void method_22905(float x, float y, float z) {  // scale
        class_4587.class_4665 entry = stack.getLast();
        entry.positionMatrix.scale(x, y, z);
        if (x == y && y == z) {
            if (x < 0.0F) {
                entry.normalMatrix.scale(-1.0F);
            }
        } else {
            entry.normalMatrix.scale(1.0F / x, 1.0F / y, 1.0F / z);
        }
    }

    public void method_22907(Quaternionf quaternion) {  // multiply
        class_4587.class_4665 entry = stack.getLast();
        entry.positionMatrix.rotate(quaternion);
        entry.normalMatrix.rotate(quaternion);
    }

    public void method_49278(Quaternionf quaternion, float originX, float originY, float originZ) {  // multiply
        class_4587.class_4665 entry = stack.getLast();
        entry.positionMatrix.rotateAround(quaternion, originX, originY, originZ);
        entry.normalMatrix.rotate(quaternion);
    }

    public void method_22903() {  // push
        stack.addLast(new class_4587.class_4665(stack.getLast()));
    }

    public void method_22909() {  // pop
        stack.removeLast();
    }

    public class_4587.class_4665 method_23760() { return stack.getLast(); }  // peek

    public boolean method_22911() { return stack.size() == 1; }  // isEmpty

    public void method_34426() {  // loadIdentity
        class_4587.class_4665 entry = stack.getLast();
        entry.positionMatrix.identity();
        entry.normalMatrix.identity();
    }

    /**
     * Minecraft's MatrixStack also updates the normal matrix here when the matrix is more than a
     * translation; this stub leaves the normal matrix unchanged.
     */
    public void method_34425(Matrix4f matrix) {  // multiplyPositionMatrix
        stack.getLast().positionMatrix.mul(matrix);
    }

    /** One level of the stack. */
    public static final class class_4665 {
        final Matrix4f positionMatrix;
        final Matrix3f normalMatrix;

        public class_4665(Matrix4f positionMatrix, Matrix3f normalMatrix) {
            this.positionMatrix = positionMatrix;
            this.normalMatrix = normalMatrix;
        }

        public class_4665(class_4587.class_4665 entry) {
            this(new Matrix4f(entry.positionMatrix), new Matrix3f(entry.normalMatrix));
        }

        public Matrix4f method_23761() { return positionMatrix; }  // getPositionMatrix
        public Matrix3f method_23762() { return normalMatrix; }  // getNormalMatrix
        public class_4587.class_4665 method_56822() { return new class_4587.class_4665(this); }  // copy
    }
}
