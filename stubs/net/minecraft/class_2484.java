// Stand-in for Minecraft 1.21.1's SkullBlock (net.minecraft.block.SkullBlock, intermediary class_2484).
package net.minecraft;

public class class_2484 extends class_2190 {
    public class_2484(class_2484.class_2485 arg0, class_4970.class_2251 arg1) { super(arg0, arg1); }
    public static class class_2485 {
    }
    public static class class_2486 {
        public static class_2484.class_2486 field_11510;
        public class_2486(java.lang.String arg0, int arg1, java.lang.String arg2) {}
        protected class_2486() {}
    }
}
