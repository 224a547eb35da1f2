// Stand-in for Minecraft 1.21.1's YawAdjustingLookControl (net.minecraft.entity.ai.control.YawAdjustingLookControl, intermediary class_1332).
package net.minecraft;

public class class_1332 extends class_1333 {
    public class_1332(class_1308 arg0, int arg1) {}
    protected class_1332() {}
}
