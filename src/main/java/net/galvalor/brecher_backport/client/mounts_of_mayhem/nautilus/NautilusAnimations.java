package net.galvalor.brecher_backport.client.mounts_of_mayhem.nautilus;

import static net.galvalor.brecher_backport.client.model.Keyframes.rotate;
import static net.galvalor.brecher_backport.client.model.Keyframes.translate;
import static net.galvalor.brecher_backport.client.model.Keyframes.smoothRot;
import static net.galvalor.brecher_backport.client.model.Keyframes.smoothPos;

import net.minecraft.class_7184;

/**
 * Keyframe animations of {@link NautilusModel}. Bone names are the model's part names.
 */
public final class NautilusAnimations {
    /**
     * A two-second swim loop: the body pumps forward and back under the shell, which rocks
     * slightly against it, and the mouth opens on each push. NautilusModel drives it from the
     * walk cycle, so it runs faster the faster the nautilus swims.
     */
    public static final class_7184 SWIMMING = class_7184.class_7185.method_41818(2.0F).method_41817()
            // Every keyframe is eased with the cubic interpolation so the strokes read as smooth.
            .method_41820("body", rotate(smoothRot(0.0F, 0.0F, 0.0F, 0.0F), smoothRot(0.5F, 5.0F, 0.0F, 0.0F),
                    smoothRot(1.0F, 0.0F, 0.0F, 0.0F), smoothRot(1.5F, -5.0F, 0.0F, 0.0F), smoothRot(2.0F, 0.0F, 0.0F, 0.0F)))
            .method_41820("body", translate(smoothPos(0.0F, 0.0F, 0.0F, 0.0F), smoothPos(0.5F, 0.0F, 0.0F, 1.0F),
                    smoothPos(1.0F, 0.0F, 0.0F, 0.0F), smoothPos(1.5F, 0.0F, 0.0F, -0.5F), smoothPos(2.0F, 0.0F, 0.0F, 0.0F)))
            .method_41820("shell", rotate(smoothRot(0.0F, 0.0F, 0.0F, 0.0F), smoothRot(0.5F, -2.5F, 0.0F, 0.0F),
                    smoothRot(1.0F, 0.0F, 0.0F, 0.0F), smoothRot(1.5F, 2.5F, 0.0F, 0.0F), smoothRot(2.0F, 0.0F, 0.0F, 0.0F)))
            .method_41820("upper_mouth", rotate(smoothRot(0.0F, 0.0F, 0.0F, 0.0F), smoothRot(0.5F, -10.0F, 0.0F, 0.0F),
                    smoothRot(1.0F, 0.0F, 0.0F, 0.0F), smoothRot(2.0F, 0.0F, 0.0F, 0.0F)))
            .method_41820("lower_mouth", rotate(smoothRot(0.0F, 0.0F, 0.0F, 0.0F), smoothRot(0.5F, 10.0F, 0.0F, 0.0F),
                    smoothRot(1.0F, 0.0F, 0.0F, 0.0F), smoothRot(2.0F, 0.0F, 0.0F, 0.0F)))
            .method_41821();

    private NautilusAnimations() {
    }
}
