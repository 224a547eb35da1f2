// Stand-in for Minecraft 1.21.1's PiglinEntityModel (net.minecraft.client.render.entity.model.PiglinEntityModel, intermediary class_4840).
package net.minecraft;

/**
 * No setAngles override here; Minecraft's sways the ears.
 */
public class class_4840<T extends class_1308> extends class_591<T> {
    public final class_630 field_27464;  // rightEar

    public void method_24803(T entity, float f, float g, float h, float i, float j) {}

    public class_4840(class_630 root) {
        super(root, false);
        this.field_27464 = root.method_32086("head").method_32086("right_ear");
    }
}
