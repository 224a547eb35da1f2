// Stand-in for Minecraft 1.21.1's ItemRenderer (net.minecraft.client.render.item.ItemRenderer, intermediary class_918).
package net.minecraft;

public class class_918 {
    public class_756 field_27770;  // builtinModelItemRenderer
    public class_310 field_42073;  // client
    public class_763 field_4732;  // models
    public class_325 field_4733;  // colors
    /**
     * Every argument is ignored, so the public fields stay null. Minecraft's renderer keeps the
     * client, models and colors it is given.
     */
    public class_918(class_310 arg0, class_1060 arg1, class_1092 arg2, class_325 arg3, class_756 arg4) {}
    protected class_918() {}
    /**
     * Draws nothing in this stub.
     */
    public void method_23178(class_1799 arg0, class_811 arg1, int arg2, int arg3, class_4587 arg4, class_4597 arg5, class_1937 arg6, int arg7) {}  // renderItem
    public static class_4588 method_23181(class_4597 arg0, class_1921 arg1, boolean arg2, boolean arg3) { return null; }  // getItemGlintConsumer
    public void method_23182(class_1087 arg0, class_1799 arg1, int arg2, int arg3, class_4587 arg4, class_4588 arg5) {}  // renderBakedItemModel
    public static class_4588 method_27952(class_4597 arg0, class_1921 arg1, boolean arg2) { return null; }  // getArmorGlintConsumer
    public static class_4588 method_29711(class_4597 arg0, class_1921 arg1, boolean arg2, boolean arg3) { return null; }  // getDirectItemGlintConsumer
    public static class_4588 method_30114(class_4597 arg0, class_1921 arg1, class_4587.class_4665 arg2) { return null; }  // getDynamicDisplayGlintConsumer
    /**
     * Gives null here, where Minecraft returns a baked model.
     */
    public class_1087 method_4019(class_1799 arg0, class_1937 arg1, class_1309 arg2, int arg3) { return null; }  // getModel
}
