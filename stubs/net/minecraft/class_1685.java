// Stand-in for Minecraft 1.21.1's TridentEntity (net.minecraft.entity.projectile.TridentEntity, intermediary class_1685).
package net.minecraft;

public class class_1685 extends class_1665 {
    public class_1685(class_1299<? extends class_1685> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    public class_1685(class_1937 arg0, double arg1, double arg2, double arg3, class_1799 arg4) {
        this(class_1299.field_6127, arg0);
        this.method_5814(arg1, arg2, arg3);
    }
    /**
     * The owner and the stack are ignored, unlike Minecraft.
     */
    public class_1685(class_1937 arg0, class_1309 arg1, class_1799 arg2) {
        this(class_1299.field_6127, arg0);
    }
}
