/*
 * Poses a donkey or mule foal through AbstractBabyEquineModel. It supplies the parts of the shared
 * equine mesh, built with the donkey flag on, along with its own offsets and head placement. The
 * chest boxes are children of the body, so they follow it, and their visibility is set anew on
 * every finishAnimation call.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.quadrupeds.equine;

import net.minecraft.class_1492;
import net.minecraft.class_1496;
import net.minecraft.class_5601;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_630;
import net.galvalor.brecher_backport.Constants;

/**
 * The donkey and mule foal: the foal's shape with long ears, a lower-held head and chest boxes
 * that show only while a chest is attached.
 */
public final class BabyDonkeyModel<T extends class_1496> extends AbstractBabyEquineModel<T> {
    public static final class_5601 LAYER = new class_5601(Constants.id("donkey_baby"), "main");

    private final class_630 rightChest;
    private final class_630 leftChest;

    public BabyDonkeyModel(class_630 root) {
        super(root, root.method_32086("body"), root.method_32086("head_parts"), root.method_32086("right_hind_leg"),
                root.method_32086("right_front_leg"), root.method_32086("left_hind_leg"), root.method_32086("left_front_leg"),
                root.method_32086("body").method_32086("tail"));
        this.rightChest = root.method_32086("body").method_32086("right_chest");
        this.leftChest = root.method_32086("body").method_32086("left_chest");
    }

    public static class_5607 createBodyLayer() {
        class_5609 mesh = new class_5609();
        BabyHorseModel.EquineMesh.build(mesh.method_32111(), true);
        return class_5607.method_32110(mesh, 64, 64);
    }

    @Override
    protected void finishAnimation(T horse, float eating, float standing, float feeding, float ageInTicks) {
        // Only a class_1492 whose method_6703 returns true shows the boxes; every other T hides
        // them.
        boolean chest = horse instanceof class_1492 donkey && donkey.method_6703();
        this.rightChest.field_3665 = chest;
        this.leftChest.field_3665 = chest;
    }

    @Override
    protected float getLegStandingYOffset() {
        // These leg offsets are smaller than the foal's 2.0 and 3.0.
        return 1.5F;
    }

    @Override
    protected float getLegStandingZOffset() {
        return 2.5F;
    }

    /** The donkey's tail hangs a little lower than the horse's. */
    @Override
    protected float getTailXRotOffset() {
        return -0.1F;
    }

    @Override
    protected void animateHeadPartsPlacement(float eating, float standing) {
        // With eating at 1 the head parts drop 3 instead of the foal's 2; with standing at 1 they
        // rise 2 and move 2.5 back, against the foal's 3 and 3.
        this.headParts.field_3656 += 1.0F + eating * 2.0F - standing * 3.0F;
        this.headParts.field_3655 += standing * 2.5F;
    }
}
