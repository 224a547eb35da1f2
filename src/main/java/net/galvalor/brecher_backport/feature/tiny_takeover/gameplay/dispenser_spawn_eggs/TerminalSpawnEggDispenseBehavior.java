package net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.dispenser_spawn_eggs;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1799;
import net.minecraft.class_1826;
import net.minecraft.class_2315;
import net.minecraft.class_2342;
import net.minecraft.class_2347;
import net.minecraft.class_2350;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_5712;
import net.galvalor.brecher_backport.Constants;

/**
 * The newer dispenser spawn-egg behaviour: spawn the egg's entity in front of the dispenser and
 * use up the egg only when an entity actually appeared. An egg whose type spawns nothing stays in
 * the dispenser, unlike the 1.21.1 behaviour, which consumed it regardless.
 */
public final class TerminalSpawnEggDispenseBehavior extends class_2347 {
    public static final TerminalSpawnEggDispenseBehavior INSTANCE = new TerminalSpawnEggDispenseBehavior();

    private TerminalSpawnEggDispenseBehavior() {}

    @Override
    protected class_1799 method_10135(class_2342 pointer, class_1799 stack) {
        // SpawnEggDispenserHooks routes only spawn eggs with entity data here.
        class_2350 facing = pointer.comp_1969().method_11654(class_2315.field_10918);
        class_3218 level = pointer.comp_1967();
        class_1299<?> type = ((class_1826) stack.method_7909()).method_8015(stack);
        class_1297 spawned;
        try {
            // Facing up, the mob is not moved down onto a surface, as in vanilla.
            spawned = type.method_5894(level, stack, null, pointer.comp_1968().method_10093(facing),
                    class_3730.field_16470, facing != class_2350.field_11036, false);
        } catch (Exception exception) {
            Constants.LOG.error("Error while dispensing spawn egg from dispenser at {}", pointer.comp_1968(), exception);
            return class_1799.field_8037;
        }
        if (spawned != null) {
            stack.method_7934(1);
            level.method_33596(null, class_5712.field_28738, pointer.comp_1968());
        }
        return stack;
    }
}
