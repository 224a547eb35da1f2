// Stand-in for Minecraft 1.21.1's PlayerInteractedWithEntityCriterion (net.minecraft.advancement.criterion.PlayerInteractedWithEntityCriterion, intermediary class_5409).
package net.minecraft;

import java.util.Optional;

public class class_5409 extends class_4558<class_5409.class_5410> {
    public void method_30097(class_3222 player, class_1799 stack, class_1297 entity) {  // trigger
        method_22510(player, c -> c.comp_2124().map(p -> p.test(stack)).orElse(true));
    }

    /** Conditions: the loot-context predicates on player and entity are not evaluated by the stand-in. */
    public record class_5410(Optional<Object> comp_2029, Optional<class_2073> comp_2124, Optional<Object> comp_2125) implements class_184 {  // player, item, entity
    }
}
