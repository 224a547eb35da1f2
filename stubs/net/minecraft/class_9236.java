// Stand-in for Minecraft 1.21.1's AbstractWindChargeEntity (net.minecraft.entity.projectile.AbstractWindChargeEntity, intermediary class_9236).
package net.minecraft;

public abstract class class_9236 extends class_1668 {
    protected class_9236(class_1299<? extends class_9236> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    /**
     * The owner is dropped; Minecraft's constructor also sets it.
     */
    public class_9236(class_1299 arg0, class_1937 arg1, class_1297 arg2, double arg3, double arg4, double arg5) {
        super(arg0, arg1);
        this.method_5814(arg3, arg4, arg5);
    }
}
