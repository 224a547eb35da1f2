// Stand-in for Minecraft 1.21.1's Vec2f (net.minecraft.util.math.Vec2f, intermediary class_241).
package net.minecraft;

public class class_241 {
    public static final class_241 field_1340 = new class_241(0.0F, 0.0F);  // ZERO
    public final float field_1343;  // x
    public final float field_1342;  // y

    public class_241(float x, float y) {
        this.field_1343 = x;
        this.field_1342 = y;
    }
}
