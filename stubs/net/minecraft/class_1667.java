// Stand-in for Minecraft 1.21.1's ArrowEntity (net.minecraft.entity.projectile.ArrowEntity, intermediary class_1667).
package net.minecraft;

public class class_1667 extends class_1665 {
    public class_1667(class_1299<? extends class_1667> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    public class_1667(class_1937 arg0, double arg1, double arg2, double arg3, class_1799 arg4, class_1799 arg5) {
        this(class_1299.field_6122, arg0);
        this.method_5814(arg1, arg2, arg3);
    }
    /**
     * The owner is ignored, unlike Minecraft, which sets it as the arrow's owner.
     */
    public class_1667(class_1937 arg0, class_1309 arg1, class_1799 arg2, class_1799 arg3) {
        this(class_1299.field_6122, arg0);
    }
    public void method_7463(class_1293 arg0) {}  // addEffect
}
