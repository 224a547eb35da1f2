// Stand-in for Minecraft 1.21.1's JumpControl (net.minecraft.entity.ai.control.JumpControl, intermediary class_1334).
package net.minecraft;

public class class_1334 {
    public class_1334(class_1308 arg0) {}
    protected class_1334() {}
    public void method_6233() {}  // setActive
    public void method_6234() {}  // tick
}
