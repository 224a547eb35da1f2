// Stand-in for Minecraft 1.21.1's GenerationStep (net.minecraft.world.gen.GenerationStep, intermediary class_2893).
package net.minecraft;

public class class_2893 {
    /** Only the steps the sources and the mod's structures name are here; the game's other steps have no known intermediary names. */
    public enum class_2895 implements class_3542 {
        field_25186("local_modifications"),
        field_13173("surface_structures"),  // SURFACE_STRUCTURES
        field_13178("vegetal_decoration");

        /** The steps by name, as a structure names its own. */
        static final com.mojang.serialization.Codec<class_2895> CODEC = class_3542.method_28140(class_2895::values);

        private final String name;

        class_2895(String name) { this.name = name; }

        @Override
        public String method_15434() { return this.name; }  // asString
    }
}
