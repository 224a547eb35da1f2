// Stand-in for Minecraft 1.21.1's Mouse (net.minecraft.client.Mouse, intermediary class_312).
package net.minecraft;

public class class_312 {
    public class_310 field_1779;  // client
    public double field_1787;  // cursorDeltaY
    public double field_1789;  // cursorDeltaX
    public class_312(class_310 arg0) {}
    protected class_312() {}
}
