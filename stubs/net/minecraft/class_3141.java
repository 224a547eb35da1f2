// Stand-in for Minecraft 1.21.1's RandomFeatureConfig (net.minecraft.world.gen.feature.RandomFeatureConfig, intermediary class_3141).
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import java.util.stream.Stream;

/** Picks the first entry whose chance roll passes, else the default feature. */
public class class_3141 implements class_3037 {
    private static final Codec<class_3226> ENTRY_CODEC = Codec.recursive("RandomFeatureEntry", self ->
            RecordCodecBuilder.create(instance -> instance.group(
                    class_6796.field_35730.fieldOf("feature").forGetter(entry -> entry.field_14013),
                    Codec.floatRange(0.0F, 1.0F).fieldOf("chance").forGetter(entry -> entry.field_14011))
                    .apply(instance, class_3226::new)));
    public static final Codec<class_3141> field_24902 = Codec.recursive("RandomFeatureConfig", self ->
            RecordCodecBuilder.create(instance -> instance.group(
                    ENTRY_CODEC.listOf().fieldOf("features").forGetter(config -> config.field_13744),
                    class_6796.field_35730.fieldOf("default").forGetter(config -> config.field_13745))
                    .apply(instance, class_3141::new)));  // CODEC

    public final List<class_3226> field_13744;  // features
    public final class_6880<class_6796> field_13745;  // defaultFeature

    /** Places the first entry whose chance comes up, else the default. */
    static boolean generate(class_5821<class_3141> context) {
        // In Minecraft this roll-and-place loop is RandomFeature's generate, which reads this
        // config from the context; in this stub it sits on the config as a static method instead,
        // and the stub's class_3150 has no body.
        for (class_3226 entry : context.method_33656().field_13744) {
            if (context.method_33654().method_43057() < entry.field_14011) {
                return entry.method_14271(context.method_33652(), context.method_33653(), context.method_33654(), context.method_33655());
            }
        }
        return context.method_33656().field_13745.comp_349().method_39644(context.method_33652(), context.method_33653(),
                context.method_33654(), context.method_33655());
    }

    public class_3141(List<class_3226> features, class_6880<class_6796> defaultFeature) {
        this.field_13744 = features;
        this.field_13745 = defaultFeature;
    }

    @Override
    public Stream<class_2975<?, ?>> method_30649() {  // getDecoratedFeatures
        return Stream.concat(field_13744.stream().flatMap(entry -> entry.field_14013.comp_349().method_39643()),
                field_13745.comp_349().method_39643());
    }
}
