// Stand-in for Minecraft 1.21.1's BakedModelManager (net.minecraft.client.render.model.BakedModelManager, intermediary class_1092).
package net.minecraft;

public class class_1092 {
    protected class_1092() {}
    public class_1087 method_4742(class_1091 arg0) { return null; }  // getModel
}
