// Stand-in for Minecraft 1.21.1's AbstractCriterion (net.minecraft.advancement.criterion.AbstractCriterion, intermediary class_4558).
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/** A criterion that keeps, per player tracker, the conditions it listens for and grants the matching ones. */
public abstract class class_4558<T extends class_184> implements class_179<T> {
    private final Map<class_2985, Set<class_179.class_180<T>>> progressions = new HashMap<>();

    @Override
    public final void method_792(class_2985 tracker, class_179.class_180<T> conditions) {
        progressions.computeIfAbsent(tracker, t -> new LinkedHashSet<>()).add(conditions);
    }

    @Override
    public final void method_793(class_2985 tracker, class_179.class_180<T> conditions) {
        Set<class_179.class_180<T>> set = progressions.get(tracker);
        if (set != null) {
            set.remove(conditions);
            if (set.isEmpty()) progressions.remove(tracker);
        }
    }

    @Override
    public final void method_791(class_2985 tracker) {
        progressions.remove(tracker);
    }

    /**
     * Unlike Minecraft's AbstractCriterion, which also requires each entry's optional player
     * predicate to match the player's loot context, this stub grants every entry the given
     * predicate accepts.
     */
    protected void method_22510(class_3222 player, Predicate<T> predicate) {  // trigger
        class_2985 tracker = player.method_14236();
        Set<class_179.class_180<T>> set = progressions.get(tracker);
        if (set == null) return;
        List<class_179.class_180<T>> matched = new ArrayList<>();
        for (class_179.class_180<T> c : set) {
            if (predicate.test(c.comp_2030())) matched.add(c);
        }
        for (class_179.class_180<T> c : matched) c.method_796(tracker);
    }
}
