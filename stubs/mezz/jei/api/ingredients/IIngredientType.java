// Stand-in for JEI's IIngredientType: a kind of ingredient (item stacks, fluids, ...).
package mezz.jei.api.ingredients;

/** A kind of ingredient, identified by its class. */
public interface IIngredientType<T> {
    Class<? extends T> getIngredientClass();
}
