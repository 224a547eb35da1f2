// Stand-in for Minecraft 1.21.1's SmithingRecipeInput (net.minecraft.recipe.input.SmithingRecipeInput, intermediary class_9697).
package net.minecraft;

/** A smithing table's input: template, base and addition. */
public record class_9697(class_1799 template, class_1799 base, class_1799 addition) implements class_9695 {
    @Override
    public class_1799 method_59984(int slot) {  // getStackInSlot
        return switch (slot) {
            case 0 -> template;
            case 1 -> base;
            case 2 -> addition;
            default -> throw new IllegalArgumentException("Recipe does not contain slot " + slot);
        };
    }

    @Override
    public int method_59983() { return 3; }  // getSize
}
