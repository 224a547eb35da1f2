// Stand-in for Minecraft 1.21.1's PillagerEntity (net.minecraft.entity.mob.PillagerEntity, intermediary class_1604).
package net.minecraft;

public class class_1604 extends class_1588 implements class_3745, class_6067 {
    public class_1604(class_1299<? extends class_1604> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
}
