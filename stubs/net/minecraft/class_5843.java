// Stand-in for Minecraft 1.21.1's YOffset (net.minecraft.world.gen.YOffset, intermediary class_5843).
package net.minecraft;

public class class_5843 {
    public static com.mojang.serialization.Codec field_28915;
    public static class_5843 method_33840() { return null; }  // getBottom
    public static class_5843 method_33845() { return null; }  // getTop
    public static class class_5844 {
        public int comp_507;
        public int comp_507() { return 0; }
    }
    public static class class_5845 {
        public int comp_508;
        public int comp_508() { return 0; }
    }
    public static class class_5846 {
        public int comp_509;
        public int comp_509() { return 0; }
    }
}
