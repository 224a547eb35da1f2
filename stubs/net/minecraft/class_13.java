// Stand-in for Minecraft 1.21.1's PathNodeNavigator (net.minecraft.entity.ai.pathing.PathNodeNavigator, intermediary class_13).
package net.minecraft;

public class class_13 {
    public class_13(class_8 arg0, int arg1) {}
    protected class_13() {}
}
