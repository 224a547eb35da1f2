package net.galvalor.brecher_backport.feature.copper_age.copper_golem.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1799;
import net.minecraft.class_1826;
import net.minecraft.class_2315;
import net.minecraft.class_2342;
import net.minecraft.class_2347;
import net.minecraft.class_2350;
import net.minecraft.class_3730;
import net.minecraft.class_5712;
import net.galvalor.brecher_backport.Constants;

/**
 * Runtime hooks the loaders call once the registries are filled. Vanilla links its spawn eggs to
 * the dispenser before mods register items, so the copper golem egg needs its own link.
 */
public final class CopperGolemRuntimeParity {
    private CopperGolemRuntimeParity() {}

    public static void initializeDispenser() {
        // SPAWN_EGG.get() must resolve here; the dispenser map is keyed by the item instance.
        class_2315.method_10009(CopperGolemContent.SPAWN_EGG.get(), SpawnEggBehavior.INSTANCE);
    }

    /**
     * Spawns the egg's golem in front of the dispenser. While the feature is off the stack is
     * handed back untouched, so the egg is neither used up nor ejected.
     */
    private static final class SpawnEggBehavior extends class_2347 {
        private static final SpawnEggBehavior INSTANCE = new SpawnEggBehavior();

        @Override
        protected class_1799 method_10135(class_2342 source, class_1799 stack) {
            if (!CopperGolem.featureEnabled() || !(stack.method_7909() instanceof class_1826 egg)) {
                return stack;
            }
            class_2350 facing = source.comp_1969().method_11654(class_2315.field_10918);
            class_1299<?> type = egg.method_8015(stack);
            try {
                // Facing up places the golem in the block above without the downward offset.
                type.method_5894(source.comp_1967(), stack, null, source.comp_1968().method_10093(facing),
                        class_3730.field_16470, facing != class_2350.field_11036, false);
            } catch (Exception e) {
                Constants.LOG.error("Error while dispensing copper golem spawn egg from dispenser at {}",
                        source.comp_1968(), e);
                return class_1799.field_8037;
            }
            stack.method_7934(1);
            source.comp_1967().method_43276(class_5712.field_28738, source.comp_1968(),
                    class_5712.class_7397.method_43287(source.comp_1969()));
            return stack;
        }
    }
}
