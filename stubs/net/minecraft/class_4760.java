// Stand-in for Minecraft 1.21.1's HoglinEntity (net.minecraft.entity.mob.HoglinEntity, intermediary class_4760).
package net.minecraft;

public class class_4760 extends class_1429 implements class_5137 {
    public class_4760(class_1299<? extends class_4760> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
}
