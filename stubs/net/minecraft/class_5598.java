// Stand-in for Minecraft 1.21.1's SkullBlockEntityModel (net.minecraft.client.render.block.entity.SkullBlockEntityModel, intermediary class_5598).
package net.minecraft;

/** The model of a mob head block. */
public abstract class class_5598 extends class_3879 {
    public class_5598() {
        super(class_1921::method_23578);
    }

    public abstract void method_2821(float animationProgress, float yaw, float pitch);  // setHeadRotation
}
