// Stand-in for JEI's IJeiRuntime: JEI's running state, handed to plugins once ready.
package mezz.jei.api.runtime;

/** JEI at run time. */
public interface IJeiRuntime {
    IIngredientManager getIngredientManager();
}
