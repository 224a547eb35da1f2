// Stand-in for JEI's IIngredientTypeWithSubtypes: an ingredient kind whose ingredients have a base (item) type.
package mezz.jei.api.ingredients;

/** An ingredient kind with a base type, e.g. item stacks of items. */
public interface IIngredientTypeWithSubtypes<B, I> extends IIngredientType<I> {
    Class<? extends B> getIngredientBaseClass();
}
