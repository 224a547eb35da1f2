// Stand-in for Minecraft 1.21.1's DensityFunction (net.minecraft.world.gen.densityfunction.DensityFunction, intermediary class_6910).
package net.minecraft;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import java.util.function.Function;

/** A function of a block position used by noise-based generation. */
public interface class_6910 {
    /**
     * Reads and writes a function as a plain number (a constant) or as {"type": id of its kind, ...}
     * with the kinds of the density function type registry.
     */
    Codec<class_6910> field_37059 = Codec.either(Codec.DOUBLE,
                    class_4662.<MapCodec<? extends class_6910>>registry(class_7924.field_41264).method_39673()
                            .<class_6910>dispatch("type", function -> function.method_41062().comp_640(), Function.identity()))
            .xmap(either -> either.map(class_6916::method_40480, function -> function),
                    function -> function instanceof class_6916.Constant constant
                            ? Either.left(constant.value()) : Either.right(function));  // FUNCTION_CODEC

    double method_40464(class_6910.class_6912 pos);  // sample

    void method_40470(double[] densities, class_6910.class_6911 applier);  // fill

    class_6910 method_40469(class_6910.class_6915 visitor);  // apply

    double method_40473();  // minValue

    double method_40477();  // maxValue

    class_7243<? extends class_6910> method_41062();  // getCodecHolder

    /** A block position to sample at. */
    interface class_6912 {  // NoisePos
    }

    /** Fills an array of densities, one position per index. */
    interface class_6911 {  // EachApplier
        void method_40478(double[] densities, class_6910 function);  // fill
    }

    /** Rewrites a function tree bottom-up. */
    interface class_6915 {  // DensityFunctionVisitor
        class_6910 method_40477(class_6910 function);  // apply
    }
}
