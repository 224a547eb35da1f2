package net.galvalor.brecher_backport.client.garden_awakens.creaking;

import net.minecraft.class_3532;
import net.minecraft.class_5597;
import net.minecraft.class_5601;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_630;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.feature.garden_awakens.creaking.entity.Creaking;

/**
 * The Creaking: a tall, thin bark figure. Both layers share one part tree (root, upper_body with
 * head, body and arms, and the two legs) so one class poses either; the body layer carries the
 * bark, the eyes layer only the two eye faces on the head, drawn full-bright by CreakingEyesLayer.
 */
public final class CreakingModel extends class_5597<Creaking> {
    public static final class_5601 BODY_LAYER = new class_5601(Constants.id("creaking"), "main");
    public static final class_5601 EYES_LAYER = new class_5601(Constants.id("creaking"), "eyes");

    private final class_630 root;
    private final class_630 upperBody;
    private final class_630 head;
    private final class_630 rightArm;
    private final class_630 leftArm;
    private final class_630 rightLeg;
    private final class_630 leftLeg;

    public CreakingModel(class_630 root) {
        this.root = root;
        class_630 creaking = root.method_32086("root");
        this.upperBody = creaking.method_32086("upper_body");
        this.head = this.upperBody.method_32086("head");
        this.rightArm = this.upperBody.method_32086("right_arm");
        this.leftArm = this.upperBody.method_32086("left_arm");
        this.rightLeg = creaking.method_32086("right_leg");
        this.leftLeg = creaking.method_32086("left_leg");
    }

    public static class_5607 createBodyLayer() {
        class_5609 mesh = skeleton();
        class_5610 upperBody = mesh.method_32111().method_32116("root").method_32116("upper_body");
        upperBody.method_32117("head", class_5606.method_32108().method_32101(0, 0).method_32097(-3.0F, -10.0F, -3.0F, 6.0F, 10.0F, 6.0F)
                .method_32101(28, 31).method_32097(-3.0F, -13.0F, -3.0F, 6.0F, 3.0F, 6.0F), class_5603.method_32090(0.0F, -12.0F, 0.0F));
        upperBody.method_32117("body", class_5606.method_32108().method_32101(0, 16).method_32097(-3.0F, 0.0F, -3.0F, 6.0F, 13.0F, 5.0F),
                class_5603.method_32090(0.0F, -12.0F, 0.0F));
        upperBody.method_32117("right_arm", class_5606.method_32108().method_32101(22, 13).method_32097(-1.5F, -1.5F, -1.5F, 3.0F, 21.0F, 3.0F),
                class_5603.method_32090(-4.5F, -10.5F, 0.0F));
        upperBody.method_32117("left_arm", class_5606.method_32108().method_32101(46, 0).method_32097(-1.5F, -1.5F, -1.5F, 3.0F, 21.0F, 3.0F),
                class_5603.method_32090(4.5F, -10.5F, 0.0F));
        class_5610 creaking = mesh.method_32111().method_32116("root");
        creaking.method_32117("right_leg", class_5606.method_32108().method_32101(0, 34).method_32097(-1.5F, 0.0F, -1.5F, 3.0F, 16.0F, 3.0F),
                class_5603.method_32090(-1.5F, -16.0F, 0.5F));
        creaking.method_32117("left_leg", class_5606.method_32108().method_32101(12, 34).method_32097(-1.5F, 0.0F, -1.5F, 3.0F, 16.0F, 3.0F),
                class_5603.method_32090(1.5F, -16.0F, 0.5F));
        return class_5607.method_32110(mesh, 64, 64);
    }

    /**
     * Only the two eye faces, a hair in front of the head's face so they never z-fight with the
     * bark; every other part is present but empty so the constructor finds it.
     */
    public static class_5607 createEyesLayer() {
        class_5609 mesh = skeleton();
        class_5610 upperBody = mesh.method_32111().method_32116("root").method_32116("upper_body");
        upperBody.method_32117("head", class_5606.method_32108().method_32101(0, 0).method_32097(-3.0F, -7.0F, -3.01F, 2.0F, 1.0F, 0.0F)
                .method_32101(4, 0).method_32097(1.0F, -7.0F, -3.01F, 2.0F, 1.0F, 0.0F), class_5603.method_32090(0.0F, -12.0F, 0.0F));
        upperBody.method_32117("body", class_5606.method_32108(), class_5603.method_32090(0.0F, -12.0F, 0.0F));
        upperBody.method_32117("right_arm", class_5606.method_32108(), class_5603.method_32090(-4.5F, -10.5F, 0.0F));
        upperBody.method_32117("left_arm", class_5606.method_32108(), class_5603.method_32090(4.5F, -10.5F, 0.0F));
        class_5610 creaking = mesh.method_32111().method_32116("root");
        creaking.method_32117("right_leg", class_5606.method_32108(), class_5603.method_32090(-1.5F, -16.0F, 0.5F));
        creaking.method_32117("left_leg", class_5606.method_32108(), class_5603.method_32090(1.5F, -16.0F, 0.5F));
        return class_5607.method_32110(mesh, 32, 32);
    }

    /** The root stands at the feet (y 24) and the upper body sits on top of the legs. */
    private static class_5609 skeleton() {
        class_5609 mesh = new class_5609();
        class_5610 creaking = mesh.method_32111().method_32117("root", class_5606.method_32108(), class_5603.method_32090(0.0F, 24.0F, 0.0F));
        creaking.method_32117("upper_body", class_5606.method_32108(), class_5603.method_32090(0.0F, -16.0F, 0.0F));
        return mesh;
    }

    @Override
    public void method_2819(Creaking entity, float walkAnimationPos, float walkAnimationSpeed, float ageInTicks,
            float yRot, float xRot) {
        if (entity.canMove()) this.root.method_32088().forEach(class_630::method_41923);
        this.head.field_3654 = xRot * 0.017453292F;
        this.head.field_3675 = yRot * 0.017453292F;
        // A frozen Creaking (watched by a player) holds whatever pose it had, so the stride only
        // moves it while it can move.
        if (!entity.canMove()) {
            return;
        }
        float stride = class_3532.method_15362(walkAnimationPos * 0.6662F) * 1.2F * walkAnimationSpeed;
        this.rightLeg.field_3654 = stride;
        this.leftLeg.field_3654 = -stride;
        // The long arms lag behind the legs and barely swing, which gives the stiff gait.
        this.rightArm.field_3654 = -stride * 0.4F;
        this.leftArm.field_3654 = stride * 0.4F;
        this.upperBody.field_3674 = class_3532.method_15374(walkAnimationPos * 0.6662F) * 0.05F * walkAnimationSpeed;
    }

    @Override
    public class_630 method_32008() {
        return this.root;
    }
}
