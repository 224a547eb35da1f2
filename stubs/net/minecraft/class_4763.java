// Stand-in for Minecraft 1.21.1's BiomeEffects (net.minecraft.world.biome.BiomeEffects, intermediary class_4763).
package net.minecraft;

public class class_4763 {
    public class_4763(int arg0, int arg1, int arg2, int arg3, java.util.Optional arg4, java.util.Optional arg5, class_4763.class_5486 arg6, java.util.Optional arg7, java.util.Optional arg8, java.util.Optional arg9, java.util.Optional arg10, java.util.Optional arg11) {}
    protected class_4763() {}
    public static class class_4764 {
        public class_4763 method_24391() { return null; }  // build
        public class_4763.class_4764 method_24392(int arg0) { return null; }  // fogColor
        public class_4763.class_4764 method_24395(int arg0) { return null; }  // waterColor
        public class_4763.class_4764 method_24397(int arg0) { return null; }  // waterFogColor
        public class_4763.class_4764 method_30820(int arg0) { return null; }  // skyColor
    }
    public enum class_5486 {
        field_26426,  // NONE
        field_26427,  // DARK_FOREST
        field_26428   // SWAMP
    }
}
