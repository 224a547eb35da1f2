// Stand-in for Minecraft 1.21.1's ChestBoatEntity (net.minecraft.entity.vehicle.ChestBoatEntity, intermediary class_7264).
package net.minecraft;

public class class_7264 extends class_1690 implements class_7265 {
    public class_7264(class_1299<? extends class_1690> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
}
