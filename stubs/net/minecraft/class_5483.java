// Stand-in for Minecraft 1.21.1's SpawnSettings (net.minecraft.world.biome.SpawnSettings, intermediary class_5483).
package net.minecraft;

public class class_5483 {
    public static class_5483 field_26646;
    public class_5483(float arg0, java.util.Map arg1, java.util.Map arg2) {}
    protected class_5483() {}
    public float method_31002() { return 0; }  // getCreatureSpawnProbability
    public class_6012 method_31004(class_1311 arg0) { return null; }  // getSpawnEntries
    public static class class_1964 {
        public int field_9387;  // maxGroupSize
        public int field_9388;  // minGroupSize
        public class_1299 field_9389;  // type
        public class_1964(class_1299 arg0, int arg1, int arg2, int arg3) {}
        public class_1964(class_1299 arg0, class_6007 arg1, int arg2, int arg3) {}
        protected class_1964() {}
    }
}
