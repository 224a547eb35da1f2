// Stand-in for Minecraft 1.21.1's OcelotEntity (net.minecraft.entity.passive.OcelotEntity, intermediary class_3701).
package net.minecraft;

public class class_3701 extends class_1429 {
    public class_3701(class_1299<? extends class_3701> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
}
