// Stand-in for Minecraft 1.21.1's CamelEntityModel (net.minecraft.client.render.entity.model.CamelEntityModel, intermediary class_7751).
package net.minecraft;

/** A camel. */
public class class_7751<T extends class_1297> extends class_5597<T> {
    private final class_630 root;
    public class_630[] field_40465;  // saddleAndBridle
    public class_630[] field_40466;  // reins

    public class_7751(class_630 root) {
        this.root = root;
    }

    public static class_5607 method_45707() { return class_5607.method_32110(new class_5609(), 128, 128); }  // getTexturedModelData

    @Override
    public class_630 method_32008() { return root; }  // getPart

    /**
     * Empty here; Minecraft's camel model turns the head and plays its animations.
     */
    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {}  // setAngles
}
