package net.galvalor.brecher_backport.client.feature.wilderness_bound.cushion;

import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5601;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_583;
import net.minecraft.class_630;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.feature.wilderness_bound.cushion.Cushion;

/**
 * A floor cushion: one full-width pad four pixels high, matching the entity's 1 by 0.25 box.
 * CushionRenderer flips the model upright and lifts it by a quarter block, so the pad spans y 0
 * to 4 in model space and rests on the block below.
 */
public final class CushionModel extends class_583<Cushion> {
    public static final class_5601 LAYER = new class_5601(Constants.id("cushion"), "main");

    private final class_630 root;
    private final class_630 cushion;

    public CushionModel(class_630 root) {
        this.root = root;
        this.cushion = root.method_32086("cushion");
    }

    public static class_5607 createBodyLayer() {
        class_5609 mesh = new class_5609();
        mesh.method_32111().method_32117("cushion", class_5606.method_32108().method_32101(0, 0)
                .method_32097(-8.0F, 0.0F, -8.0F, 16.0F, 4.0F, 16.0F), class_5603.field_27701);
        return class_5607.method_32110(mesh, 64, 32);
    }

    /**
     * The pad is still; only a newly placed cushion settles, puffing up by a sixteenth and back
     * over its first half second.
     */
    @Override
    public void method_2819(Cushion cushion, float walkAnimationPos, float walkAnimationSpeed, float ageInTicks,
            float yRot, float xRot) {
        this.cushion.method_41923();
        if (ageInTicks < 10.0F) {
            float puff = 1.0F + 0.0625F * class_3532.method_15374(ageInTicks / 10.0F * (float) Math.PI);
            this.cushion.field_37938 = puff;
            this.cushion.field_37940 = puff;
        }
    }

    @Override
    public void method_2828(class_4587 poseStack, class_4588 vertices, int light, int overlay, int color) {
        this.root.method_22699(poseStack, vertices, light, overlay, color);
    }
}
