// Stand-in for Minecraft 1.21.1's DoubleBlockProperties (net.minecraft.block.DoubleBlockProperties, intermediary class_4732).
package net.minecraft;

public class class_4732 {
    public static class class_3923 {
        public java.lang.Object method_24174() { return null; }  // getFallback
    }
    public static class class_4733 {
        public static class_4732.class_4733 field_21783;
    }
    public static class class_4734<T> {
    }
}
