// Stand-in for Minecraft 1.21.1's ZoglinEntity (net.minecraft.entity.mob.ZoglinEntity, intermediary class_5136).
package net.minecraft;

public class class_5136 extends class_1588 implements class_5137 {
    public class_5136(class_1299<? extends class_5136> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
}
