// Stand-in for Minecraft 1.21.1's CowEntityRenderer (net.minecraft.client.render.entity.CowEntityRenderer, intermediary class_884).
package net.minecraft;

/** Draws cows. */
public class class_884 extends class_927<class_1430, class_560<class_1430>> {
    private static final class_2960 TEXTURE = class_2960.method_60656("textures/entity/cow/cow.png");

    public class_884(class_5617.class_5618 context) {
        super(context, null, 0.5F);
    }

    @Override
    public class_2960 method_3931(class_1430 entity) {  // getTexture
        return TEXTURE;
    }
}
