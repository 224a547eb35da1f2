// Stand-in for Minecraft 1.21.1's PaintingEntity (net.minecraft.entity.decoration.painting.PaintingEntity, intermediary class_1534).
package net.minecraft;

import java.util.Optional;

public class class_1534 extends class_9691 implements class_7988<class_6880<class_1535>> {
    private class_6880<class_1535> variant;

    public class_1534(class_1299<? extends class_1534> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    public class_1534(class_1937 arg0, class_2338 arg1) {
        this(class_1299.field_6120, arg0);
    }
    /**
     * Position and facing are ignored in this stub.
     */
    public class_1534(class_1937 world, class_2338 pos, class_2350 facing, class_6880<class_1535> variant) {
        this(class_1299.field_6120, world);
        this.variant = variant;
    }
    /**
     * Always empty in this stub; the game returns a painting when a variant fits the spot.
     */
    public static Optional<class_1534> method_43401(class_1937 arg0, class_2338 arg1, class_2350 arg2) { return Optional.empty(); }  // placePainting

    @Override
    public void method_47826(class_6880<class_1535> variant) { this.variant = variant; }  // setVariant

    @Override
    public class_6880<class_1535> method_47827() { return variant; }  // getVariant

    public class_6880<class_1535> method_43404() { return variant; }
}
