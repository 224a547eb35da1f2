// Stand-in for Minecraft 1.21.1's EntityEffectPredicate (net.minecraft.predicate.entity.EntityEffectPredicate, intermediary class_2102).
package net.minecraft;

import java.util.Map;

/** Required active effects, each with an optional amplifier and duration range. */
public record class_2102(Map<class_6880<class_1291>, class_2102.class_2103> comp_1811) {  // effects
    public boolean method_9063(Map<class_6880<class_1291>, class_1293> active) {  // test
        for (Map.Entry<class_6880<class_1291>, class_2103> e : comp_1811.entrySet()) {
            class_1293 instance = active.get(e.getKey());
            if (instance == null || !e.getValue().method_9069(instance)) return false;
        }
        return true;
    }

    /** EffectData. */
    public record class_2103(class_2096.class_2100 comp_1812, class_2096.class_2100 comp_1813) {  // amplifier, duration
        public boolean method_9069(class_1293 instance) {  // test
            return comp_1812.method_9054(instance.method_5578()) && comp_1813.method_9054(instance.method_5584());
        }
    }
}
