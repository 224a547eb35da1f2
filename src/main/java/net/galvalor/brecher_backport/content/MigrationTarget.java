package net.galvalor.brecher_backport.content;

import java.util.Objects;

import net.minecraft.class_2960;

/**
 * Where an entry's contents migrate to: a vanilla id, or, when there is no vanilla home,
 * {@link NotMigratable} with a recorded reason.
 */
public sealed interface MigrationTarget
        permits MigrationTarget.ToVanilla, MigrationTarget.NotMigratable {

    /** Contents convert to {@code vanillaId}. {@code sinceVersion} is the version from which that
     * conversion applies. */
    record ToVanilla(class_2960 vanillaId, String sinceVersion) implements MigrationTarget {
        /**
         * Both are required, and a blank sinceVersion such as "  " is rejected as well.
         */
        public ToVanilla {
            Objects.requireNonNull(vanillaId, "vanillaId");
            Objects.requireNonNull(sinceVersion, "sinceVersion");
            if (sinceVersion.isBlank()) {
                throw new IllegalArgumentException(
                        "MigrationTarget.ToVanilla('" + vanillaId + "') needs a non-blank sinceVersion");
            }
        }
    }

    /**
     * There is no vanilla home, so none is invented; the reason must be stated.
     */
    record NotMigratable(String reason) implements MigrationTarget {
        public NotMigratable {
            Objects.requireNonNull(reason, "reason");
            if (reason.isBlank()) {
                throw new IllegalArgumentException(
                        "MigrationTarget.NotMigratable needs a non-blank reason: a blank one records"
                                + " that nobody thought about it, which is what this type exists to prevent");
            }
        }
    }

    /** Declares a conversion target. Validates the id when called. */
    static MigrationTarget toVanilla(String vanillaId, String sinceVersion) {
        // The null checks come before parsing so a null names its argument instead of failing
        // inside method_12829.
        Objects.requireNonNull(vanillaId, "vanillaId");
        Objects.requireNonNull(sinceVersion, "sinceVersion");
        class_2960 parsed = class_2960.method_12829(vanillaId);
        // method_12829 signals an unusable id with null; that becomes an IllegalArgumentException
        // quoting the input.
        if (parsed == null) {
            throw new IllegalArgumentException(
                    "MigrationTarget.toVanilla was given '" + vanillaId + "', which is not a valid ResourceLocation");
        }
        return new ToVanilla(parsed, sinceVersion);
    }

    /** States, in so many words, that this entry has no vanilla home. */
    static MigrationTarget notMigratable(String reason) {
        return new NotMigratable(reason);
    }
}
