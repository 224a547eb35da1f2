// Stand-in for Minecraft 1.21.1's SpiderEntity (net.minecraft.entity.mob.SpiderEntity, intermediary class_1628).
package net.minecraft;

public class class_1628 extends class_1588 {
    public class_1628(class_1299<? extends class_1628> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
}
