// Stand-in for Minecraft 1.21.1's HeldItemRenderer (net.minecraft.client.render.item.HeldItemRenderer, intermediary class_759).
package net.minecraft;

public class class_759 {
    public class_310 field_4050;  // client
    public class_759(class_310 arg0, class_898 arg1, class_918 arg2) {}
    protected class_759() {}
    public void method_3224(class_4587 arg0, class_1306 arg1, float arg2) {}  // applyEquipOffset
    public void method_3233(class_1309 arg0, class_1799 arg1, class_811 arg2, boolean arg3, class_4587 arg4, class_4597 arg5, int arg6) {}  // renderItem
}
