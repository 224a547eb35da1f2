// Stand-in for Minecraft 1.21.1's TadpoleEntity (net.minecraft.entity.passive.TadpoleEntity, intermediary class_7110).
package net.minecraft;

public class class_7110 extends class_1314 implements class_5761 {
    public class_7110(class_1299<? extends class_7110> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
}
