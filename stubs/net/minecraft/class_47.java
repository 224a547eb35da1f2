// Stand-in for Minecraft 1.21.1's LootContext (net.minecraft.loot.context.LootContext, intermediary class_47).
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.Optional;

/** A loot roll's context: its parameters, world and random source. */
public class class_47 {
    private final class_8567 parameters;
    private final class_5819 random;
    private final Object lookup;

    public class_47(class_8567 parameters, class_5819 random, Object lookup) {
        this.parameters = parameters;
        this.random = random;
        this.lookup = lookup;
    }

    public class_5819 method_294() { return random; }  // getRandom
    public <T> T method_296(class_169<T> parameter) { return parameters.get(parameter); }  // get
    public class_3218 method_299() { return parameters.world(); }  // getWorld

    public static class class_48 {
        private final class_8567 parameters;
        private class_5819 random;

        public class_48(class_8567 parameters) { this.parameters = parameters; }

        public class_47.class_48 method_304(long seed) { this.random = class_5819.method_43049(seed); return this; }  // random
        public class_47.class_48 method_60568(class_5819 random) { this.random = random; return this; }  // random

        public class_47 method_309(Optional<class_2960> randomSequenceId) {  // build
            class_5819 r = random != null ? random : class_5819.method_43047();
            return new class_47(parameters, r, null);
        }
    }

    /** Which entity of the context a loot function or condition looks at. */
    public static class class_50 {
        public static final class_47.class_50 field_935 = new class_50("this", 0, "this", class_181.field_1226);  // THIS
        /** Read and written by name; the stand-in has the "this" target only. */
        public static final Codec<class_47.class_50> CODEC = Codec.STRING.comapFlatMap(
                name -> name.equals(field_935.type) ? DataResult.success(field_935) : DataResult.error(() -> "Unknown entity target: " + name),
                target -> target.type);
        private final String type;
        private final class_169<? extends class_1297> parameter;

        public class_50(String name, int ordinal, String type, class_169<? extends class_1297> parameter) {
            this.type = type;
            this.parameter = parameter;
        }

        class_169<? extends class_1297> parameter() { return parameter; }
    }
}
