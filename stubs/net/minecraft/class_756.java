// Stand-in for Minecraft 1.21.1's BuiltinModelItemRenderer (net.minecraft.client.render.item.BuiltinModelItemRenderer, intermediary class_756).
package net.minecraft;

public class class_756 {
    public class_756(class_824 arg0, class_5599 arg1) {}
    protected class_756() {}
    public void method_3166(class_1799 arg0, class_811 arg1, class_4587 arg2, class_4597 arg3, int arg4, int arg5) {}  // render
}
