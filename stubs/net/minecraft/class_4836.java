// Stand-in for Minecraft 1.21.1's PiglinEntity (net.minecraft.entity.mob.PiglinEntity, intermediary class_4836).
package net.minecraft;

public class class_4836 extends class_5418 implements class_3745, class_6067 {
    public class_4836(class_1299<? extends class_4836> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
}
