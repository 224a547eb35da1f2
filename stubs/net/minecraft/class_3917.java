// Stand-in for Minecraft 1.21.1's ScreenHandlerType (net.minecraft.screen.ScreenHandlerType, intermediary class_3917).
package net.minecraft;

public class class_3917<T extends class_1703> {
    public class_3917(class_3917.class_3918 arg0, class_7699 arg1) {}
    protected class_3917() {}
    public static class class_3918 {
    }
}
