// Stand-in for Minecraft 1.21.1's LookControl (net.minecraft.entity.ai.control.LookControl, intermediary class_1333).
package net.minecraft;

public class class_1333 {
    public int field_35103;  // lookAtTimer
    public double field_6362;  // z
    public double field_6364;  // x
    public class_1333(class_1308 arg0) {}
    protected class_1333() {}
    public void method_6226(class_1297 arg0, float arg1, float arg2) {}  // lookAt
    public void method_6231() {}  // tick
}
