package net.galvalor.brecher_backport.content.persistence;

import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2487;
import net.galvalor.brecher_backport.Constants;

/**
 * Versioned envelope for Brecher's own mod-data NBT payloads.
 *
 * <p>Every payload is stored as a nested compound under its owning
 * namespace with a {@code schema: Int} member. Shape changes ship as
 * explicit single-step migrations.
 *
 * <p>Contract for a stored payload at namespace {@code <n>}:
 *
 * <pre>
 * {
 *   &lt;n&gt;: { ...payload fields..., schema: Int }
 * }
 * </pre>
 *
 * The envelope:
 * <ul>
 *   <li>reads the version, migrates older shapes forward one step at a
 *       time, and never downgrades: a {@code schema} above the build's
 *       supported version is accepted WITHOUT modification, so payloads
 *       written by a newer build survive a round-trip through an older
 *       one.</li>
 *   <li>treats a payload with no {@code schema} member (or a negative
 *       one) as schema 0 and migrates it, never rejecting it.</li>
 *   <li>only reads the sub-compound at the owning namespace and only
 *       writes that sub-compound back.</li>
 * </ul>
 */
public final class VersionedTag {
	/** The reserved key Brecher uses for its own schema version. */
	public static final String SCHEMA_KEY = "schema";

	private VersionedTag() {
	}

	/**
	 * Namespaces already warned about for carrying a future schema, so
	 * the warning fires once per namespace per JVM.
	 */
	private static final Set<String> WARNED_FUTURE_NAMESPACES = ConcurrentHashMap.newKeySet();

	/**
	 * The parsed, migrated-to-current form of a sub-compound.
	 *
	 * @param tag      the payload with the reserved {@code schema} key
	 *                 stripped, ready for the content codec to decode
	 * @param schema   the version this payload now is — {@code currentSchema}
	 *                 on a migrated or fresh payload, or the file's own
	 *                 higher version when {@link #fromFuture} is set
	 * @param fromFuture true when the stored {@code schema} exceeds what
	 *                 this build supports; the payload was NOT transformed
	 */
	public record Payload(class_2487 tag, int schema, boolean fromFuture) {

		public Payload {
			Objects.requireNonNull(tag, "tag");
		}
	}

	/**
	 * A single-step migration. Transforms a payload stored at
	 * {@code fromSchema} into the SAME payload at {@code fromSchema + 1}.
	 */
	@FunctionalInterface
	public interface Migration {
		class_2487 upgrade(class_2487 oldTag, int fromSchema);
	}

	/**
	 * Reads and migrates a sub-compound to {@code currentSchema}.
	 *
	 * <p>The returned payload's tag has the reserved {@code schema} key
	 * already removed; callers decode it directly. A payload stored at a
	 * schema newer than {@code currentSchema} is returned untouched.
	 *
	 * @param root            the root compound to read from
	 * @param owningNamespace the key of the sub-compound; read from, never
	 *                        written to
	 * @param currentSchema   the schema version this build supports
	 * @param migration       single-step migration; never {@code null}
	 *                        (use {@link #NO_MIGRATION} when no migration
	 *                        has shipped yet)
	 * @return the migrated payload at {@code currentSchema}, or the
	 *         untouched payload at its higher stored version
	 */
	public static Payload read(
			class_2487 root,
			String owningNamespace,
			int currentSchema,
			Migration migration
	) {
		class_2487 stored = root.method_10562(owningNamespace);
		class_2487 working = stored.method_10553();

		// A missing or negative schema is treated as legacy schema 0 and
		// migrated forward, never rejected.
		int schema = normalizedSchema(working);
		// The schema key is stripped before either branch, so the codec never sees it. write
		// restamps it from Payload.schema, so a future payload is written back at its own higher
		// version.
		working.method_10551(SCHEMA_KEY);

		if (schema > currentSchema) {
			// A newer build wrote this. Hand it back untouched with its own
			// schema so writing it back preserves it.
			if (WARNED_FUTURE_NAMESPACES.add(owningNamespace)) {
				Constants.LOG.warn(
						"Payload '{}' has future schema {} while this build supports {}; preserving it",
						owningNamespace, schema, currentSchema
				);
			}
			return new Payload(working, schema, true);
		}

		// Steps one version per call. A payload at 0 with currentSchema 3 calls the migration with
		// from = 0, 1 and 2 and ends at 3. A schema equal to currentSchema skips the loop and
		// returns with fromFuture false.
		while (schema < currentSchema) {
			final int from = schema;
			class_2487 input = working.method_10553();
			class_2487 migrated = migration.upgrade(input, from);
			// A null result stops the read here, naming the namespace and the failing step.
			// Otherwise it would surface later as a confusing decode error.
			working = Objects.requireNonNull(
					migrated,
					"Migration for namespace '" + owningNamespace + "' from schema " + from
							+ " to " + (from + 1) + " returned null; this is a programming"
							+ " error"
			);
			// The next version comes from the loop, never from the migration. A step cannot skip
			// or repeat a version.
			schema = from + 1;
		}

		return new Payload(working, schema, false);
	}

	/**
	 * Writes a payload into the root compound under its owning
	 * namespace, stamping the payload's schema.
	 */
	public static void write(class_2487 root, String owningNamespace, Payload payload) {
		class_2487 out = payload.tag().method_10553();
		// The stamp comes from the payload rather than the build, so a fromFuture payload
		// round-trips without a downgrade.
		out.method_10569(SCHEMA_KEY, payload.schema());
		root.method_10566(owningNamespace, out);
	}

	/**
	 * A payload with nothing loaded: an empty compound stamped at the
	 * current schema.
	 */
	public static Payload fresh(int currentSchema) {
		// A fresh payload is never fromFuture and is stamped at exactly the schema passed in.
		return new Payload(new class_2487(), currentSchema, false);
	}

	/**
	 * The stored schema of the sub-compound at {@code owningNamespace},
	 * without migrating anything.
	 */
	public static int schemaOf(class_2487 root, String owningNamespace) {
		// Same normalization as read: a missing, negative or non-int schema reports 0, and a
		// future schema reports its raw value.
		return normalizedSchema(root.method_10562(owningNamespace));
	}

	private static int normalizedSchema(class_2487 tag) {
		// A schema stored under any other tag type counts as missing, so it reads as 0.
		int schema = tag.method_10573(SCHEMA_KEY, 3) // 3 = int tag
				? tag.method_10550(SCHEMA_KEY)
				: 0;
		// Negative values clamp to 0, so -5 is migrated from the start like a legacy payload.
		return Math.max(schema, 0);
	}

	/** Migration used before any step has shipped — every payload is already current. */
	public static final Migration NO_MIGRATION = (tag, fromSchema) -> tag;
}
