// Stand-in for Minecraft 1.21.1's EntityPredicates (net.minecraft.predicate.entity.EntityPredicates, intermediary class_1301).
package net.minecraft;

import java.util.function.Predicate;

public final class class_1301 {
    public static final Predicate<class_1297> field_6154 = class_1297::method_5805;  // VALID_ENTITY
    public static final Predicate<class_1297> field_6155 = entity -> !entity.method_7325();  // EXCEPT_SPECTATOR

    private class_1301() {
    }
}
