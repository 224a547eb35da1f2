// Stand-in for Minecraft 1.21.1's SalmonEntity (net.minecraft.entity.passive.SalmonEntity, intermediary class_1462).
package net.minecraft;

public class class_1462 extends class_1314 implements class_5761 {
    public class_1462(class_1299<? extends class_1462> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
}
