// Stand-in for Minecraft 1.21.1's DensityFunctionTypes (net.minecraft.world.gen.densityfunction.DensityFunctionTypes, intermediary class_6916).
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.Arrays;

/** The vanilla density functions; here only the constant. */
public final class class_6916 {
    private class_6916() {
    }

    public static class_6910 method_40480(double value) {  // constant
        return new Constant(value);
    }

    /** The same value everywhere. */
    record Constant(double value) implements class_6910 {
        private static final class_7243<Constant> CODEC_HOLDER =
                class_7243.method_42116(Codec.doubleRange(-1000000.0, 1000000.0).fieldOf("argument").xmap(Constant::new, Constant::value));

        @Override
        public double method_40464(class_6910.class_6912 pos) {
            return value;
        }

        @Override
        public void method_40470(double[] densities, class_6910.class_6911 applier) {
            Arrays.fill(densities, value);
        }

        @Override
        public class_6910 method_40469(class_6910.class_6915 visitor) {
            return visitor.method_40477(this);
        }

        @Override
        public double method_40473() {
            return value;
        }

        @Override
        public double method_40477() {
            return value;
        }

        @Override
        public class_7243<? extends class_6910> method_41062() {
            return CODEC_HOLDER;
        }
    }
}
