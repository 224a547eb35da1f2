// Stand-in for Minecraft 1.21.1's BiomeEffects (net.minecraft.world.biome.BiomeEffects, intermediary class_4763).
package net.minecraft;

public class class_4763 {
    /** CODEC: the colours and the grass colour modifier (the stand-in reads no particles, sounds or music). */
    static final com.mojang.serialization.Codec<class_4763> CODEC = com.mojang.serialization.codecs.RecordCodecBuilder.create(instance -> instance.group(
            com.mojang.serialization.Codec.INT.fieldOf("fog_color").forGetter(effects -> effects.fogColor),
            com.mojang.serialization.Codec.INT.fieldOf("water_color").forGetter(effects -> effects.waterColor),
            com.mojang.serialization.Codec.INT.fieldOf("water_fog_color").forGetter(effects -> effects.waterFogColor),
            com.mojang.serialization.Codec.INT.fieldOf("sky_color").forGetter(effects -> effects.skyColor),
            com.mojang.serialization.Codec.INT.optionalFieldOf("foliage_color").forGetter(effects -> effects.foliageColor),
            com.mojang.serialization.Codec.INT.optionalFieldOf("grass_color").forGetter(effects -> effects.grassColor),
            com.mojang.serialization.Codec.STRING.comapFlatMap(name -> java.util.Arrays.stream(class_5486.values())
                            .filter(modifier -> modifier.id().equals(name)).findFirst()
                            .map(com.mojang.serialization.DataResult::success)
                            .orElseGet(() -> com.mojang.serialization.DataResult.error(() -> "Unknown grass colour modifier " + name)), class_5486::id)
                    .optionalFieldOf("grass_color_modifier", class_5486.field_26426).forGetter(effects -> effects.grassColorModifier)
    ).apply(instance, (fog, water, waterFog, sky, foliage, grass, modifier) -> new class_4763(fog, water, waterFog, sky, foliage, grass,
            modifier, java.util.Optional.empty(), java.util.Optional.empty(), java.util.Optional.empty(), java.util.Optional.empty(),
            java.util.Optional.empty())));

    int fogColor;
    int waterColor;
    int waterFogColor;
    int skyColor;
    private java.util.Optional<Integer> foliageColor;
    private java.util.Optional<Integer> grassColor;
    private class_5486 grassColorModifier;

    /**
     * The last five arguments are ignored here, unlike Minecraft, which keeps them as the biome's
     * particles, sounds and music.
     */
    @SuppressWarnings("unchecked")
    public class_4763(int arg0, int arg1, int arg2, int arg3, java.util.Optional arg4, java.util.Optional arg5, class_4763.class_5486 arg6, java.util.Optional arg7, java.util.Optional arg8, java.util.Optional arg9, java.util.Optional arg10, java.util.Optional arg11) {
        this.fogColor = arg0;
        this.waterColor = arg1;
        this.waterFogColor = arg2;
        this.skyColor = arg3;
        this.foliageColor = arg4;
        this.grassColor = arg5;
        this.grassColorModifier = arg6;
    }
    protected class_4763() {}
    /**
     * Every method here returns null, so chained builder calls fail, unlike Minecraft, where
     * setters return the builder and build creates the effects.
     */
    public static class class_4764 {
        public class_4763 method_24391() { return null; }  // build
        public class_4763.class_4764 method_24392(int arg0) { return null; }  // fogColor
        public class_4763.class_4764 method_24395(int arg0) { return null; }  // waterColor
        public class_4763.class_4764 method_24397(int arg0) { return null; }  // waterFogColor
        public class_4763.class_4764 method_30820(int arg0) { return null; }  // skyColor
    }
    /**
     * Only the names are kept here, unlike Minecraft, whose modifiers also change the grass
     * colour.
     */
    public enum class_5486 {
        field_26426,  // NONE
        field_26427,  // DARK_FOREST
        field_26428;  // SWAMP

        String id() {
            return this == field_26426 ? "none" : this == field_26427 ? "dark_forest" : "swamp";
        }
    }
}
