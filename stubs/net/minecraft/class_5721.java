// Stand-in for Minecraft 1.21.1's CaveSurface (net.minecraft.world.gen.feature.util.CaveSurface, intermediary class_5721).
package net.minecraft;

public class class_5721 {
    public static java.util.Optional method_32982(class_3746 arg0, class_2338 arg1, int arg2, java.util.function.Predicate arg3, java.util.function.Predicate arg4) { return null; }  // create
    public static class class_5723 {
        public class_5723(int arg0, int arg1) {}
        protected class_5723() {}
        public int method_32990() { return 0; }  // getCeiling
        public int method_32991() { return 0; }  // getFloor
        public int method_32992() { return 0; }  // getHeight
    }
}
