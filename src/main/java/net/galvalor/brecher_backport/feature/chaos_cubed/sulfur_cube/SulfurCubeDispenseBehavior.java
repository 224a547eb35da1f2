/*
 * Dispenser logic that feeds items to, or primes, sulfur cubes standing in the block in front of a
 * dispenser. INSTANCE serves stacks that handles() accepts. wrapRegistered instead decorates an
 * already registered behaviour for a few specific items, returning the original when none applies.
 * Both paths search the target block's box and stop at the first cube that accepts, spending one
 * item. When no cube accepts, control returns to the default or wrapped behaviour.
 */
package net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_cube;

import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2276;
import net.minecraft.class_2315;
import net.minecraft.class_2338;
import net.minecraft.class_2342;
import net.minecraft.class_2347;
import net.minecraft.class_2357;
import net.minecraft.class_238;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5151;
import net.galvalor.brecher_backport.feature.tweaks.simulation.SimulationBehavior;

public final class SulfurCubeDispenseBehavior extends class_2347 {
    public static final class_2357 INSTANCE = new SulfurCubeDispenseBehavior();

    private SulfurCubeDispenseBehavior() {}

    /**
     * A stack qualifies only if the feature is on, class_5151.method_48957 finds nothing for it,
     * and it carries the SWALLOWABLE tag.
     */
    public static boolean handles(class_1799 stack) {
        return SulfurCube.enabled()
            && class_5151.method_48957(stack) == null
            && stack.method_31573(SulfurCubeTags.SWALLOWABLE);
    }

    public static class_2357 wrapRegistered(class_1799 stack, class_2357 fallback) {
        // This check runs before the enclosing-class test, so a field_8626 wrapper is made for any
        // fallback. It is made even with sulfur disabled, as long as the simulation rule is on.
        if (stack.method_31574(class_1802.field_8626)
            && (SulfurCube.enabled() || SimulationBehavior.enabled("tnt_explodes_gamerule"))) {
            return new RegisteredWrapper(fallback, false);
        }
        // Only behaviors declared inside class_2357 itself are wrapped; others stay untouched.
        if (fallback.getClass().getEnclosingClass() != class_2357.class) {
            return fallback;
        }
        if (!SulfurCube.enabled()) {
            return fallback;
        }
        // For these two items, the block use comes first. For field_8801, that means the target
        // already holds field_23152; for the other, the target is air and the class_2276 check
        // passes. Only when neither applies is a cube fed. A fed stack is returned already reduced
        // by one.
        if (stack.method_31574(class_1802.field_17519) || stack.method_31574(class_1802.field_8801)) {
            return (source, dispensed) -> {
                class_2338 pos = target(source);
                class_3218 level = source.comp_1967();
                boolean useBlock;
                if (dispensed.method_31574(class_1802.field_8801)) {
                    useBlock = level.method_8320(pos).method_27852(class_2246.field_23152);
                } else {
                    useBlock = level.method_22347(pos)
                        && ((class_2276) class_2246.field_10147).method_9733(level, pos);
                }
                if (!useBlock && dispenseBlock(level, pos, dispensed)) {
                    playSuccess(source);
                    return dispensed;
                }
                return fallback.dispense(source, dispensed);
            };
        }
        if (stack.method_31574(class_1802.field_8884)) {
            return new RegisteredWrapper(fallback, true);
        }
        return fallback;
    }

    @Override
    protected class_1799 method_10135(class_2342 source, class_1799 stack) {
        if (!handles(stack)) {
            return super.method_10135(source, stack);
        }
        // dispenseBlock has already removed one item, so the same stack is returned rather than a
        // new one.
        return dispenseBlock(source.comp_1967(), target(source), stack)
            ? stack
            : super.method_10135(source, stack);
    }

    /**
     * Only cubes for which method_56991 reports true for slot field_48824 are considered. The
     * first whose equipBody accepts the stack gets one item. If every cube refuses, the count is
     * unchanged and false is returned.
     */
    static boolean dispenseBlock(class_3218 level, class_2338 target, class_1799 stack) {
        class_238 box = new class_238(target);
        for (SulfurCube cube : level.method_8390(SulfurCube.class, box, entity -> entity.method_56991(class_1304.field_48824))) {
            if (!cube.equipBody(stack)) {
                continue;
            }
            stack.method_7934(1);
            return true;
        }
        return false;
    }

    private static class_2338 target(class_2342 source) {
        return source.comp_1968().method_10093(source.comp_1969().method_11654(class_2315.field_10918));
    }

    /**
     * Fires level event 1000 at the dispenser, then 2000 with the facing's method_10146 id.
     * playFailure sends the same pair with 1001 first.
     */
    private static void playSuccess(class_2342 source) {
        source.comp_1967().method_20290(1000, source.comp_1968(), 0);
        source.comp_1967().method_20290(
            2000,
            source.comp_1968(),
            source.comp_1969().method_11654(class_2315.field_10918).method_10146()
        );
    }

    private static void playFailure(class_2342 source) {
        source.comp_1967().method_20290(1001, source.comp_1968(), 0);
        source.comp_1967().method_20290(
            2000,
            source.comp_1968(),
            source.comp_1969().method_11654(class_2315.field_10918).method_10146()
        );
    }

    private record RegisteredWrapper(class_2357 fallback, boolean primesExplosive) implements class_2357 {
        @Override
        public class_1799 dispense(class_2342 source, class_1799 stack) {
            // A non-priming wrapper feeds cubes only if the fallback is nested in class_2357. So a
            // field_8626 wrapper around any other fallback never feeds a cube.
            boolean handled = primesExplosive
                ? primeExplosive(source, stack)
                : fallback.getClass().getEnclosingClass() == class_2357.class
                && dispenseBlock(source.comp_1967(), target(source), stack);
            if (!handled) {
                // When the rule says the item does not explode, the failure events play and the
                // stack stays in the dispenser, skipping the fallback.
                if (stack.method_31574(class_1802.field_8626)
                    && !SimulationBehavior.tntExplodes(source.comp_1967())) {
                    playFailure(source);
                    return stack;
                }
                return fallback.dispense(source, stack);
            }
            if (primesExplosive) {
                // The pitch is 0.8 plus 0.4 times a random draw; a draw of 0.5 gives 1.0. Only
                // event 2000 follows, not the 1000 success event.
                source.comp_1967().method_8396(
                    null,
                    target(source),
                    class_3417.field_15145,
                    class_3419.field_15245,
                    1.0f,
                    source.comp_1967().field_9229.method_43057() * 0.4f + 0.8f
                );
                source.comp_1967().method_20290(
                    2000,
                    source.comp_1968(),
                    source.comp_1969().method_11654(class_2315.field_10918).method_10146()
                );
            } else {
                playSuccess(source);
            }
            return stack;
        }

        /**
         * Only cubes passing canExplode are tried. The first for which prime(false) returns true
         * costs one use of the stack through method_7956, with a null holder and an empty
         * callback.
         */
        private static boolean primeExplosive(class_2342 source, class_1799 stack) {
            for (SulfurCube cube : source.comp_1967().method_8390(
                SulfurCube.class,
                new class_238(target(source)),
                SulfurCube::canExplode
            )) {
                if (!cube.prime(false)) {
                    continue;
                }
                stack.method_7956(1, source.comp_1967(), null, item -> {});
                return true;
            }
            return false;
        }
    }
}
