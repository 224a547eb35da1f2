// Stand-in for Minecraft 1.21.1's WitherSkullEntity (net.minecraft.entity.projectile.WitherSkullEntity, intermediary class_1687).
package net.minecraft;

public class class_1687 extends class_1668 {
    public class_1687(class_1299<? extends class_1687> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    public class_1687(class_1937 arg0, class_1309 arg1, class_243 arg2) {
        this(class_1299.field_6130, arg0);
    }
}
