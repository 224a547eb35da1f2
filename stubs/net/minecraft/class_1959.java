// Stand-in for Minecraft 1.21.1's Biome (net.minecraft.world.biome.Biome, intermediary class_1959).
package net.minecraft;

public class class_1959 {
    public static com.mojang.serialization.Codec field_24677;
    public static com.mojang.serialization.Codec field_25819;
    public class_1959(class_1959.class_5482 arg0, class_4763 arg1, class_5485 arg2, class_5483 arg3) {}
    protected class_1959() {}
    public int method_24376() { return 0; }  // getFogColor
    public java.util.Optional method_27343() { return null; }  // getMusic
    public class_5483 method_30966() { return null; }  // getSpawnSettings
    public class_5485 method_30970() { return null; }  // getGenerationSettings
    public class_1959.class_1963 method_48162(class_2338 arg0) { return null; }  // getPrecipitation
    public boolean method_48163() { return false; }  // hasPrecipitation
    public int method_8687() { return 0; }  // getWaterColor
    public int method_8697() { return 0; }  // getSkyColor
    public int method_8698() { return 0; }  // getFoliageColor
    public int method_8711(double arg0, double arg1) { return 0; }  // getGrassColorAt
    public float method_8712() { return 0; }  // getTemperature
    public int method_8713() { return 0; }  // getWaterFogColor
    public static class class_1960 {
        public class_1959.class_1960 method_24379(class_4763 arg0) { return null; }  // effects
        public class_1959 method_30972() { return null; }  // build
        public class_1959.class_1960 method_30973(class_5485 arg0) { return null; }  // generationSettings
        public class_1959.class_1960 method_30974(class_5483 arg0) { return null; }  // spawnSettings
        public class_1959.class_1960 method_48164(boolean arg0) { return null; }  // precipitation
        public class_1959.class_1960 method_8727(float arg0) { return null; }  // downfall
        public class_1959.class_1960 method_8747(float arg0) { return null; }  // temperature
    }
    public static class class_1963 {
        public static class_1959.class_1963 field_9384;
        public class_1963(java.lang.String arg0, int arg1, java.lang.String arg2) {}
        protected class_1963() {}
    }
    /** Precipitation, temperature and downfall. */
    public record class_5482(boolean hasPrecipitation, float temperature, class_1959.class_5484 temperatureModifier, float downfall) {
    }
    public enum class_5484 {
        field_26408,  // NONE
        field_26409   // FROZEN
    }
}
