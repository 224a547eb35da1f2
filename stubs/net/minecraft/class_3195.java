// Stand-in for Minecraft 1.21.1's Structure (net.minecraft.world.gen.structure.Structure, intermediary class_3195).
package net.minecraft;

public class class_3195 {
    public static com.mojang.serialization.Codec field_37744;
    protected class_3195() {}
    public class_5847 method_42701() { return null; }  // getTerrainAdaptation
    public static class class_7149 {
        public class_7149(class_5455 arg0, class_2794 arg1, class_1966 arg2, class_7138 arg3, class_3485 arg4, long arg5, class_1923 arg6, class_5539 arg7, java.util.function.Predicate arg8) {}
        protected class_7149() {}
    }
    /** Where a structure starts, and how its pieces are generated. */
    public static class class_7150 {
        private final class_2338 position;
        private final java.util.function.Consumer<class_6626> generator;

        public class_7150(class_2338 position, java.util.function.Consumer<class_6626> generator) {
            this.position = position;
            this.generator = generator;
        }

        public class_6626 method_44019() {  // generate
            class_6626 collector = new class_6626();
            generator.accept(collector);
            return collector;
        }
    }
}
