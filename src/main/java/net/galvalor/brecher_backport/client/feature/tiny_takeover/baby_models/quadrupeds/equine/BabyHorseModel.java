/*
 * Poses the foal through AbstractBabyEquineModel, and its nested EquineMesh builds the mesh shared
 * with BabyDonkeyModel. The constructor fetches parts by the names build gives them, so both must
 * change together. The tail is fetched from under the body because it is the body's child. The
 * offset getters and animateHeadPartsPlacement hold the values where the foal differs from the
 * donkey foal.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.quadrupeds.equine;

import net.minecraft.class_1496;
import net.minecraft.class_5601;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_630;
import net.galvalor.brecher_backport.Constants;

/**
 * The foal: long legs under a short body and a large head on a raised neck. Horses and the undead
 * horses share it; the posing comes from AbstractBabyEquineModel.
 */
public final class BabyHorseModel<T extends class_1496> extends AbstractBabyEquineModel<T> {
    public static final class_5601 LAYER = new class_5601(Constants.id("horse_baby"), "main");

    public BabyHorseModel(class_630 root) {
        super(root, root.method_32086("body"), root.method_32086("head_parts"), root.method_32086("right_hind_leg"),
                root.method_32086("right_front_leg"), root.method_32086("left_hind_leg"), root.method_32086("left_front_leg"),
                root.method_32086("body").method_32086("tail"));
    }

    public static class_5607 createBodyLayer() {
        class_5609 mesh = new class_5609();
        // The false flag leaves out the chest boxes, which this model never looks up.
        EquineMesh.build(mesh.method_32111(), false);
        return class_5607.method_32110(mesh, 64, 64);
    }

    @Override
    protected float getLegStandingYOffset() {
        return 2.0F;
    }

    @Override
    protected float getLegStandingZOffset() {
        return 3.0F;
    }

    @Override
    protected float getTailXRotOffset() {
        return 0.0F;
    }

    /** Eating lowers the whole neck a little further; rearing pulls it back over the body. */
    @Override
    protected void animateHeadPartsPlacement(float eating, float standing) {
        // Each call adds to the head_parts pivot. Eating at 1 lowers it by 2; standing at 1 raises
        // it by 3 and moves it 3 back; both at 1 give a net rise of 1.
        this.headParts.field_3656 += eating * 2.0F - standing * 3.0F;
        this.headParts.field_3655 += standing * 3.0F;
    }

    /** The mesh shared by foal and donkey foal; the donkey adds ears and chest boxes. */
    static final class EquineMesh {
        private EquineMesh() {
        }

        static void build(class_5610 root, boolean donkey) {
            class_5610 body = root.method_32117("body", class_5606.method_32108().method_32101(0, 0)
                    .method_32097(-3.5F, -4.0F, -6.0F, 7.0F, 7.0F, 12.0F), class_5603.method_32090(0.0F, 12.0F, 1.0F));
            // The tail hangs from the body's rear face at z 6, tilted 0.5236 radians, about 30
            // degrees.
            body.method_32117("tail", class_5606.method_32108().method_32101(38, 0)
                    .method_32097(-1.0F, 0.0F, 0.0F, 2.0F, 7.0F, 2.0F), class_5603.method_32091(0.0F, -3.0F, 6.0F, 0.5236F, 0.0F, 0.0F));
            // head_parts is the neck, leaning the same 30 degrees. The head under it has an empty
            // transform, so it takes the neck's pivot and tilt and moves with it.
            class_5610 head = root.method_32117("head_parts", class_5606.method_32108().method_32101(0, 19)
                    .method_32097(-2.0F, -9.0F, -2.0F, 4.0F, 10.0F, 4.0F), class_5603.method_32091(0.0F, 9.0F, -5.0F, 0.5236F, 0.0F, 0.0F));
            head.method_32117("head", class_5606.method_32108().method_32101(16, 19).method_32097(-2.5F, -13.0F, -6.0F, 5.0F, 5.0F, 9.0F)
                    .method_32101(44, 19).method_32097(donkey ? -3.0F : -2.0F, donkey ? -17.0F : -15.0F, 1.0F, donkey ? 2.0F : 1.0F, donkey ? 4.0F : 2.0F, 1.0F)
                    .method_32101(44, 19).method_32097(donkey ? 1.0F : 1.0F, donkey ? -17.0F : -15.0F, 1.0F, donkey ? 2.0F : 1.0F, donkey ? 4.0F : 2.0F, 1.0F),
                    class_5603.field_27701);
            // One leg builder at texture (48, 0) serves all four legs; pivots at y 14 plus a
            // length of 10 put the feet at y 24.
            class_5606 leg = class_5606.method_32108().method_32101(48, 0).method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 10.0F, 2.0F);
            root.method_32117("right_hind_leg", leg, class_5603.method_32090(-2.0F, 14.0F, 5.0F));
            root.method_32117("left_hind_leg", leg, class_5603.method_32090(2.0F, 14.0F, 5.0F));
            root.method_32117("right_front_leg", leg, class_5603.method_32090(-2.0F, 14.0F, -3.0F));
            root.method_32117("left_front_leg", leg, class_5603.method_32090(2.0F, 14.0F, -3.0F));
            if (donkey) {
                // Each chest box is 1 wide at x -4.5 or 3.5, lying flat against the body's sides
                // at plus or minus 3.5.
                body.method_32117("right_chest", class_5606.method_32108().method_32101(0, 34)
                        .method_32097(-4.5F, -2.0F, -3.0F, 1.0F, 5.0F, 6.0F), class_5603.field_27701);
                body.method_32117("left_chest", class_5606.method_32108().method_32101(14, 34)
                        .method_32097(3.5F, -2.0F, -3.0F, 1.0F, 5.0F, 6.0F), class_5603.field_27701);
            }
        }
    }
}
