// Stand-in for Minecraft 1.21.1's SinglePartEntityModel (net.minecraft.client.render.entity.model.SinglePartEntityModel, intermediary class_5597).
package net.minecraft;

import java.util.Optional;
import java.util.function.Function;

/** An entity model with one root part, animated from keyframe animations. */
public abstract class class_5597<E extends class_1297> extends class_583<E> {
    public class_5597() {
        this(class_1921::method_23578);
    }

    public class_5597(Function<class_2960, class_1921> layerFactory) {
        super(layerFactory);
    }

    @Override
    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {  // render
        method_32008().method_22699(matrices, vertices, light, overlay, color);
    }

    public abstract class_630 method_32008();  // getPart

    public Optional<class_630> method_41920(String name) {  // getChild
        return name.equals("root")
                ? Optional.of(method_32008())
                : method_32008().method_32088().filter(part -> part.method_41919(name)).findFirst().map(part -> part.method_32086(name));
    }

    protected void method_43781(class_7094 animationState, class_7184 animation, float animationProgress) {}  // updateAnimation
    protected void method_43782(class_7094 animationState, class_7184 animation, float animationProgress, float speedMultiplier) {}  // updateAnimation
    protected void method_48741(class_7184 animation, float limbAngle, float limbDistance, float f, float g) {}  // animateMovement
}
