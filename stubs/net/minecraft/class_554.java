// Stand-in for Minecraft 1.21.1's BoatEntityModel (net.minecraft.client.render.entity.model.BoatEntityModel, intermediary class_554).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * A boat: hull walls, two paddles and a water patch (a part drawn only into depth so the water surface
 * does not show inside the hull). The cuboids are the stand-in's own rough shape of a boat.
 */
public class class_554 extends class_583<class_1297> {
    private static final String[] PARTS = {"bottom", "back", "front", "right", "left", "left_paddle", "right_paddle"};
    private final class_630 root;
    private final class_630 waterPatch;
    protected final List<class_630> parts = new ArrayList<>();

    public class_554(class_630 root) {
        this.root = root;
        for (String name : PARTS) {
            parts.add(root.method_32086(name));
        }
        this.waterPatch = root.method_32086("water_patch");
    }

    public static class_5607 method_31985() {  // getTexturedModelData
        class_5609 modelData = new class_5609();
        addParts(modelData.method_32111());
        return class_5607.method_32110(modelData, 128, 64);
    }

    /** The hull (a floor, four walls), the paddles and the water patch, in model units around the boat's centre. */
    static void addParts(class_5610 root) {
        float quarterTurn = (float) (Math.PI / 2);
        root.method_32117("bottom", class_5606.method_32108().method_32101(0, 0).method_32097(-14.0F, -8.0F, -3.0F, 28.0F, 16.0F, 3.0F),
                class_5603.method_32091(0.0F, 3.0F, 0.0F, quarterTurn, 0.0F, 0.0F));
        root.method_32117("back", class_5606.method_32108().method_32101(0, 19).method_32097(-8.0F, -6.0F, -1.0F, 16.0F, 6.0F, 2.0F),
                class_5603.method_32091(-15.0F, 4.0F, 0.0F, 0.0F, quarterTurn * 3.0F, 0.0F));
        root.method_32117("front", class_5606.method_32108().method_32101(0, 27).method_32097(-8.0F, -6.0F, -1.0F, 16.0F, 6.0F, 2.0F),
                class_5603.method_32091(15.0F, 4.0F, 0.0F, 0.0F, quarterTurn, 0.0F));
        root.method_32117("right", class_5606.method_32108().method_32101(0, 35).method_32097(-14.0F, -6.0F, -1.0F, 28.0F, 6.0F, 2.0F),
                class_5603.method_32091(0.0F, 4.0F, -9.0F, 0.0F, quarterTurn * 2.0F, 0.0F));
        root.method_32117("left", class_5606.method_32108().method_32101(0, 43).method_32097(-14.0F, -6.0F, -1.0F, 28.0F, 6.0F, 2.0F),
                class_5603.method_32090(0.0F, 4.0F, 9.0F));
        root.method_32117("left_paddle", class_5606.method_32108().method_32101(62, 0).method_32097(-1.0F, 0.0F, -5.0F, 2.0F, 2.0F, 18.0F),
                class_5603.method_32091(3.0F, -5.0F, 9.0F, 0.0F, 0.0F, 0.2F));
        root.method_32117("right_paddle", class_5606.method_32108().method_32101(62, 20).method_32097(-1.0F, 0.0F, -5.0F, 2.0F, 2.0F, 18.0F),
                class_5603.method_32091(3.0F, -5.0F, -9.0F, 0.0F, quarterTurn * 2.0F, 0.2F));
        root.method_32117("water_patch", class_5606.method_32108().method_32101(0, 0).method_32097(-14.0F, -8.0F, -3.0F, 28.0F, 16.0F, 3.0F),
                class_5603.method_32091(0.0F, -3.0F, 0.0F, quarterTurn, 0.0F, 0.0F));
    }

    /** The part drawn into depth only, hiding the water inside the hull. */
    public class_630 method_22954() { return waterPatch; }  // getWaterPatch

    @Override
    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {  // render
        for (class_630 part : parts) {
            part.method_22699(matrices, vertices, light, overlay, color);
        }
    }

    @Override
    public void method_2819(class_1297 entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {}  // setAngles
}
