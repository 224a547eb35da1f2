// Stand-in for Minecraft 1.21.1's StructurePool (net.minecraft.structure.pool.StructurePool, intermediary class_3785).
package net.minecraft;

public class class_3785 {
    public static com.mojang.serialization.Codec field_25853;
    public class_3785(class_6880 arg0, java.util.List arg1) {}
    public class_3785(class_6880 arg0, java.util.List arg1, class_3785.class_3786 arg2) {}
    protected class_3785() {}
    public int method_16632() { return 0; }  // getElementCount
    public java.util.List method_16633(class_5819 arg0) { return null; }  // getElementIndicesInRandomOrder
    public class_6880 method_46736() { return null; }  // getFallback
    public static class class_3786 {
        public static class_3785.class_3786 field_16687;
        public class_3786(java.lang.String arg0, int arg1, java.lang.String arg2, com.google.common.collect.ImmutableList arg3) {}
        protected class_3786() {}
    }
}
