package net.galvalor.brecher_backport.client.feature.chase_the_skies.happy_ghast.harness;

import net.minecraft.class_5601;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.galvalor.brecher_backport.Constants;

/**
 * Extra layers of the harnessed happy ghast. ROPES is baked into a second HappyGhastModel by
 * HappyGhastRopesLayer, so its mesh has that model's part tree (body with inner_body and the nine
 * tentacles); only the body carries geometry: four ropes rising from the harness corners to the
 * leash knot above the ghast.
 */
public final class HarnessModelLayers {
    public static final class_5601 ROPES = new class_5601(Constants.id("happy_ghast"), "ropes");

    private static final int TENTACLES = 9;

    private HarnessModelLayers() {
    }

    public static class_5607 createRopesLayer() {
        class_5609 mesh = new class_5609();
        class_5610 body = mesh.method_32111().method_32117("body", class_5606.method_32108()
                        .method_32101(0, 0).method_32097(-8.0F, -14.0F, -8.0F, 1.0F, 6.0F, 1.0F)
                        .method_32101(4, 0).method_32097(7.0F, -14.0F, -8.0F, 1.0F, 6.0F, 1.0F)
                        .method_32101(8, 0).method_32097(-8.0F, -14.0F, 7.0F, 1.0F, 6.0F, 1.0F)
                        .method_32101(12, 0).method_32097(7.0F, -14.0F, 7.0F, 1.0F, 6.0F, 1.0F)
                        // The cross on top ties the four ropes together where the leashes attach.
                        .method_32101(0, 8).method_32097(-8.0F, -15.0F, -0.5F, 16.0F, 1.0F, 1.0F)
                        .method_32101(0, 10).method_32097(-0.5F, -15.0F, -8.0F, 1.0F, 1.0F, 16.0F),
                class_5603.method_32090(0.0F, 16.0F, 0.0F));
        body.method_32117("inner_body", class_5606.method_32108(), class_5603.method_32090(0.0F, 8.0F, 0.0F));
        for (int index = 0; index < TENTACLES; index++) {
            body.method_32117("tentacle" + index, class_5606.method_32108(), class_5603.method_32090(0.0F, 7.0F, 0.0F));
        }
        return class_5607.method_32110(mesh, 64, 64);
    }
}
