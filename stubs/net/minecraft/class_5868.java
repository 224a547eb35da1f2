// Stand-in for Minecraft 1.21.1's HeightContext (net.minecraft.world.gen.HeightContext, intermediary class_5868).
package net.minecraft;

/** The vertical range that worldgen heights resolve against: the world's. */
public class class_5868 {
    private final int minY;
    private final int height;

    public class_5868(class_2794 generator, class_5539 world) {
        this.minY = world.method_31607();
        this.height = world.method_31605();
    }
    protected class_5868() { this.minY = 0; this.height = 0; }
    public int method_30458() { return height; }  // getHeight
    public int method_30462() { return minY; }  // getMinY
}
