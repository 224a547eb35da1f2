// Stand-in for JEI's IngredientManager: the ingredient list JEI shows, from which plugins may remove ingredients at run time.
package mezz.jei.library.ingredients;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.runtime.IIngredientManager;
import net.minecraft.class_1799;

/**
 * Holds the ingredients of each kind in registration order. A removal takes out every listed
 * ingredient that matches one it is given: item stacks match by item and components (a plugin
 * usually passes copies), other kinds by {@code equals}. What was removed is kept, so a caller can
 * read back what the plugins hid.
 */
public final class IngredientManager implements IIngredientManager {
    private final Map<IIngredientType<?>, List<Object>> ingredients = new LinkedHashMap<>();
    private final Map<IIngredientType<?>, List<Object>> removed = new LinkedHashMap<>();

    /** Adds ingredients of a kind to the list, as JEI does for what the game and plugins register. */
    public synchronized <V> void addIngredients(IIngredientType<V> type, Collection<V> values) {
        Objects.requireNonNull(type, "type");
        ingredients.computeIfAbsent(type, ignored -> new ArrayList<>()).addAll(values);
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <V> Collection<V> getAllIngredients(IIngredientType<V> type) {
        return List.copyOf((List<V>) (List<?>) ingredients.getOrDefault(type, List.of()));
    }

    @Override
    public synchronized <V> void removeIngredientsAtRuntime(IIngredientType<V> type, Collection<V> toRemove) {
        Objects.requireNonNull(type, "type");
        List<Object> present = ingredients.get(type);
        if (present == null) {
            return;
        }
        List<Object> gone = removed.computeIfAbsent(type, ignored -> new ArrayList<>());
        present.removeIf(ingredient -> {
            for (V candidate : toRemove) {
                if (matches(type, ingredient, candidate)) {
                    gone.add(ingredient);
                    return true;
                }
            }
            return false;
        });
    }

    /** The ingredients of a kind that removals have taken out, in the order they were removed. */
    @SuppressWarnings("unchecked")
    public synchronized <V> List<V> getRemovedIngredients(IIngredientType<V> type) {
        return List.copyOf((List<V>) (List<?>) removed.getOrDefault(type, List.of()));
    }

    private static boolean matches(IIngredientType<?> type, Object listed, Object candidate) {
        if (type == VanillaTypes.ITEM_STACK && listed instanceof class_1799 a && candidate instanceof class_1799 b) {
            return class_1799.method_31577(a, b);
        }
        return Objects.equals(listed, candidate);
    }
}
