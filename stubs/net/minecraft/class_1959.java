// Stand-in for Minecraft 1.21.1's Biome (net.minecraft.world.biome.Biome, intermediary class_1959).
package net.minecraft;

import com.mojang.serialization.Codec;

/** A biome: its weather, effects, generation and spawn settings. */
public class class_1959 {
    /** A biome of the biome registry, by id (through the registry ops). */
    public static final Codec<class_6880<class_1959>> field_24677 = registryEntryCodec(class_7924.field_41236);  // REGISTRY_CODEC
    /** CODEC: the weather, "effects", the generation settings and the spawn settings. */
    public static final Codec<class_1959> field_25819 = com.mojang.serialization.codecs.RecordCodecBuilder.create(instance -> instance.group(
            class_5482.CODEC.forGetter(biome -> biome.weather),
            class_4763.CODEC.fieldOf("effects").forGetter(biome -> biome.effects),
            class_5485.CODEC.forGetter(biome -> biome.generationSettings),
            class_5483.CODEC.forGetter(biome -> biome.spawnSettings)
    ).apply(instance, class_1959::new));
    /** Biomes of the biome registry: "#tag", an id, or a list of ids. */
    public static final Codec<class_6885<class_1959>> LIST_CODEC = class_6895.method_40340(class_7924.field_41236);

    private final class_1959.class_5482 weather;
    private final class_4763 effects;
    private final class_5485 generationSettings;
    private final class_5483 spawnSettings;

    public class_1959(class_1959.class_5482 weather, class_4763 effects, class_5485 generationSettings, class_5483 spawnSettings) {
        this.weather = weather;
        this.effects = effects;
        this.generationSettings = generationSettings;
        this.spawnSettings = spawnSettings;
    }

    protected class_1959() {
        this(null, null, null, class_5483.field_26646);
    }

    /** An entry of a registry, read and written as its id through the registry ops' lookup. */
    static <E> Codec<class_6880<E>> registryEntryCodec(class_5321<? extends class_2378<E>> registryKey) {
        return class_6895.entry(registryKey, null);
    }

    public int method_24376() { return effects.fogColor; }  // getFogColor
    public java.util.Optional<class_5195> method_27343() { return java.util.Optional.empty(); }  // getMusic (the stand-in keeps no biome effects)
    public class_5483 method_30966() { return spawnSettings; }  // getSpawnSettings
    public class_5485 method_30970() { return generationSettings; }  // getGenerationSettings
    public class_1959.class_1963 method_48162(class_2338 arg0) { return null; }  // getPrecipitation
    public boolean method_48163() { return weather.hasPrecipitation(); }  // hasPrecipitation
    public int method_8687() { return effects.waterColor; }  // getWaterColor
    public int method_8697() { return effects.skyColor; }  // getSkyColor
    public int method_8698() { return 0; }  // getFoliageColor
    public int method_8711(double arg0, double arg1) { return 0; }  // getGrassColorAt
    public float method_8712() { return weather.temperature(); }  // getTemperature
    public int method_8713() { return effects.waterFogColor; }  // getWaterFogColor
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
        static final com.mojang.serialization.MapCodec<class_5482> CODEC = com.mojang.serialization.codecs.RecordCodecBuilder.mapCodec(instance -> instance.group(
                Codec.BOOL.fieldOf("has_precipitation").forGetter(class_5482::hasPrecipitation),
                Codec.FLOAT.fieldOf("temperature").forGetter(class_5482::temperature),
                Codec.STRING.comapFlatMap(name -> name.equals("none") ? com.mojang.serialization.DataResult.success(class_5484.field_26408)
                        : name.equals("frozen") ? com.mojang.serialization.DataResult.success(class_5484.field_26409)
                        : com.mojang.serialization.DataResult.<class_5484>error(() -> "Unknown temperature modifier " + name),
                        modifier -> modifier == class_5484.field_26408 ? "none" : "frozen")
                        .optionalFieldOf("temperature_modifier", class_5484.field_26408).forGetter(class_5482::temperatureModifier),
                Codec.FLOAT.fieldOf("downfall").forGetter(class_5482::downfall)
        ).apply(instance, class_5482::new));
    }
    public enum class_5484 {
        field_26408,  // NONE
        field_26409   // FROZEN
    }
}
