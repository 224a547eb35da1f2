// Stand-in for Minecraft 1.21.1's MultiNoiseUtil (net.minecraft.world.biome.source.util.MultiNoiseUtil, intermediary class_6544).
package net.minecraft;

public class class_6544 {
    public static class_6544.class_6553 method_38116(float arg0, float arg1, float arg2, float arg3, float arg4, float arg5) { return null; }  // createNoiseValuePoint
    public static long method_38665(float arg0) { return 0; }  // toLong
    public static class class_4762 {
        public class_6544.class_6546 comp_105;  // temperature
        public class_6544.class_6546 comp_106;  // humidity
        public class_6544.class_6546 comp_107;  // continentalness
        public class_6544.class_6546 comp_108;  // erosion
        public class_6544.class_6546 comp_109;  // depth
        public class_6544.class_6546 comp_110;  // weirdness
        public long comp_111;  // offset
        public class_4762(class_6544.class_6546 arg0, class_6544.class_6546 arg1, class_6544.class_6546 arg2, class_6544.class_6546 arg3, class_6544.class_6546 arg4, class_6544.class_6546 arg5, long arg6) {}
        protected class_4762() {}
        public class_6544.class_6546 comp_105() { return null; }  // temperature
        public class_6544.class_6546 comp_106() { return null; }  // humidity
        public class_6544.class_6546 comp_107() { return null; }  // continentalness
        public class_6544.class_6546 comp_108() { return null; }  // erosion
        public class_6544.class_6546 comp_109() { return null; }  // depth
        public class_6544.class_6546 comp_110() { return null; }  // weirdness
        public long comp_111() { return 0; }  // offset
    }
    public static class class_6546 {
        public long comp_103;  // min
        public long comp_104;  // max
        public long comp_103() { return 0; }  // min
        public long comp_104() { return 0; }  // max
        public static class_6544.class_6546 method_38120(float arg0) { return null; }  // of
        public static class_6544.class_6546 method_38121(float arg0, float arg1) { return null; }  // of
    }
    public static class class_6547<T> {
        public class_6547(java.util.List arg0) {}
        protected class_6547() {}
        public java.util.List method_38128() { return null; }  // getEntries
        public java.lang.Object method_39529(class_6544.class_6553 arg0) { return null; }  // get
    }
    public static class class_6552 {
        public class_6544.class_6553 method_40444(int arg0, int arg1, int arg2) { return null; }  // sample
    }
    public static class class_6553 {
    }
}
