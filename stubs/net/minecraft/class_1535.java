// Stand-in for Minecraft 1.21.1's PaintingVariant (net.minecraft.entity.decoration.painting.PaintingVariant, intermediary class_1535).
package net.minecraft;

/** A painting's size in blocks and the texture it shows. */
public record class_1535(int comp_2670, int comp_2671, class_2960 comp_2672) {
    public static final com.mojang.serialization.Codec<class_1535> field_51596 = com.mojang.serialization.codecs.RecordCodecBuilder.create(instance -> instance.group(  // CODEC
            com.mojang.serialization.Codec.intRange(1, 16).fieldOf("width").forGetter(class_1535::comp_2670),
            com.mojang.serialization.Codec.intRange(1, 16).fieldOf("height").forGetter(class_1535::comp_2671),
            class_2960.field_25139.fieldOf("asset_id").forGetter(class_1535::comp_2672))
        .apply(instance, class_1535::new));
}
