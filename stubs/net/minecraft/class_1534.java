// Stand-in for Minecraft 1.21.1's PaintingEntity (net.minecraft.entity.decoration.painting.PaintingEntity, intermediary class_1534).
package net.minecraft;

public class class_1534 extends class_9691 implements class_7988<class_6880<class_1535>> {
    public class_1534(class_1299<? extends class_1534> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    public class_1534(class_1937 arg0, class_2338 arg1) {
        this(class_1299.field_6120, arg0);
    }
    public class_1534(class_1937 arg0, class_2338 arg1, class_2350 arg2, class_6880 arg3) {
        this(class_1299.field_6120, arg0);
    }
    public static java.util.Optional method_43401(class_1937 arg0, class_2338 arg1, class_2350 arg2) { return null; }  // placePainting
    public class_6880 method_43404() { return null; }
}
