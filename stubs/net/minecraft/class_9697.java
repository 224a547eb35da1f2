// Stand-in for Minecraft 1.21.1's SmithingRecipeInput (net.minecraft.recipe.input.SmithingRecipeInput, intermediary class_9697).
package net.minecraft;

public record class_9697() implements class_9695 {
}
