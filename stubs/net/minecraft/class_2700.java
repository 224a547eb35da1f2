// Stand-in for Minecraft 1.21.1's BlockPattern (net.minecraft.block.pattern.BlockPattern, intermediary class_2700).
package net.minecraft;

public class class_2700 {
    public class_2700(java.util.function.Predicate[][][] arg0) {}
    protected class_2700() {}
    public class_2700.class_2702 method_11708(class_4538 arg0, class_2338 arg1) { return null; }  // searchAround
    public static class class_2702 {
        public class_2702(class_2338 arg0, class_2350 arg1, class_2350 arg2, com.google.common.cache.LoadingCache arg3, int arg4, int arg5, int arg6) {}
        protected class_2702() {}
        public class_2694 method_11717(int arg0, int arg1, int arg2) { return null; }  // translate
    }
}
