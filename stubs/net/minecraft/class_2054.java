// Stand-in for Minecraft 1.21.1's FilledBucketCriterion (net.minecraft.advancement.criterion.FilledBucketCriterion, intermediary class_2054).
package net.minecraft;

import java.util.Optional;

public class class_2054 extends class_4558<class_2054.class_2056> {
    public void method_8932(class_3222 player, class_1799 stack) {  // trigger
        method_22510(player, c -> c.comp_2070().map(p -> p.test(stack)).orElse(true));
    }

    /** Conditions. */
    public record class_2056(Optional<Object> comp_2069, Optional<class_2073> comp_2070) implements class_184 {  // player, item
    }
}
