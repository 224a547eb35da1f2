// Stand-in for Minecraft 1.21.1's BeaconBlockEntity (net.minecraft.block.entity.BeaconBlockEntity, intermediary class_2580).
package net.minecraft;

public class class_2580 extends class_2586 implements class_3908 {
    public class_2580(class_2338 arg0, class_2680 arg1) {}
    protected class_2580() {}
    public void method_16896(class_1937 arg0, class_2338 arg1, class_2680 arg2, class_2580 arg3) {}  // tick
}
