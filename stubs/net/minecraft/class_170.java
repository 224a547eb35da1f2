// Stand-in for Minecraft 1.21.1's AdvancementRewards (net.minecraft.advancement.AdvancementRewards, intermediary class_170).
package net.minecraft;

import java.util.List;

public record class_170(int comp_2071, List<class_2960> comp_2072) {  // experience, recipes
    public static final class_170 field_1167 = new class_170(0, List.of());  // NONE
}
