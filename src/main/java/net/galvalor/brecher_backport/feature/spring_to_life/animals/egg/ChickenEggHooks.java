/*
 * Gate-aware entry points for chicken egg behaviour. When chicken_eggs is enabled, laying rolls
 * the chicken_lay loot table and hatching copies the egg's variant onto the new entity. When it is
 * disabled, laying drops the vanilla egg and hatching leaves the entity untouched.
 */
package net.galvalor.brecher_backport.feature.spring_to_life.animals.egg;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1428;
import net.minecraft.class_1542;
import net.minecraft.class_173;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_1935;
import net.minecraft.class_3218;
import net.minecraft.class_52;
import net.minecraft.class_8567;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.variant.FarmAnimalVariantComponents;

public final class ChickenEggHooks {

    public static final String FEATURE = "chicken_eggs";

    private ChickenEggHooks() {
    }

    public static boolean enabled() {
        return CommonInit.features().isEnabled(FEATURE);
    }

    /**
     * Returns the first spawned item entity, or null if the table yields no drops. The loot path
     * needs the chicken's level to be a class_3218; on any other level, or with the gate off, the
     * given vanillaEgg is dropped instead.
     */
    public static class_1542 lay(class_1428 chicken, class_1935 vanillaEgg) {
        if (enabled() && chicken.method_37908() instanceof class_3218 level) {
            class_52 table = level.method_8503().method_58576().method_58295(ChickenEggContent.CHICKEN_LAY);
            // The chicken is supplied as field_1226, the parameter ChickenEggVariantCondition
            // reads to choose the egg.
            class_8567 params = new class_8567.class_8568(level)
                    .method_51874(class_181.field_24424, chicken.method_19538())
                    .method_51874(class_181.field_1226, chicken)
                    .method_51875(class_173.field_16235);
            List<class_1799> drops = table.method_51878(params);
            class_1542 first = null;
            // Every drop is spawned, though only the first is returned to the caller.
            for (class_1799 drop : drops) {
                class_1542 spawned = chicken.method_5775(drop);
                if (first == null) {
                    first = spawned;
                }
            }
            return first;
        }
        return chicken.method_5706(vanillaEgg);
    }

    public static void applyHatchVariant(class_1297 entity, class_1799 egg) {
        applyHatchVariant(entity, egg, enabled());
    }

    /**
     * Takes the gate state as an argument instead of reading the feature registry.
     */
    static void applyHatchVariant(class_1297 entity, class_1799 egg, boolean enabled) {
        if (enabled) {
            FarmAnimalVariantComponents.applyFromStack(entity, egg);
        }
    }
}
