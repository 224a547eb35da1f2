// Stand-in for Minecraft 1.21.1's TurtleEntityRenderer (net.minecraft.client.render.entity.TurtleEntityRenderer, intermediary class_958).
package net.minecraft;

/** Draws turtles. */
public class class_958 extends class_927<class_1481, class_614<class_1481>> {
    private static final class_2960 TEXTURE = class_2960.method_60656("textures/entity/turtle/big_sea_turtle.png");

    public class_958(class_5617.class_5618 context) {
        super(context, null, 0.5F);
    }

    @Override
    public class_2960 method_3931(class_1481 entity) {  // getTexture
        return TEXTURE;
    }
}
