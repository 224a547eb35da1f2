// Stand-in for Minecraft 1.21.1's HeightLimitView (net.minecraft.world.HeightLimitView, intermediary class_5539).
package net.minecraft;

public interface class_5539 {
    int method_31605();  // getHeight

    int method_31607();  // getBottomY

    default int method_31600() { return method_31607() + method_31605(); }  // getTopY

    default boolean method_31606(class_2338 pos) { return pos.method_10264() < method_31607() || pos.method_10264() >= method_31600(); }  // isOutOfHeightLimit

    static class_5539 method_39034(int bottomY, int height) {  // create
        return new class_5539() {
            @Override public int method_31605() { return height; }
            @Override public int method_31607() { return bottomY; }
        };
    }
}
