/*
 * Tallies per-target results of an effect command and turns them into failure and success
 * messages. Callers call track once per target, then read total and choose giveFailure,
 * clearFailure or success. Each message takes a single form naming the target when exactly one
 * target (or one successful target) was tracked, and a multiple form carrying a count otherwise.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.effect_command_tags;

import java.util.function.Function;

import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

final class EffectCommandFeedback<T> {
    private int targets;
    private int successfulTargets;
    private int total;
    @Nullable private T onlyTarget;
    @Nullable private T onlySuccess;

    /**
     * A target with count 0 still counts as a target but not as a success. Example: A with 2 then
     * B with 0 gives targets 2, onlyTarget null, total 2, successfulTargets 1 and onlySuccess A.
     */
    void track(T target, int count) {
        this.targets++;
        // The second call resets this to null, so it stays non-null only while exactly one target
        // has been tracked.
        this.onlyTarget = this.targets == 1 ? target : null;
        this.total += count;
        if (count != 0) {
            this.successfulTargets++;
            this.onlySuccess = this.successfulTargets == 1 ? target : null;
        }
    }

    int total() {
        return this.total;
    }

    class_2561 giveFailure(int requested, Function<T, class_2561> name) {
        return this.onlyTarget != null
                ? class_2561.method_54159("commands.effect.give.failed.single", requested, name.apply(this.onlyTarget))
                : class_2561.method_54159("commands.effect.give.failed.multiple", requested, this.targets);
    }

    class_2561 clearFailure(Function<T, class_2561> name) {
        return this.onlyTarget != null
                ? class_2561.method_54159("commands.effect.clear.specific.failed.single", name.apply(this.onlyTarget))
                : class_2561.method_54159("commands.effect.clear.specific.failed.multiple", this.targets);
    }

    class_2561 success(String operation, Function<T, class_2561> name) {
        String key = "commands.effect." + operation + ".success.";
        if (operation.equals("clear.everything")) {
            return this.onlySuccess != null
                    ? class_2561.method_43469(key + "single", name.apply(this.onlySuccess))
                    : class_2561.method_43469(key + "multiple", this.successfulTargets);
        }
        return this.onlySuccess != null
                ? class_2561.method_43469(key + "single.new", this.total, name.apply(this.onlySuccess))
                : class_2561.method_43469(key + "multiple.new", this.total, this.successfulTargets);
    }
}
