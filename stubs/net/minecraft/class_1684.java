// Stand-in for Minecraft 1.21.1's EnderPearlEntity (net.minecraft.entity.projectile.thrown.EnderPearlEntity, intermediary class_1684).
package net.minecraft;

public class class_1684 extends class_3857 {
    public class_1684(class_1299<? extends class_1684> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    public class_1684(class_1937 arg0, class_1309 arg1) {
        this(class_1299.field_6082, arg0);
    }
}
