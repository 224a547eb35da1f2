/*
 * Gives the Ice Ball item a dispenser behaviour that fires an IceBall only while the ice_ball
 * feature is enabled. install() registers one instance for the item. Each dispense checks the
 * feature flag and then either delegates to a prebuilt projectile behaviour or returns the stack
 * untouched.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_ball;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2315;
import net.minecraft.class_2342;
import net.minecraft.class_2350;
import net.minecraft.class_2357;
import net.minecraft.class_2374;
import net.minecraft.class_2965;
import net.minecraft.class_9463;
import net.galvalor.brecher_backport.CommonInit;

/** Conditional dispenser behaviour for Ice Balls. */
public final class IceBallDispenser implements class_2357 {

    private final class_2965 enabledBehavior;

    public IceBallDispenser(class_1792 item) {
        enabledBehavior = new class_2965(item) {
            @Override
            public class_1799 method_10135(class_2342 source, class_1799 stack) {
                // Assumes the item passed to the constructor is a class_9463, since any other item
                // makes this cast throw. The cast to IceBall below likewise throws if the created
                // entity is not an IceBall.
                class_9463 projectile = (class_9463) item;
                class_9463.class_9464 config = projectile.method_58653();
                class_2350 direction = source.comp_1969().method_11654(class_2315.field_10918);
                class_2374 position = config.comp_2544().getDispensePosition(source, direction);
                IceBall entity = (IceBall) projectile.method_58648(source.comp_1967(), position, stack, direction);
                projectile.method_58654(entity, direction.method_10148(), direction.method_10164(), direction.method_10165(), config.comp_2546(), config.comp_2545());
                entity.spawn(source.comp_1967(), stack);
                // One item is taken from the stack, and the same stack object is handed back to
                // the dispenser.
                stack.method_7934(1);
                return stack;
            }
        };
    }

    /** Registers the dispenser behaviour for the Ice Ball item. */
    public static void install() {
        class_1792 item = IceBallContent.ITEM.get();
        // The item is read from IceBallContent.ITEM at call time, so this depends on the item
        // already having been declared into that holder.
        class_2315.method_10009(item, new IceBallDispenser(item));
    }

    @Override
    public class_1799 dispense(
        class_2342 source,
        class_1799 stack
    ) {
        // The flag is read on every dispense, so disabling the feature stops firing without
        // reinstalling. While it is disabled, nothing is consumed and the stack comes back
        // unchanged.
        return CommonInit.features().isEnabled("ice_ball")
            ? enabledBehavior.dispense(source, stack)
            : stack;
    }
}
