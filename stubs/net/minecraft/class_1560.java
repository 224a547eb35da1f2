// Stand-in for Minecraft 1.21.1's EndermanEntity (net.minecraft.entity.mob.EndermanEntity, intermediary class_1560).
package net.minecraft;

public class class_1560 extends class_1588 implements class_5354 {
    public class_1560(class_1299<? extends class_1560> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
}
