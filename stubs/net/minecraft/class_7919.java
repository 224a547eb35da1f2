// Stand-in for Minecraft 1.21.1's Tooltip (net.minecraft.client.gui.tooltip.Tooltip, intermediary class_7919).
package net.minecraft;

public class class_7919 {
    public class_7919(class_2561 arg0, class_2561 arg1) {}
    protected class_7919() {}
    public static class_7919 method_47407(class_2561 arg0) { return null; }  // of
}
