/*
 * Builds and animates a cube-bodied model with nine tentacles for HappyGhast. createBodyLayer adds
 * body, inner_body and tentacle0 to tentacle8 as children of body. The constructor later finds
 * those parts by the same names, so tentacleName is the one place both sides agree on. On each
 * call, method_2819 sets the inner body's flag from the ghast and moves every tentacle by
 * ageInTicks.
 */
package net.galvalor.brecher_backport.client.feature.chase_the_skies.happy_ghast.lifecycle;

import net.minecraft.class_3532;
import net.minecraft.class_5597;
import net.minecraft.class_5601;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_630;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.feature.chase_the_skies.happy_ghast.lifecycle.HappyGhast;

public final class HappyGhastModel extends class_5597<HappyGhast> {
    public static final class_5601 LAYER = new class_5601(Constants.id("happy_ghast"), "main");
    private final class_630 root;
    private final class_630 body;
    private final class_630 innerBody;
    /**
     * The size 9 must match the indices 0 to 8 passed to addTentacle, or the constructor asks body
     * for a part that was never added.
     */
    private final class_630[] tentacles = new class_630[9];

    public HappyGhastModel(class_630 root) {
        this.root = root;
        body = root.method_32086("body");
        innerBody = body.method_32086("inner_body");
        for (int index = 0; index < tentacles.length; index++) {
            tentacles[index] = body.method_32086(tentacleName(index));
        }
    }

    @Override
    public void method_2819(HappyGhast ghast, float walkAnimationPos, float walkAnimationSpeed, float ageInTicks,
            float yRot, float xRot) {
        innerBody.field_3665 = ghast.method_6109();
        for (int index = 0; index < tentacles.length; index++) {
            // Adding index to the phase keeps the tentacles out of step. At ageInTicks 10,
            // tentacle 0 feeds 3.0 and tentacle 4 feeds 7.0 into method_15374, whose result is
            // then scaled by 0.2 and raised by 0.4.
            tentacles[index].field_3654 = 0.2F * class_3532.method_15374(ageInTicks * 0.3F + index) + 0.4F;
        }
    }

    public class_630 method_32008() {
        return root;
    }

    public static class_5607 createBodyLayer() {
        class_5609 mesh = new class_5609();
        class_5610 body = mesh.method_32111().method_32117("body", class_5606.method_32108()
                .method_32101(0, 0)
                .method_32097(-8.0F, -8.0F, -8.0F, 16.0F, 16.0F, 16.0F),
                class_5603.method_32090(0.0F, 16.0F, 0.0F));
        // The inner body uses texture offset 0,32 and a -0.5 class_5605. Its pivot sits 8 units
        // below the body's pivot, so its box from -16 to 0 covers the same y span as the body's
        // box from -8 to 8 (overall 8 to 24).
        body.method_32117("inner_body", class_5606.method_32108()
                .method_32101(0, 32)
                .method_32098(-8.0F, -16.0F, -8.0F, 16.0F, 16.0F, 16.0F, new class_5605(-0.5F)),
                class_5603.method_32090(0.0F, 8.0F, 0.0F));
        // The tentacles form a 3 by 3 grid in rows at z -5, 0 and 5, spaced 5 apart in x. The
        // middle row is shifted 2.5 units toward negative x, and heights range from 4 to 8.
        addTentacle(body, 0, -3.75F, 7.0F, -5.0F, 5);
        addTentacle(body, 1, 1.25F, 7.0F, -5.0F, 7);
        addTentacle(body, 2, 6.25F, 7.0F, -5.0F, 4);
        addTentacle(body, 3, -6.25F, 7.0F, 0.0F, 5);
        addTentacle(body, 4, -1.25F, 7.0F, 0.0F, 5);
        addTentacle(body, 5, 3.75F, 7.0F, 0.0F, 7);
        addTentacle(body, 6, -3.75F, 7.0F, 5.0F, 8);
        addTentacle(body, 7, 1.25F, 7.0F, 5.0F, 8);
        addTentacle(body, 8, 6.25F, 7.0F, 5.0F, 5);
        return class_5607.method_32110(mesh, 64, 64);
    }

    /**
     * Each tentacle is a 2 by 2 column that runs height units along y from its pivot, and all
     * tentacles share texture offset 0,0.
     */
    private static void addTentacle(class_5610 body, int index, float x, float y, float z, int height) {
        body.method_32117(tentacleName(index), class_5606.method_32108()
                .method_32101(0, 0)
                .method_32097(-1.0F, 0.0F, -1.0F, 2.0F, height, 2.0F),
                class_5603.method_32090(x, y, z));
    }

    /**
     * Used both when writing parts and when looking them up, so the names match; index 3 gives
     * tentacle3.
     */
    private static String tentacleName(int index) {
        return "tentacle" + index;
    }
}
