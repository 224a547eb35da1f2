// Stand-in for Minecraft 1.21.1's FireballEntity (net.minecraft.entity.projectile.FireballEntity, intermediary class_1674).
package net.minecraft;

public class class_1674 extends class_3855 {
    public class_1674(class_1299<? extends class_1674> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    public class_1674(class_1937 arg0, class_1309 arg1, class_243 arg2, int arg3) {
        this(class_1299.field_6066, arg0);
    }
}
