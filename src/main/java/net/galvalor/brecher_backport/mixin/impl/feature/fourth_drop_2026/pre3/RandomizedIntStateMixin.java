/*
 * Wraps the whole getState of class_5929 when "randomized_int_state_guard" is on and re-implements
 * it with a range check. field_29302 supplies a base state, method_34363 finds the class_2758
 * named field_29303, and field_29305 gives the range ends and a sampled value. A missing property
 * returns the base state unchanged. An inverted range, or an end that is not among the property's
 * values, logs an error and also returns the base state. Otherwise the sampled value is set on the
 * property.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.fourth_drop_2026.pre3;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import java.util.Collection;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2758;
import net.minecraft.class_4651;
import net.minecraft.class_5819;
import net.minecraft.class_5929;
import net.minecraft.class_6017;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.Constants;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_5929.class)
abstract class RandomizedIntStateMixin {
    @Shadow
    @Final
    private class_4651 field_29302;
    @Shadow
    @Final
    private String field_29303;
    @Shadow
    @Final
    private class_6017 field_29305;

    @WrapMethod(
            method = "getState",
            require = 1
    )
    private class_2680 brecherBackport$validateRange(
            class_5819 random,
            class_2338 position,
            Operation<class_2680> original) {
        if (!CommonInit.features().isEnabled("randomized_int_state_guard")) {
            return original.call(random, position);
        }

        class_2680 state = this.field_29302.method_23455(random, position);
        class_2758 property = method_34363(state, this.field_29303);
        // A null property returns the state from field_29302 unchanged, without logging.
        if (property == null) {
            return state;
        }

        // Only randomize when both ends of the range are valid values of the property
        Collection<Integer> supported = property.method_11898();
        int min = this.field_29305.method_35009();
        int max = this.field_29305.method_35011();
        // Example: for a property with values 0 to 3, range 1..3 passes, 2..5 fails because 5 is
        // not supported, and 3..1 fails on min > max.
        if (min > max || !supported.contains(min) || !supported.contains(max)) {
            Constants.LOG.error("Cannot randomize property {} of {} with range {}..{}", this.field_29303, state.method_26204(), min, max);
            return state;
        }

        return state.method_11657(property, this.field_29305.method_35008(random));
    }

    /**
     * Shadow stub: calls bind to the target's static method_34363, so this body never runs.
     */
    @Shadow
    private static class_2758 method_34363(class_2680 state, String property) {
        throw new AssertionError();
    }
}
