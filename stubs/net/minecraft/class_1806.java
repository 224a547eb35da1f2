// Stand-in for Minecraft 1.21.1's FilledMapItem (net.minecraft.item.FilledMapItem, intermediary class_1806).
package net.minecraft;

public class class_1806 extends class_1792 {
    public class_1806(class_1792.class_1793 settings) { super(settings); }
    public static class_22 method_8001(class_1799 arg0, class_1937 arg1) { return null; }  // getMapState
    public static class_1799 method_8005(class_1937 arg0, int arg1, int arg2, byte arg3, boolean arg4, boolean arg5) { return null; }  // createMap
}
