package net.galvalor.brecher_backport.content.tag_subtraction;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.class_2960;
import net.galvalor.brecher_backport.content.RegistryEntryId;

/** Applies catalog-owned tag subtractions to computed tag contents. */
public final class TagSubtractions {
	/** Feature-JSON registration capability name. */
	public static final String CAPABILITY = "tag_subtraction";

	/**
	 * Directory, then tag id, then the elements to remove, in declaration order; every level is
	 * unmodifiable.
	 */
	private final Map<String, Map<class_2960, List<class_2960>>> byDirectory;

	public TagSubtractions(List<TagSubtraction> declarations, Set<RegistryEntryId> owned) {
		Map<String, Map<class_2960, Set<class_2960>>> collected = new LinkedHashMap<>();
		Set<TagSubtraction> seen = new LinkedHashSet<>();
		for (TagSubtraction declaration : declarations) {
			// A "minecraft" element is rejected before the ownership check, even if it appears in
			// the owned set.
			if (declaration.element().method_12836().equals("minecraft")) {
				throw new IllegalStateException("Vanilla elements cannot be subtracted: " + declaration);
			}

			if (!owned.contains(declaration.entryId())) {
				throw new IllegalStateException(
					"Tag subtraction must name a catalog-owned element: " + declaration);
			}

			// Record equality makes the same tag and element declared twice a duplicate; different
			// tags may name the same element.
			if (!seen.add(declaration)) {
				throw new IllegalStateException("Duplicate tag subtraction: " + declaration);
			}

			// Registry "minecraft:item" maps to "tags/item", while "foo:bar" maps to
			// "tags/foo/bar".
			class_2960 registry = declaration.tag().comp_326().method_29177();
			String directory = "tags/"
				+ (registry.method_12836().equals("minecraft") ? "" : registry.method_12836() + "/")
				+ registry.method_12832();
			collected.computeIfAbsent(directory, ignored -> new LinkedHashMap<>())
				.computeIfAbsent(declaration.tag().comp_327(), ignored -> new LinkedHashSet<>())
				.add(declaration.element());
		}

		Map<String, Map<class_2960, List<class_2960>>> directories = new LinkedHashMap<>();
		collected.forEach((directory, tags) -> {
			Map<class_2960, List<class_2960>> frozen = new LinkedHashMap<>();
			tags.forEach((tag, members) -> frozen.put(tag, List.copyOf(members)));
			directories.put(directory, Collections.unmodifiableMap(frozen));
		});
		byDirectory = Collections.unmodifiableMap(directories);
	}

	/**
	 * Wraps a directory's per-tag operation so that, after the original runs, the declared elements are
	 * removed from the tag's entry in the completed map.
	 *
	 * @param directory the resource-folder directory
	 * @param completed the computed tag contents
	 * @param lookup resolver for tag member identifiers
	 * @param original the existing operation
	 * @param <T> resolved element type
	 * @param <E> original entry type
	 * @return the original operation, wrapped only when a declaration applies to the directory
	 */
	public <T, E> BiConsumer<class_2960, E> afterEach(
		String directory,
		Map<class_2960, Collection<T>> completed,
		Function<class_2960, Optional<? extends T>> lookup,
		BiConsumer<class_2960, E> original
	) {
		// A directory with no declarations gets the original operation back unwrapped.
		Map<class_2960, List<class_2960>> tags = byDirectory.get(directory);
		if (tags == null) {
			return original;
		}

		return (tag, entry) -> {
			// The original must run first so that completed already holds this tag's contents.
			original.accept(tag, entry);
			List<class_2960> removals = tags.get(tag);
			Collection<T> resolved = completed.get(tag);
			// Tags without declarations, or with no computed entry, are left as the original
			// produced them.
			if (removals == null || resolved == null) {
				return;
			}

			Set<T> retained = new LinkedHashSet<>(resolved);
			// Elements the lookup cannot resolve are skipped.
			for (class_2960 element : removals) {
				lookup.apply(element).ifPresent(retained::remove);
			}

			// The map entry is replaced only when the sizes differ; otherwise the original
			// collection stays in place.
			if (retained.size() != resolved.size()) {
				completed.put(tag, Collections.unmodifiableSet(retained));
			}
		};
	}
}
