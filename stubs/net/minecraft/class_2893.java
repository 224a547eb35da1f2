// Stand-in for Minecraft 1.21.1's GenerationStep (net.minecraft.world.gen.GenerationStep, intermediary class_2893).
package net.minecraft;

public class class_2893 {
    public static class class_2895 {
        public static class_2893.class_2895 field_13178;
        public static class_2893.class_2895 field_25186;
        public class_2895(java.lang.String arg0, int arg1, java.lang.String arg2) {}
        protected class_2895() {}
    }
}
