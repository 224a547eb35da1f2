// Stand-in for Minecraft 1.21.1's ModelRotation (net.minecraft.client.render.model.ModelRotation, intermediary class_1086).
package net.minecraft;

/** A model rotation in steps of 90 degrees. */
public enum class_1086 implements class_3665 {
    field_5350(0, 0);  // X0_Y0

    private final int xRotation;
    private final int yRotation;

    class_1086(int x, int y) {
        this.xRotation = x;
        this.yRotation = y;
    }
}
