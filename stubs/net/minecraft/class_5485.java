// Stand-in for Minecraft 1.21.1's GenerationSettings (net.minecraft.world.biome.GenerationSettings, intermediary class_5485).
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.List;
import java.util.Map;

/** A biome's carvers (by carving step; the stand-in keeps their ids) and its placed features by generation step. */
public class class_5485 {
    /** CODEC: "carvers" ("air", "liquid") and "features", one list per generation step. */
    static final com.mojang.serialization.MapCodec<class_5485> CODEC = com.mojang.serialization.codecs.RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.unboundedMap(Codec.STRING.validate(step -> step.equals("air") || step.equals("liquid") ? DataResult.success(step)
                    : DataResult.error(() -> "Unknown carving step " + step)), class_2960.field_25139.listOf())
                    .fieldOf("carvers").forGetter(settings -> settings.carvers),
            class_6796.field_35731.listOf().fieldOf("features").forGetter(settings -> settings.features)
    ).apply(instance, class_5485::new));

    private Map<String, List<class_2960>> carvers;
    private List<class_6885<class_6796>> features;

    @SuppressWarnings("unchecked")
    public class_5485(java.util.Map arg0, java.util.List arg1) {
        this.carvers = arg0;
        this.features = arg1;
    }
    protected class_5485() {}
    public java.util.List method_30983() { return features; }  // getFeatures
    public static class class_7868 {
        public class_5485 method_46671() { return null; }  // build
        public class_5485.class_7868 method_46676(class_2893.class_2895 arg0, class_6880 arg1) { return null; }  // feature
    }
}
