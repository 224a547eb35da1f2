// Stand-in for Minecraft 1.21.1's BodyControl (net.minecraft.entity.ai.control.BodyControl, intermediary class_1330).
package net.minecraft;

public class class_1330 {
    public class_1330(class_1308 arg0) {}
    protected class_1330() {}
    public void method_6224() {}  // tick
}
