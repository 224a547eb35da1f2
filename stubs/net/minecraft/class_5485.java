// Stand-in for Minecraft 1.21.1's GenerationSettings (net.minecraft.world.biome.GenerationSettings, intermediary class_5485).
package net.minecraft;

public class class_5485 {
    public class_5485(java.util.Map arg0, java.util.List arg1) {}
    protected class_5485() {}
    public java.util.List method_30983() { return null; }  // getFeatures
    public static class class_7868 {
        public class_5485 method_46671() { return null; }  // build
        public class_5485.class_7868 method_46676(class_2893.class_2895 arg0, class_6880 arg1) { return null; }  // feature
    }
}
