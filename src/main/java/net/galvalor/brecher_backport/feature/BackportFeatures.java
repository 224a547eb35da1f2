/*
 * Global registry of features keyed by id in registration order. Features are added through
 * register until freeze, which checks that every requirement names a registered feature and that
 * the dependency graph has no cycle before setting the frozen flag; after that, register throws.
 * The read methods return unmodifiable views or copies, and digest hashes the ordered id list.
 */
package net.galvalor.brecher_backport.feature;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.Collections;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Append-only feature registry. {@link #freeze()} validates dependencies and rejects
 * any further registration.
 */
public final class BackportFeatures {
    private BackportFeatures() {
    }

    /**
     * Insertion order is kept, and all(), ids(), asMap() and digest() follow it.
     */
    private static final Map<String, BackportFeature> FEATURES = new LinkedHashMap<>();
    /**
     * Volatile so that isFrozen, which takes no lock, sees the value set by freeze.
     */
    private static volatile boolean frozen;

    public static synchronized BackportFeature register(BackportFeature feature) {
        if (frozen) {
            throw new IllegalStateException("Feature registry is frozen; cannot register '" + feature.id() + "'");
        }
        // putIfAbsent keeps the first registration, so a duplicate id throws and leaves the
        // existing feature in place.
        BackportFeature previous = FEATURES.putIfAbsent(feature.id(), feature);
        if (previous != null) {
            throw new IllegalStateException("Duplicate feature id '" + feature.id() + "'");
        }
        return feature;
    }

    /**
     * Returns early if already frozen; if a check throws, frozen stays false and registration can
     * continue.
     */
    public static synchronized void freeze() {
        if (frozen) {
            return;
        }
        for (BackportFeature feature : FEATURES.values()) {
            for (String requirement : feature.requires()) {
                if (!FEATURES.containsKey(requirement)) {
                    throw new IllegalStateException(
                            "Feature '" + feature.id() + "' requires unknown feature '" + requirement + "'");
                }
            }
        }
        // This runs after the unknown-id check, so the cycle search only meets requirements that
        // are registered.
        FeatureResolver.assertAcyclic(FEATURES);
        frozen = true;
    }

    public static boolean isFrozen() {
        return frozen;
    }

    /**
     * A live view, so features registered later show up in it.
     */
    public static Collection<BackportFeature> all() {
        return Collections.unmodifiableCollection(FEATURES.values());
    }

    public static List<String> ids() {
        return List.copyOf(FEATURES.keySet());
    }

    public static Optional<BackportFeature> get(String id) {
        return Optional.ofNullable(FEATURES.get(id));
    }

    public static Map<String, BackportFeature> asMap() {
        return Collections.unmodifiableMap(FEATURES);
    }

    /**
     * Digest of the ordered feature-id set: the first 8 bytes of its SHA-256 hash, as hex.
     */
    public static String digest() {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            for (String id : FEATURES.keySet()) {
                md.update(id.getBytes(StandardCharsets.UTF_8));
                // The zero byte separates ids, so the ids "ab" and "c" hash differently from "a"
                // and "bc".
                md.update((byte) 0);
            }
            // Eight bytes give 16 hex characters.
            return HexFormat.of().formatHex(md.digest(), 0, 8);
        } catch (NoSuchAlgorithmException impossible) {
            throw new IllegalStateException(impossible);
        }
    }

    /**
     * Clears both the features and the frozen flag so each test starts with an empty registry that
     * can still be changed.
     */
    static synchronized void resetForTests() {
        FEATURES.clear();
        frozen = false;
    }
}
