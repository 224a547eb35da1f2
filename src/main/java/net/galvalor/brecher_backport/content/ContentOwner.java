package net.galvalor.brecher_backport.content;

import java.util.Objects;

/**
 * What owns a piece of registry content: either a feature, or a capability (shared infrastructure
 * that features consume without owning).
 */
public record ContentOwner(Kind kind, String id) implements Comparable<ContentOwner> {
    public enum Kind {
        /** A feature id. */
        FEATURE,
        /** A capability id. */
        CAPABILITY;
    }

    public ContentOwner {
        Objects.requireNonNull(kind, "kind");
        Objects.requireNonNull(id, "id");
        // Blank ids such as "  " are rejected, so toString always shows a visible id after the
        // slash.
        if (id.isBlank()) {
            throw new IllegalArgumentException(
                    "ContentOwner id must not be blank (kind " + kind + ")");
        }
    }

    public static ContentOwner feature(String featureId) {
        return new ContentOwner(Kind.FEATURE, featureId);
    }

    public static ContentOwner capability(String capabilityId) {
        return new ContentOwner(Kind.CAPABILITY, capabilityId);
    }

    public boolean isFeature() {
        return kind == Kind.FEATURE;
    }

    public boolean isCapability() {
        return kind == Kind.CAPABILITY;
    }

    @Override
    public String toString() {
        // A feature "foo" prints as "FEATURE/foo".
        return kind + "/" + id;
    }

    @Override
    public int compareTo(ContentOwner other) {
        // All FEATURE owners sort before CAPABILITY owners by enum ordinal, so reordering Kind
        // changes this order. Ties fall to case-sensitive String order of id.
        int byKind = Integer.compare(kind.ordinal(), other.kind.ordinal());
        return byKind != 0 ? byKind : id.compareTo(other.id);
    }
}
