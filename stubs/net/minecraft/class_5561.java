// Stand-in for Minecraft 1.21.1's ViewerCountManager (net.minecraft.block.entity.ViewerCountManager, intermediary class_5561).
package net.minecraft;

public class class_5561 {
    public int field_27215;  // viewerCount
    public double field_48376;  // maxBlockInteractionRange
    public void method_31681(class_1937 arg0, class_2338 arg1, class_2680 arg2) {}  // onContainerOpen
    public void method_31682(class_1937 arg0, class_2338 arg1, class_2680 arg2, int arg3, int arg4) {}  // onViewerCountUpdate
    public void method_31683(class_1937 arg0, class_2338 arg1, class_2680 arg2) {}  // onContainerClose
}
