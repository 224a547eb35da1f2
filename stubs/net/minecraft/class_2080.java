// Stand-in for Minecraft 1.21.1's OnKilledCriterion (net.minecraft.advancement.criterion.OnKilledCriterion, intermediary class_2080).
package net.minecraft;

import java.util.Optional;

public class class_2080 extends class_4558<class_2080.class_2083> {
    public void method_8990(class_3222 player, class_1297 entity, class_1282 killingDamage) {  // trigger
        method_22510(player, c -> true);
    }

    /** Conditions. */
    public record class_2083(Optional<Object> comp_2094, Optional<Object> comp_2095, Optional<class_2022> comp_2096) implements class_184 {  // player, entity, killingBlow
    }
}
