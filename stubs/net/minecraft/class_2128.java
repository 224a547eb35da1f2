// Stand-in for Minecraft 1.21.1's SummonedEntityCriterion (net.minecraft.advancement.criterion.SummonedEntityCriterion, intermediary class_2128).
package net.minecraft;

import java.util.Optional;

public class class_2128 extends class_4558<class_2128.class_2130> {
    public void method_9124(class_3222 player, class_1297 entity) {  // trigger
        method_22510(player, c -> true);
    }

    /** Conditions. */
    public record class_2130(Optional<Object> comp_2128, Optional<Object> comp_2129) implements class_184 {  // player, entity
    }
}
