// Stand-in for JEI's JeiRuntime: the running JEI that plugins receive in onRuntimeAvailable.
package mezz.jei.library.runtime;

import java.util.Objects;

import mezz.jei.api.runtime.IIngredientManager;
import mezz.jei.api.runtime.IJeiRuntime;

/** JEI at run time; here only its ingredient manager. */
public final class JeiRuntime implements IJeiRuntime {
    private final IIngredientManager ingredientManager;

    public JeiRuntime(IIngredientManager ingredientManager) {
        this.ingredientManager = Objects.requireNonNull(ingredientManager, "ingredientManager");
    }

    @Override
    public IIngredientManager getIngredientManager() {
        return ingredientManager;
    }
}
