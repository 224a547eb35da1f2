/*
 * Functional contract computing a float property value from a stack, a level, an entity and an int
 * seed.
 */
package net.galvalor.brecher_backport.client;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_638;

/** Item property function. */
@FunctionalInterface
public interface BackportItemPredicate {
    float value(class_1799 stack, class_638 level, class_1309 entity, int seed);
}
