// Stand-in for Minecraft 1.21.1's ItemModels (net.minecraft.client.render.item.ItemModels, intermediary class_763).
package net.minecraft;

public class class_763 {
    public class_763(class_1092 arg0) {}
    protected class_763() {}
    public class_1092 method_3303() { return null; }  // getModelManager
}
