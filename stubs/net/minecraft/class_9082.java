// Stand-in for Minecraft 1.21.1's ArmadilloEntityModel (net.minecraft.client.render.entity.model.ArmadilloEntityModel, intermediary class_9082).
package net.minecraft;

/** An armadillo. */
public class class_9082 extends class_5597<class_9069> {
    private final class_630 root;

    public class_9082(class_630 root) {
        this.root = root;
    }

    public void method_55817(class_9069 entity, float f, float g, float h, float i, float j) {}

    @Override
    public class_630 method_32008() { return root; }  // getPart

    /**
     * Empty in this stub, so the model is never posed. Minecraft's model sets its angles and
     * animations here.
     */
    @Override
    public void method_2819(class_9069 entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {}  // setAngles
}
