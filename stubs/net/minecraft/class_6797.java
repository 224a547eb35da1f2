// Stand-in for Minecraft 1.21.1's PlacementModifier (net.minecraft.world.gen.placementmodifier.PlacementModifier, intermediary class_6797).
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

/** Turns one position into the positions a feature is placed at; written with its kind's id under "type". */
public abstract class class_6797 {
    public static final Codec<class_6797> field_35726 = Codec.STRING  // CODEC
            .dispatch("type", modifier -> modifier.method_39615().id(), class_6797::kind);

    private static com.mojang.serialization.MapCodec<? extends class_6797> kind(String id) {
        class_6798<?> type = class_6798.BY_ID.get(id.contains(":") ? id : "minecraft:" + id);
        return type != null ? type.codec() : com.mojang.serialization.MapCodec.<class_6797>unit((class_6797) null)
                .flatXmap(none -> DataResult.error(() -> "Unknown placement modifier type " + id), DataResult::success);
    }

    /** This modifier's kind. */
    public abstract class_6798<?> method_39615();  // getType

    public java.util.stream.Stream<class_2338> method_14452(class_5444 context, class_5819 random, class_2338 pos) { return java.util.stream.Stream.of(pos); }  // getPositions
}
