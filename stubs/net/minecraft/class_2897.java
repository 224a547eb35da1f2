// Stand-in for Minecraft 1.21.1's FlatChunkGenerator (net.minecraft.world.gen.chunk.FlatChunkGenerator, intermediary class_2897).
package net.minecraft;

/** The generator of a flat world: its layers, from its config. */
public class class_2897 extends class_2794 {
    static final com.mojang.serialization.MapCodec<class_2897> CODEC = class_3232.field_24975.fieldOf("settings")
            .xmap(class_2897::new, class_2897::method_28545);
    private final class_3232 config;

    public class_2897(class_3232 config) {
        this.config = config;
    }

    public class_3232 method_28545() { return config; }  // getConfig

    @Override
    String type() { return "minecraft:flat"; }
}
