// Stand-in for Minecraft 1.21.1's CraftingRecipeInput (net.minecraft.recipe.input.CraftingRecipeInput, intermediary class_9694).
package net.minecraft;

import java.util.List;

/** The stacks of a crafting grid, row by row. */
public class class_9694 implements class_9695 {
    private final List<class_1799> stacks;

    @SuppressWarnings("unchecked")
    public class_9694(int arg0, int arg1, java.util.List arg2) { this.stacks = List.copyOf(arg2); }
    protected class_9694() { this.stacks = List.of(); }
    public static class_9694 method_59986(int arg0, int arg1, java.util.List arg2) { return new class_9694(arg0, arg1, arg2); }  // create
    public int method_59990() { return (int) stacks.stream().filter(stack -> !stack.method_7960()).count(); }  // getStackCount

    @Override
    public int method_59983() { return stacks.size(); }  // getSize

    @Override
    public class_1799 method_59984(int slot) { return stacks.get(slot); }  // getStackInSlot

    /** The grid's non-empty stacks. */
    List<class_1799> filled() { return stacks.stream().filter(stack -> !stack.method_7960()).toList(); }
}
