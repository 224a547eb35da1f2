/*
 * Immutable description of one toggleable feature: its id, drop, category, default state, the ids
 * it requires, and a description. The compact constructor checks nulls, the id format and direct
 * self-requirement, and a Builder fills in defaults of enabled, no requirements and an empty
 * description.
 */
package net.galvalor.brecher_backport.feature;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * One toggleable unit. {@link #requires()} are hard dependencies: a feature whose required
 * feature is off stays off.
 */
public record BackportFeature(
        String id,
        GameDrop drop,
        FeatureCategory category,
        boolean enabledByDefault,
        Set<String> requires,
        String description
) {
    /**
     * One lowercase letter followed by up to 63 lowercase letters, digits or underscores, so ids
     * are 1 to 64 characters; "copper_golem" passes while "Copper" or "1x" fail.
     */
    static final Pattern ID_PATTERN = Pattern.compile("[a-z][a-z0-9_]{0,63}");

    public BackportFeature {
        Objects.requireNonNull(id, "id");
        Objects.requireNonNull(drop, "drop");
        Objects.requireNonNull(category, "category");
        Objects.requireNonNull(description, "description");
        if (!ID_PATTERN.matcher(id).matches()) {
            throw new IllegalArgumentException("Feature id '" + id + "' must match " + ID_PATTERN);
        }
        // A null requires becomes empty; the ids are copied into an insertion-ordered set, so
        // duplicates collapse and later changes to the caller's set do not reach the record.
        requires = Collections.unmodifiableSet(new LinkedHashSet<>(requires == null ? Set.of() : requires));
        // Only a feature naming itself is caught here; longer cycles are detected when the
        // registry freezes.
        if (requires.contains(id)) {
            throw new IllegalArgumentException("Feature '" + id + "' cannot require itself");
        }
    }

    public static Builder builder(String id, GameDrop drop, FeatureCategory category) {
        return new Builder(id, drop, category);
    }

    public static final class Builder {
        private final String id;
        private final GameDrop drop;
        private final FeatureCategory category;
        /**
         * Features start enabled by default and need disabledByDefault() to start off.
         */
        private boolean enabledByDefault = true;
        private final Set<String> requires = new LinkedHashSet<>();
        private String description = "";

        private Builder(String id, GameDrop drop, FeatureCategory category) {
            this.id = id;
            this.drop = drop;
            this.category = category;
        }

        /** Marks the feature as off by default. */
        public Builder disabledByDefault() {
            this.enabledByDefault = false;
            return this;
        }

        /**
         * Ids accumulate across calls, and a repeated id is kept once.
         */
        public Builder requires(String... ids) {
            Collections.addAll(requires, ids);
            return this;
        }

        public Builder description(String text) {
            this.description = text;
            return this;
        }

        public BackportFeature build() {
            // The builder's own set is passed in, and the constructor copies it, so calling
            // requires() after build() does not alter the built feature.
            return new BackportFeature(id, drop, category, enabledByDefault, requires, description);
        }
    }
}
