// Stand-in for Minecraft 1.21.1's ShapelessRecipe (net.minecraft.recipe.ShapelessRecipe, intermediary class_1867).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** A recipe that takes its ingredients in any arrangement: each filled slot matches one ingredient. */
public class class_1867 implements class_3955 {
    private final class_1799 result;
    private final List<class_1856> ingredients;

    @SuppressWarnings("unchecked")
    public class_1867(java.lang.String arg0, class_7710 arg1, class_1799 arg2, class_2371 arg3) {
        this.result = arg2;
        this.ingredients = List.copyOf(arg3);
    }
    protected class_1867() { this.result = class_1799.field_8037; this.ingredients = List.of(); }
    public class_1799 method_17729(class_9694 arg0, class_7225.class_7874 arg1) { return result.method_7972(); }  // craft
    public boolean method_17730(class_9694 arg0, class_1937 arg1) {  // matches
        List<class_1799> filled = arg0.filled();
        return filled.size() == ingredients.size() && assign(filled, new ArrayList<>(ingredients));
    }

    @Override
    public boolean method_8115(class_9695 arg0, class_1937 arg1) { return arg0 instanceof class_9694 input && method_17730(input, arg1); }  // matches
    @Override
    public class_1799 method_8116(class_9695 arg0, class_7225.class_7874 arg1) { return method_17729((class_9694) arg0, arg1); }  // craft

    /** Whether every stack can take a distinct ingredient. */
    private static boolean assign(List<class_1799> stacks, List<class_1856> left) {
        if (stacks.isEmpty()) return true;
        for (int i = 0; i < left.size(); i++) {
            if (left.get(i).method_8093(stacks.getFirst())) {
                List<class_1856> rest = new ArrayList<>(left);
                rest.remove(i);
                if (assign(stacks.subList(1, stacks.size()), rest)) return true;
            }
        }
        return false;
    }
}
