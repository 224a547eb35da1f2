// Stand-in for Minecraft 1.21.1's ChestBlockEntity (net.minecraft.block.entity.ChestBlockEntity, intermediary class_2595).
package net.minecraft;

public class class_2595 extends class_2586 implements class_1263 {
    public class_5561 field_27209;  // stateManager
    public class_2595(class_2338 arg0, class_2680 arg1) {}
    protected class_2595() {}
    public static int method_11048(class_1922 arg0, class_2338 arg1) { return 0; }  // getPlayersLookingInChestCount
    public void method_11049(class_1937 arg0, class_2338 arg1, class_2680 arg2, int arg3, int arg4) {}  // onViewerCountUpdate
    public void method_31671() {}  // onScheduledTick
}
