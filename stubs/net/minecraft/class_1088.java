// Stand-in for Minecraft 1.21.1's ModelLoader (net.minecraft.client.render.model.ModelLoader, intermediary class_1088).
package net.minecraft;

public class class_1088 {
    protected class_1088() {}
}
