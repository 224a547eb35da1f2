// Stand-in for Minecraft 1.21.1's HeightContext (net.minecraft.world.gen.HeightContext, intermediary class_5868).
package net.minecraft;

public class class_5868 {
    public class_5868(class_2794 arg0, class_5539 arg1) {}
    protected class_5868() {}
    public int method_30458() { return 0; }  // getHeight
    public int method_30462() { return 0; }  // getMinY
}
