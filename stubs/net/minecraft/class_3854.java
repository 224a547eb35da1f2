// Stand-in for Minecraft 1.21.1's VillagerType (net.minecraft.village.VillagerType, intermediary class_3854).
package net.minecraft;

public class class_3854 {
    public static class_3854 field_17071;
    public static class_3854 field_17073;
    public static class_3854 field_17075;
    public class_3854(java.lang.String arg0) {}
    protected class_3854() {}
    public static class_3854 method_16930(class_6880 arg0) { return null; }  // forBiome
}
