// Stand-in for Minecraft 1.21.1's TorchBlock (net.minecraft.block.TorchBlock, intermediary class_2527).
package net.minecraft;

public class class_2527 extends class_2248 {
    /** The particle field of a torch codec: a simple particle type by id. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected static final com.mojang.serialization.MapCodec<class_2400> field_46475 = class_7923.field_41180.method_39673()  // PARTICLE_TYPE_CODEC
            .comapFlatMap(type -> type instanceof class_2400 simple ? com.mojang.serialization.DataResult.success(simple)
                    : com.mojang.serialization.DataResult.error(() -> "Not a simple particle type: " + type), type -> (class_2396) type)
            .fieldOf("particle_options");
    protected final class_2400 field_22155;  // particle

    public class_2527(class_2400 particle, class_4970.class_2251 settings) {
        super(settings);
        this.field_22155 = particle;
    }
}
