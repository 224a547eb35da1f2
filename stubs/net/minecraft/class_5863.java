// Stand-in for Minecraft 1.21.1's FloatProvider (net.minecraft.util.math.floatprovider.FloatProvider, intermediary class_5863).
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

/** A float drawn from a distribution; written as a number (constant) or as {min, max} (uniform). */
public abstract class class_5863 implements class_7373 {
    /**
     * Reads any map as a uniform range with no type field and missing bounds as 0; Minecraft
     * dispatches on type and returns bad bounds as a codec error.
     */
    public static final Codec<class_5863> field_29289 = Codec.either(Codec.FLOAT,
            Codec.unboundedMap(Codec.STRING, Codec.FLOAT)).xmap(
                    e -> e.map(class_5862::method_33908, m -> class_5866.method_33934(m.getOrDefault("min_inclusive", 0.0F), m.getOrDefault("max_exclusive", 0.0F))),
                    p -> p instanceof class_5862 c ? com.mojang.datafixers.util.Either.left(c.method_33920(null))
                            : com.mojang.datafixers.util.Either.right(java.util.Map.of("min_inclusive", p.method_33915(), "max_exclusive", p.method_33918())));  // VALUE_CODEC

    public static Codec<class_5863> method_33916(float min, float max) {  // createValidatedCodec
        return field_29289.validate(p -> p.method_33915() < min ? DataResult.error(() -> "Value provider too low: " + min + " [" + p.method_33915() + "-" + p.method_33918() + "]")
                : p.method_33918() > max ? DataResult.error(() -> "Value provider too high: " + max + " [" + p.method_33915() + "-" + p.method_33918() + "]")
                : DataResult.success(p));
    }

    public abstract float method_33915();  // getMin

    public abstract float method_33918();  // getMax
}
