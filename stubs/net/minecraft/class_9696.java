// Stand-in for Minecraft 1.21.1's SingleStackRecipeInput (net.minecraft.recipe.input.SingleStackRecipeInput, intermediary class_9696).
package net.minecraft;

public record class_9696() implements class_9695 {
}
