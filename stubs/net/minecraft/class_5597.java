// Stand-in for Minecraft 1.21.1's SinglePartEntityModel (net.minecraft.client.render.entity.model.SinglePartEntityModel, intermediary class_5597).
package net.minecraft;

import java.util.Optional;
import java.util.function.Function;
import org.joml.Vector3f;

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

    private static final Vector3f ANIMATION_VEC = new Vector3f();

    protected void method_43781(class_7094 animationState, class_7184 animation, float animationProgress) {  // updateAnimation
        method_43782(animationState, animation, animationProgress, 1.0F);
    }

    /** Advances the state's clock to animationProgress (ticks) and, while it runs, poses the parts as the animation has them then. */
    protected void method_43782(class_7094 animationState, class_7184 animation, float animationProgress, float speedMultiplier) {  // updateAnimation
        animationState.update(animationProgress, speedMultiplier);
        animationState.run(state -> class_7187.animate(this, animation, state.getTimeRunning(), 1.0F, ANIMATION_VEC));
    }

    /** Runs a walk-cycle animation: the limb angle is the clock, the limb distance how strongly it shows. */
    protected void method_48741(class_7184 animation, float limbAngle, float limbDistance, float limbAngleScale, float limbDistanceScale) {  // animateMovement
        long runningTime = (long) (limbAngle * 50.0F * limbAngleScale);
        float scale = Math.min(limbDistance * limbDistanceScale, 1.0F);
        class_7187.animate(this, animation, runningTime, scale, ANIMATION_VEC);
    }
}
