// Stand-in for JEI's IngredientManager: the ingredient list JEI shows, from which plugins may remove ingredients at run time.
package mezz.jei.library.ingredients;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.runtime.IIngredientManager;
import net.minecraft.class_1799;

/**
 * Holds the ingredients of each kind in registration order. A removal takes out every listed
 * ingredient that matches one it is given: item stacks match by item and components (a plugin
 * usually passes copies), other kinds by {@code equals}.
 */
public final class IngredientManager implements IIngredientManager {
    private final Map<IIngredientType<?>, List<Object>> ingredients = new LinkedHashMap<>();

    /** Adds ingredients of a kind to the list, as JEI does for what the game and plugins register. */
    public synchronized <V> void addIngredients(IIngredientType<V> type, Collection<V> values) {
        ingredients.computeIfAbsent(Objects.requireNonNull(type, "type"), ignored -> new ArrayList<>()).addAll(values);
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <V> Collection<V> getAllIngredients(IIngredientType<V> type) {
        return List.copyOf((List<V>) (List<?>) ingredients.getOrDefault(type, List.of()));
    }

    @Override
    public synchronized <V> void removeIngredientsAtRuntime(IIngredientType<V> type, Collection<V> toRemove) {
        List<Object> present = ingredients.getOrDefault(Objects.requireNonNull(type, "type"), new ArrayList<>());
        present.removeIf(listed -> toRemove.stream().anyMatch(candidate -> listed instanceof class_1799 a && candidate instanceof class_1799 b
                ? class_1799.method_31577(a, b) : Objects.equals(listed, candidate)));
    }
}
