/*
 * Keeps the translation keys for the post-effect commands and chooses between them from how many
 * targets changed. Each Operation holds a failure key, a single-target key and a multiple-target
 * key, and Result picks the success key from the size of the changed list. The list subcommand
 * uses its own two keys.
 */
package net.galvalor.brecher_backport.feature.tweaks.command_pack_b.posteffect;

import java.util.List;
import java.util.Objects;

/** Pure post-effect command messages and result selection, independent of game-command types. */
final class PostEffectCommandFeedback {
    static final String LIST_EMPTY = "commands.posteffect.list.empty";
    static final String LIST_SUCCESS = "commands.posteffect.list.success";

    private PostEffectCommandFeedback() {}

    enum Operation {
        ADD("commands.posteffect.add.failed", "commands.posteffect.add.success.single", "commands.posteffect.add.success.multiple"),
        CLEAR("commands.posteffect.clear.failed", "commands.posteffect.clear.success.single", "commands.posteffect.clear.success.multiple"),
        REMOVE("commands.posteffect.remove.failed", "commands.posteffect.remove.success.single", "commands.posteffect.remove.success.multiple");

        private final String failureKey;
        private final String singleKey;
        private final String multipleKey;

        Operation(String failureKey, String singleKey, String multipleKey) {
            this.failureKey = failureKey;
            this.singleKey = singleKey;
            this.multipleKey = multipleKey;
        }

        String failureKey() { return failureKey; }
        String singleKey() { return singleKey; }
        String multipleKey() { return multipleKey; }
    }

    record Result<T>(Operation operation, List<T> changed) {
        /**
         * List.copyOf takes a snapshot, so later changes to the caller's list cannot change the
         * count or the chosen key. It also throws if the list or any element is null.
         */
        Result { Objects.requireNonNull(operation, "operation"); changed = List.copyOf(changed); }

        boolean hasChanges() { return !changed.isEmpty(); }
        boolean isSingle() { return changed.size() == 1; }
        int resultCount() { return changed.size(); }
        // Only queried after hasChanges() and isSingle() have selected the one-target messages.
        T singleTarget() {
            // This throws for zero targets or for two or more, so it must not be called before
            // isSingle() returns true.
            if (!isSingle()) throw new IllegalStateException("result does not have one target");
            return changed.getFirst();
        }
        /**
         * With exactly one changed element the single key is used; with two or more the multiple
         * key is used. Zero also maps to the multiple key, but callers throw before any success
         * message in that case.
         */
        String successKey() { return isSingle() ? operation.singleKey() : operation.multipleKey(); }
    }

    static <T> Result<T> result(Operation operation, List<T> changed) {
        return new Result<>(operation, changed);
    }
}
