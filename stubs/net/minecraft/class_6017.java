// Stand-in for Minecraft 1.21.1's IntProvider (net.minecraft.util.math.intprovider.IntProvider, intermediary class_6017).
package net.minecraft;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.Map;

/** An int drawn from a distribution; written as a number (constant) or as {min_inclusive, max_inclusive} (uniform). */
public abstract class class_6017 {
    public static final Codec<class_6017> field_33450 = Codec.either(Codec.INT, Codec.unboundedMap(Codec.STRING, Codec.INT)).xmap(
            e -> e.map(class_6016::method_34998, m -> class_6019.method_35017(m.getOrDefault("min_inclusive", 0), m.getOrDefault("max_inclusive", 0))),
            p -> p instanceof class_6016 c ? Either.left(c.method_35009())
                    : Either.right(Map.of("min_inclusive", p.method_35009(), "max_inclusive", p.method_35011())));  // INT_CODEC
    public static final Codec<class_6017> field_33451 = method_35004(0, Integer.MAX_VALUE);  // NON_NEGATIVE_CODEC

    public static Codec<class_6017> method_35004(int min, int max) {  // createValidatingCodec
        return field_33450.validate(p -> p.method_35009() < min ? DataResult.error(() -> "Value provider too low: " + min + " [" + p.method_35009() + "-" + p.method_35011() + "]")
                : p.method_35011() > max ? DataResult.error(() -> "Value provider too high: " + max + " [" + p.method_35009() + "-" + p.method_35011() + "]")
                : DataResult.success(p));
    }

    public abstract int method_35008(class_5819 random);  // get

    public abstract int method_35009();  // getMin

    public abstract int method_35011();  // getMax
}
