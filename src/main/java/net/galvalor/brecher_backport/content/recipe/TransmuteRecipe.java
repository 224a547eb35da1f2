/*
 * Defines a two-item crafting recipe that turns a stack accepted by the input ingredient into a
 * result derived from that stack, with a stack accepted by the material ingredient beside it.
 * matches vets the grid, assemble builds the output from the input stack through TransmuteResult,
 * and the class_9695 overloads cast and delegate to those two.
 */
package net.galvalor.brecher_backport.content.recipe;

import java.util.Objects;

import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1865;
import net.minecraft.class_1937;
import net.minecraft.class_2371;
import net.minecraft.class_3955;
import net.minecraft.class_7225;
import net.minecraft.class_7710;
import net.minecraft.class_9694;
import net.minecraft.class_9695;
import net.galvalor.brecher_backport.registry.ModContent;

public final class TransmuteRecipe implements class_3955 {
    private final String group;
    private final class_7710 category;
    private final class_1856 input;
    private final class_1856 material;
    private final TransmuteResult result;

    /**
     * Every argument is required; a null one throws NullPointerException naming the field, so the
     * getters never return null.
     */
    public TransmuteRecipe(String group, class_7710 category, class_1856 input, class_1856 material, TransmuteResult result) {
        this.group = Objects.requireNonNull(group, "group");
        this.category = Objects.requireNonNull(category, "category");
        this.input = Objects.requireNonNull(input, "input");
        this.material = Objects.requireNonNull(material, "material");
        this.result = Objects.requireNonNull(result, "result");
    }

    public String group() {
        return this.group;
    }

    public class_1856 input() {
        return this.input;
    }

    public class_1856 material() {
        return this.material;
    }

    public TransmuteResult result() {
        return this.result;
    }

    public class_7710 method_45441() {
        return this.category;
    }

    public String method_8112() {
        return this.group;
    }

    /**
     * Each non-empty slot must be claimed by one role, input first and then material; any stack
     * left unclaimed fails the match, so two input stacks fail unless the material ingredient also
     * accepts the second one.
     */
    public boolean matches(class_9694 input, class_1937 level) {
        if (input.method_59990() != 2) {
            return false;
        }
        boolean foundInput = false;
        boolean foundMaterial = false;
        for (int slot = 0; slot < input.method_59983(); ++slot) {
            class_1799 stack = input.method_59984(slot);
            if (stack.method_7960()) continue;
            if (!foundInput && this.input.method_8093(stack)) {
                // An input stack that the result would leave unchanged rejects the whole recipe,
                // so no craft merely reproduces its input.
                if (this.result.isResultUnchanged(stack)) {
                    return false;
                }
                foundInput = true;
                continue;
            }
            if (!foundMaterial && this.material.method_8093(stack)) {
                foundMaterial = true;
                continue;
            }
            return false;
        }
        return foundInput && foundMaterial;
    }

    /**
     * Applies the result to the first non-empty stack the input ingredient accepts, or returns the
     * field_8037 constant when none does.
     */
    public class_1799 assemble(class_9694 input, class_7225.class_7874 registries) {
        for (int slot = 0; slot < input.method_59983(); ++slot) {
            class_1799 stack = input.method_59984(slot);
            if (stack.method_7960() || !this.input.method_8093(stack)) continue;
            return this.result.apply(stack);
        }
        return class_1799.field_8037;
    }

    /**
     * Any grid with at least two cells fits: 1x2 gives 2 and passes, 1x1 gives 1 and fails.
     */
    public boolean method_8113(int width, int height) {
        return width * height >= 2;
    }

    public class_1799 method_8110(class_7225.class_7874 registries) {
        return this.result.toStack();
    }

    public class_2371<class_1856> method_8117() {
        return class_2371.method_10212(class_1856.field_9017, this.input, this.material);
    }

    public class_1865<?> method_8119() {
        return ModContent.CRAFTING_TRANSMUTE_SERIALIZER.get();
    }

    @Override
    public class_1799 method_8116(class_9695 input, class_7225.class_7874 registries) {
        return assemble((class_9694) input, registries);
    }

    @Override
    public boolean method_8115(class_9695 input, class_1937 level) {
        return matches((class_9694) input, level);
    }
}
