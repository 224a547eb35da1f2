// Stand-in for Minecraft 1.21.1's AdvancementRewards (net.minecraft.advancement.AdvancementRewards, intermediary class_170).
package net.minecraft;

import java.util.List;

/**
 * Unlike the game's rewards record, this one has no loot or function rewards, and its codec reads
 * neither.
 */
public record class_170(int comp_2071, List<class_2960> comp_2072) {  // experience, recipes
    public static final class_170 field_1167 = new class_170(0, List.of());  // NONE
    public static final com.mojang.serialization.Codec<class_170> field_47181 = com.mojang.serialization.codecs.RecordCodecBuilder.create(instance -> instance.group(  // CODEC
            com.mojang.serialization.Codec.INT.optionalFieldOf("experience", 0).forGetter(class_170::comp_2071),
            class_2960.field_25139.listOf().optionalFieldOf("recipes", List.of()).forGetter(class_170::comp_2072)
    ).apply(instance, class_170::new));
}
