// Stand-in for Minecraft 1.21.1's ChatHud (net.minecraft.client.gui.hud.ChatHud, intermediary class_338).
package net.minecraft;

public class class_338 {
    public class_310 field_2062;  // client
    public java.util.List field_2064;  // visibleMessages
    public int field_2066;  // scrolledLines
    public class_338(class_310 arg0) {}
    protected class_338() {}
    public int method_1811() { return 0; }  // getWidth
    public int method_1813() { return 0; }  // getVisibleLineCount
    public double method_1814() { return 0; }  // getChatScale
    public class_2583 method_1816(double arg0, double arg1) { return null; }  // getTextStyleAt
}
