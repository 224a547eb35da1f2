// Stand-in for Minecraft 1.21.1's StructureSet (net.minecraft.structure.StructureSet, intermediary class_7059).
package net.minecraft;

public class class_7059 {
    public java.util.List comp_510;
    public class_6874 comp_511;
    public static com.mojang.serialization.Codec field_37195;
    public class_7059(class_6880 arg0, class_6874 arg1) {}
    protected class_7059() {}
    public java.util.List comp_510() { return null; }
    public class_6874 comp_511() { return null; }
    public static class class_7060 {
        public int comp_513;
        public int comp_513() { return 0; }
    }
}
