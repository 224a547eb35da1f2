// Stand-in for Minecraft 1.21.1's IntProvider (net.minecraft.util.math.intprovider.IntProvider, intermediary class_6017).
package net.minecraft;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;

/**
 * An int drawn from a distribution. Written as a plain number (a constant) or as {"type": id of its
 * kind, ...the kind's fields}, the kinds coming from the int provider type registry.
 */
public abstract class class_6017 {
    static final class_6018<class_6016> CONSTANT = registerType("constant", class_6016.MAP_CODEC);
    static final class_6018<class_6019> UNIFORM = registerType("uniform", class_6019.MAP_CODEC);

    private static final Codec<class_6017> TYPE_CODEC = typeRegistry().method_39673()
            .dispatch("type", class_6017::method_35012, class_6018::codec);

    public static final Codec<class_6017> field_33450 = Codec.either(Codec.INT, TYPE_CODEC).xmap(
            either -> either.map(class_6016::method_34998, provider -> provider),
            provider -> provider instanceof class_6016 constant
                    ? Either.left(constant.method_34997()) : Either.right(provider));  // INT_CODEC
    public static final Codec<class_6017> field_33451 = method_35004(0, Integer.MAX_VALUE);  // NON_NEGATIVE_CODEC

    public static Codec<class_6017> method_35004(int min, int max) {  // createValidatingCodec
        return field_33450.validate(p -> p.method_35009() < min ? DataResult.error(() -> "Value provider too low: " + min + " [" + p.method_35009() + "-" + p.method_35011() + "]")
                : p.method_35011() > max ? DataResult.error(() -> "Value provider too high: " + max + " [" + p.method_35009() + "-" + p.method_35011() + "]")
                : DataResult.success(p));
    }

    public abstract int method_35008(class_5819 random);  // get

    public abstract int method_35009();  // getMin

    public abstract int method_35011();  // getMax

    /** The kind of provider, whose codec writes it. */
    public abstract class_6018<?> method_35012();  // getType

    @SuppressWarnings("unchecked")
    private static class_2378<class_6018<?>> typeRegistry() {
        return (class_2378<class_6018<?>>) class_7923.field_41167.method_10223(class_7924.field_41196.method_29177());
    }

    private static <P extends class_6017> class_6018<P> registerType(String id, MapCodec<P> codec) {
        class_6018<P> type = () -> codec;
        class_2378.method_10230(typeRegistry(), class_2960.method_60656(id), type);
        return type;
    }
}
