// Stand-in for Minecraft 1.21.1's AdvancementCriterion (net.minecraft.advancement.AdvancementCriterion, intermediary class_175).
package net.minecraft;

public record class_175<T extends class_184>(class_179<T> comp_1923, T comp_1924) {  // trigger, conditions
}
