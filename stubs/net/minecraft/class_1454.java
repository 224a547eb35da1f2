// Stand-in for Minecraft 1.21.1's PufferfishEntity (net.minecraft.entity.passive.PufferfishEntity, intermediary class_1454).
package net.minecraft;

public class class_1454 extends class_1314 implements class_5761 {
    public class_1454(class_1299<? extends class_1454> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
}
