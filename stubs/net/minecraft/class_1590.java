// Stand-in for Minecraft 1.21.1's ZombifiedPiglinEntity (net.minecraft.entity.mob.ZombifiedPiglinEntity, intermediary class_1590).
package net.minecraft;

public class class_1590 extends class_1642 implements class_5354 {
    public class_1590(class_1299<? extends class_1590> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
}
