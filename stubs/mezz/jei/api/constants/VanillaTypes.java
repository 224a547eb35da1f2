// Stand-in for JEI's VanillaTypes: the ingredient kind of item stacks.
package mezz.jei.api.constants;

import mezz.jei.api.ingredients.IIngredientTypeWithSubtypes;
import net.minecraft.class_1792;
import net.minecraft.class_1799;

/** Built-in ingredient kinds. */
public final class VanillaTypes {
    /** Item stacks. */
    public static final IIngredientTypeWithSubtypes<class_1792, class_1799> ITEM_STACK = new IIngredientTypeWithSubtypes<>() {
        @Override
        public Class<? extends class_1799> getIngredientClass() {
            return class_1799.class;
        }

        @Override
        public Class<? extends class_1792> getIngredientBaseClass() {
            return class_1792.class;
        }
    };

    private VanillaTypes() {}
}
