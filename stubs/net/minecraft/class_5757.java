// Stand-in for Minecraft 1.21.1's AquaticMoveControl (net.minecraft.entity.ai.control.AquaticMoveControl, intermediary class_5757).
package net.minecraft;

public class class_5757 extends class_1335 {
    public class_5757(class_1308 arg0, int arg1, int arg2, float arg3, float arg4, boolean arg5) {}
    protected class_5757() {}
}
