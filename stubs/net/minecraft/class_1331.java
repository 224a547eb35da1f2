// Stand-in for Minecraft 1.21.1's FlightMoveControl (net.minecraft.entity.ai.control.FlightMoveControl, intermediary class_1331).
package net.minecraft;

public class class_1331 extends class_1335 {
    public class_1331(class_1308 arg0, int arg1, boolean arg2) {}
    protected class_1331() {}
}
