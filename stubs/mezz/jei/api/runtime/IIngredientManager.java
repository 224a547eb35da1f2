// Stand-in for JEI's IIngredientManager: the ingredients JEI lists, which plugins may remove.
package mezz.jei.api.runtime;

import java.util.Collection;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.ingredients.IIngredientType;
import net.minecraft.class_1799;

/** The ingredients JEI knows. */
public interface IIngredientManager {
    /** Every ingredient of a kind. */
    <V> Collection<V> getAllIngredients(IIngredientType<V> ingredientType);

    /** Every item stack. */
    default Collection<class_1799> getAllItemStacks() {
        return getAllIngredients(VanillaTypes.ITEM_STACK);
    }

    /** Hides ingredients from the list while the game runs. */
    <V> void removeIngredientsAtRuntime(IIngredientType<V> ingredientType, Collection<V> ingredients);
}
