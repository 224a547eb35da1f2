// Stand-in for Minecraft 1.21.1's PersistentProjectileEntity (net.minecraft.entity.projectile.PersistentProjectileEntity, intermediary class_1665).
package net.minecraft;

public abstract class class_1665 extends class_1676 {
    protected class_1665(class_1299<? extends class_1665> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    public class_1665(class_1299 arg0, double arg1, double arg2, double arg3, class_1937 arg4, class_1799 arg5, class_1799 arg6) {
        super(arg0, arg4);
        this.method_5814(arg1, arg2, arg3);
    }
    /**
     * The owner and the stacks are ignored, unlike Minecraft, which sets the owner.
     */
    public class_1665(class_1299 arg0, class_1309 arg1, class_1937 arg2, class_1799 arg3, class_1799 arg4) {
        super(arg0, arg2);
    }
}
