// Stand-in for Minecraft 1.21.1's ExplosiveProjectileEntity (net.minecraft.entity.projectile.ExplosiveProjectileEntity, intermediary class_1668).
package net.minecraft;

public abstract class class_1668 extends class_1676 {
    protected class_1668(class_1299<? extends class_1668> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    public class_1668(class_1299 arg0, double arg1, double arg2, double arg3, class_1937 arg4) {
        super(arg0, arg4);
        this.method_5814(arg1, arg2, arg3);
    }
    public class_1668(class_1299 arg0, double arg1, double arg2, double arg3, class_243 arg4, class_1937 arg5) {
        super(arg0, arg5);
        this.method_5814(arg1, arg2, arg3);
    }
    /**
     * The owner and the velocity are ignored, while Minecraft sets both.
     */
    public class_1668(class_1299 arg0, class_1309 arg1, class_243 arg2, class_1937 arg3) {
        super(arg0, arg3);
    }
}
