/*
 * Generates this mod's resource-pack data from the catalog's registrars. Once the registry lookup
 * resolves, each walked registrar's declareData runs against its own GeneratingSink, which checks
 * ownership and codecs and buffers lang keys, tag entries, generated files and declared ids into
 * per-pack PackFragments held by one Collected. After every registrar has run, the buffered
 * declarations are compared with the catalog's own index, and ported recipes are checked for stray
 * advancements; any disagreement throws before a single file is saved. Only then are fragments,
 * migration manifests and oxidation data maps handed to DeterministicJson.save. Registrars bound
 * for the fixture pack are skipped everywhere when no fixture output was supplied.
 */
package net.galvalor.brecher_backport.data;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.JsonOps;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import net.minecraft.class_2405;
import net.minecraft.class_7225;
import net.minecraft.class_7403;
import net.minecraft.class_7784;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.ContentCatalog;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.RegistryEntryId;
import net.galvalor.brecher_backport.content.condition.FeatureEnabledCondition;
import net.galvalor.brecher_backport.content.creative.BackportCreativeTabs;
import net.galvalor.brecher_backport.content.oxidation.OxidationFamily;
import net.galvalor.brecher_backport.content.oxidation.OxidationPair;
import net.galvalor.brecher_backport.content.worldgen.BiomeModificationDeclaration;
import net.galvalor.brecher_backport.content.worldgen.BiomeSpawnDeclaration;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GatedSurface;

/**
 * The single data provider. It walks every declared registrar twice in its life
 * &mdash; once to catalog its content and once to generate from the same
 * declarations &mdash; and writes two resource-pack outputs when a dev fixture
 * root is supplied.
 *
 * <p>Registrars choose their destination with
 * {@link ContentRegistrar#writesToFixturePack()}. Shipped content and shared
 * content support remain in the production pack. Fixture-only features keep
 * their IDs, lang keys, feature conditions, item/block models, blockstates and
 * tags in a generated development fixture pack rather than appearing in the
 * default shipped runtime snapshot.
 */
public class BackportDataProvider implements class_2405 {

    /**
     * Required output root for shipped content; production lang files, tag files, buffered files,
     * manifests and data maps all resolve against it.
     */
    private final class_7784 productionOutput;
    /**
     * May be null, meaning no fixture root. collect, requireWalksAgree, writeMigrationManifests
     * and writeOxidationDataMaps all skip fixture-pack registrars in that case, so outputFor is
     * only asked for FIXTURE when this is non-null.
     */
    private final class_7784 fixtureOutput;
    /**
     * Completes with the lookup provider; method_10319 defers all collection until it does, and
     * each GeneratingSink builds its JSON ops from the provider it yields.
     */
    private final CompletableFuture<class_7225.class_7874> registries;
    /**
     * Supplies both the registrars to walk and the independent index that the datagen walk is
     * checked against.
     */
    private final ContentCatalog catalog;

    /**
     * Only fixtureOutput may be null; the other three arguments fail fast with a
     * NullPointerException naming the argument.
     */
    public BackportDataProvider(class_7784 productionOutput, class_7784 fixtureOutput, CompletableFuture<class_7225.class_7874> registries, ContentCatalog catalog) {
        this.productionOutput = Objects.requireNonNull(productionOutput, "productionOutput");
        this.fixtureOutput = fixtureOutput;
        this.registries = Objects.requireNonNull(registries, "registries");
        this.catalog = Objects.requireNonNull(catalog, "catalog");
    }

    /**
     * For a cooking recipe whose adapted result has no {@code count}, drops the
     * {@code "count": 1} the codec writes back into the encoded result, so the
     * two sides compare equal. Anything else is returned unchanged.
     */
    public static JsonElement normalizeCookingResultEncoding(JsonElement adapted, JsonElement encoded) {
        // Anything that is not a pair of JSON objects, or whose adapted side lacks a primitive
        // type member, is returned as the same encoded instance, uncopied.
        if (!(adapted instanceof JsonObject adaptedObject)
                || !(encoded instanceof JsonObject encodedObject)
                || !adaptedObject.has("type")
                || !adaptedObject.get("type").isJsonPrimitive()) {
            return encoded;
        }

        // getAsString on a non-string primitive such as a number returns its text form, which
        // simply matches none of the four cooking types below.
        String type = adaptedObject.get("type").getAsString();
        // Only these four recipe types are normalised; any other recipe type with a count-less
        // result keeps whatever count the codec wrote.
        boolean cooking = type.equals("minecraft:smelting")
                || type.equals("minecraft:blasting")
                || type.equals("minecraft:smoking")
                || type.equals("minecraft:campfire_cooking");
        // An adapted result that already has count, of any value, is left to be compared as
        // written, so nothing is stripped. A result that is missing or is not an object also skips
        // normalisation.
        if (!cooking
                || !(adaptedObject.get("result") instanceof JsonObject adaptedResult)
                || adaptedResult.has("count")) {
            return encoded;
        }

        // Works on a deep copy, so the caller's encoded tree is left as it was even when count is
        // removed.
        JsonObject normalized = encodedObject.deepCopy();
        if (normalized.get("result") instanceof JsonObject encodedResult) {
            JsonElement count = encodedResult.get("count");
            // Only a numeric count equal to 1 is dropped. Example: adapted {type:
            // minecraft:smelting, result: {id: x}} with encoded result {id: x, count: 1} yields
            // result {id: x}; an encoded count of 2 is kept, and the later round-trip comparison
            // in requireCanonical then reports the difference.
            if (count != null
                    && count.isJsonPrimitive()
                    && count.getAsJsonPrimitive().isNumber()
                    && count.getAsInt() == 1) {
                encodedResult.remove("count");
            }
        }
        return normalized;
    }

    /** Which resource pack a fragment is written into. */
    private enum Destination {
        PRODUCTION,
        FIXTURE
    }

    /**
     * A registrar's destination depends only on writesToFixturePack, so the same registrar lands
     * in the same pack in every walk and in every writer below.
     */
    private Destination destinationOf(ContentRegistrar registrar) {
        return registrar.writesToFixturePack() ? Destination.FIXTURE : Destination.PRODUCTION;
    }

    /**
     * Returns null for FIXTURE when no fixture root was supplied; callers reach FIXTURE only for
     * registrars that were not skipped, which requires a non-null fixtureOutput.
     */
    private class_7784 outputFor(Destination destination) {
        return destination == Destination.PRODUCTION ? productionOutput : fixtureOutput;
    }

    /**
     * The cache that may skip re-writing a file in a pack. Production keeps the
     * real cache; the fixture pack is exempt and always rewrites.
     */
    private class_7403 cacheFor(Destination destination, class_7403 production) {
        return destination == Destination.PRODUCTION ? production : class_7403.field_39439;
    }

    /**
     * Every generated file one pack will receive, collected before anything is
     * written so a duplicate declaration fails loudly and the whole generation is
     * assembled from a single walk.
     *
     * <p>Models, blockstates and the other generated files travel inside
     * {@link #files}, keyed by their real output path.
     */
    private static final class PackFragments {
        /**
         * Fixed at creation; write uses it to pick the output root and the cache for everything in
         * this fragment set.
         */
        final Destination destination;
        /**
         * Namespace to ordered translation map; write saves one en_us lang file per non-empty
         * namespace.
         */
        final Map<String, Map<String, String>> langByNamespace = new LinkedHashMap<>();

        /** namespace → (key → registrar ID): who first contributed each lang key. */
        final Map<String, Map<String, String>> langContributorsByNamespace = new LinkedHashMap<>();
        /**
         * Tag to members in declaration order; the member set drops an exact repeat of id, kind
         * and optional flag, so declaring the same membership twice writes it once.
         */
        final Map<net.minecraft.class_6862<?>, Set<TagMember>> tags = new LinkedHashMap<>();
        /**
         * Every other generated file, keyed by its resolved path; put refuses a second value for a
         * path, and write saves them in insertion order.
         */
        final Map<Path, JsonElement> files = new LinkedHashMap<>();

        PackFragments(Destination destination) {
            this.destination = destination;
        }

        /**
         * Creates the namespace's map on first use, so a namespace only appears once a key is put
         * into it.
         */
        Map<String, String> lang(String namespace) {
            return langByNamespace.computeIfAbsent(namespace, ignored -> new LinkedHashMap<>());
        }

        Map<String, String> langContributors(String namespace) {
            return langContributorsByNamespace.computeIfAbsent(namespace, ignored -> new LinkedHashMap<>());
        }
    }

    /**
     * One tag entry to write: the referenced id, whether it names an element or another tag, and
     * whether it is optional. Record equality is what lets identical entries collapse inside
     * PackFragments.tags.
     */
    private record TagMember(
            net.minecraft.class_2960 id,
            ContentCatalog.TagMemberKind kind,
            boolean optional
    ) {
    }

    /**
     * A standalone holder bound to an entry that exists in no real registry during
     * a data run. A worldgen validation pass resolves an entry's dependencies to
     * holders, but a dependency already decoded in the same run lives only in the
     * run's own map, and no registry would hand it out.
     */
    private static final class RunReference<T> extends net.minecraft.class_6880.class_6883<T> {
        /**
         * The value is supplied at construction, so the holder is already bound when a codec
         * resolves it; owner is the lookup owner of the combined ops this holder is handed out
         * through.
         */
        RunReference(net.minecraft.class_7876<T> owner, net.minecraft.class_5321<T> key, T value) {
            super(net.minecraft.class_6880.class_6883.class_6884.field_36454, owner, key, value);
        }
    }

    /**
     * What the datagen walk declared, kept independently of anything written
     * to disk so it can be checked against the catalog's index.
     */
    private static final class Collected {
        /**
         * Filled lazily by get. PRODUCTION is always present because collect adds creative-tab
         * titles to it first; FIXTURE appears only once a fixture registrar's sink asks for its
         * fragments.
         */
        final Map<Destination, PackFragments> byDestination = new LinkedHashMap<>();

        /** Declared conditioned ids per feature, per gated surface. */
        final Map<String, Map<GatedSurface, Set<net.minecraft.class_2960>>> declaredConditioned = new LinkedHashMap<>();

        /** Every declared tag membership, checked against the catalog's index. */
        final List<ContentCatalog.TagMembership> declaredTags = new ArrayList<>();

        /**
         * Ids declared unconditioned, per registrar ID.
         *
         * <p>The catalog walk and the datagen walk are compared per registrar, and
         * any drift in either direction fails as "repeatability".
         */
        final Map<String, Set<net.minecraft.class_2960>> declaredUnconditioned = new LinkedHashMap<>();

        /** What each registrar declared into runtime dynamic registries during its data walk. */
        final Map<String, Set<RegistryEntryId>> declaredDynamicRegistryEntries = new LinkedHashMap<>();

        /** Ported worldgen entries keyed by destination and id for same-pack resolution. */
        final Map<Destination, Map<net.minecraft.class_2960, net.minecraft.class_2975<?, ?>>> portedConfiguredFeatures = new LinkedHashMap<>();
        /**
         * Like portedConfiguredFeatures, these three maps gain an entry only after that entry
         * decoded and round-tripped, and worldgenReferenceOps reads them so later entries of the
         * same destination can resolve references to it.
         */
        final Map<Destination, Map<net.minecraft.class_2960, net.minecraft.class_6796>> portedPlacedFeatures = new LinkedHashMap<>();
        final Map<Destination, Map<net.minecraft.class_2960, net.minecraft.class_3785>> portedTemplatePools = new LinkedHashMap<>();
        final Map<Destination, Map<net.minecraft.class_2960, net.minecraft.class_3195>> portedStructures = new LinkedHashMap<>();

        /** Biome-modification declarations, compared against the catalog's index. */
        final List<BiomeModificationDeclaration> declaredBiomeModifications = new ArrayList<>();
        /**
         * Kept as a list because requireWalksAgree compares spawns in order, unlike biome
         * modifications and tags, which are compared as sets.
         */
        final List<BiomeSpawnDeclaration> declaredBiomeSpawns = new ArrayList<>();
        /**
         * Recipe ids written by the ported-recipe paths, per destination, so
         * requireNoPortedRecipeAdvancements can look for a file at the same id under the
         * advancement directory.
         */
        final Map<Destination, Set<net.minecraft.class_2960>> portedRecipeIds = new LinkedHashMap<>();
        /**
         * Count of fixture registrars skipped for lack of a fixture root, reported once in the log
         * after the walk.
         */
        int skippedFixtureRegistrars;

        /**
         * Creates the destination's fragments on first request; PackFragments::new receives the
         * destination as its constructor argument.
         */
        PackFragments get(Destination destination) {
            return byDestination.computeIfAbsent(destination, PackFragments::new);
        }

        /**
         * Two-level map, feature id then surface, ending in a set of ids; an id declared twice on
         * the same surface is stored once.
         */
        void recordConditioned(String featureId, GatedSurface surface, net.minecraft.class_2960 id) {
            declaredConditioned
                    .computeIfAbsent(featureId, k -> new LinkedHashMap<>())
                    .computeIfAbsent(surface, k -> new LinkedHashSet<>())
                    .add(id);
        }

        /**
         * Set-valued, so repeating an unconditioned id within one registrar does not show up as
         * drift against the catalog.
         */
        void recordUnconditioned(String registrarId, net.minecraft.class_2960 id) {
            declaredUnconditioned.computeIfAbsent(registrarId, k -> new LinkedHashSet<>()).add(id);
        }

        void recordDynamicRegistryEntry(String registrarId, RegistryEntryId id) {
            declaredDynamicRegistryEntries.computeIfAbsent(registrarId, k -> new LinkedHashSet<>()).add(id);
        }

        /**
         * putIfAbsent returns the earlier value, so a second decode of the same id in the same
         * destination throws while the first stays registered; the same id in the other
         * destination is allowed. The three methods below follow the same rule for their
         * registries.
         */
        void recordPortedConfiguredFeature(Destination destination, net.minecraft.class_2960 id, net.minecraft.class_2975<?, ?> value) {
            net.minecraft.class_2975<?, ?> existing = portedConfiguredFeatures
                    .computeIfAbsent(destination, ignored -> new LinkedHashMap<>())
                    .putIfAbsent(id, value);
            if (existing != null) {
                throw new IllegalStateException(
                        "Configured feature '" + id + "' was decoded more than once for " + destination
                );
            }
        }

        void recordPortedPlacedFeature(Destination destination, net.minecraft.class_2960 id, net.minecraft.class_6796 value) {
            net.minecraft.class_6796 existing = portedPlacedFeatures
                    .computeIfAbsent(destination, ignored -> new LinkedHashMap<>())
                    .putIfAbsent(id, value);
            if (existing != null) {
                throw new IllegalStateException(
                        "Placed feature '" + id + "' was decoded more than once for " + destination
                );
            }
        }

        void recordPortedTemplatePool(Destination destination, net.minecraft.class_2960 id, net.minecraft.class_3785 value) {
            net.minecraft.class_3785 existing = portedTemplatePools
                    .computeIfAbsent(destination, ignored -> new LinkedHashMap<>())
                    .putIfAbsent(id, value);
            if (existing != null) {
                throw new IllegalStateException(
                        "Template pool '" + id + "' was decoded more than once for " + destination
                );
            }
        }

        void recordPortedStructure(Destination destination, net.minecraft.class_2960 id, net.minecraft.class_3195 value) {
            net.minecraft.class_3195 existing = portedStructures
                    .computeIfAbsent(destination, ignored -> new LinkedHashMap<>())
                    .putIfAbsent(id, value);
            if (existing != null) {
                throw new IllegalStateException(
                        "Structure '" + id + "' was decoded more than once for " + destination
                );
            }
        }

        void recordBiomeModification(BiomeModificationDeclaration declaration) {
            declaredBiomeModifications.add(declaration);
        }

        void recordBiomeSpawn(BiomeSpawnDeclaration declaration) {
            declaredBiomeSpawns.add(declaration);
        }

        /**
         * Set-valued per destination; writing the same recipe path twice is already stopped
         * earlier by put.
         */
        void recordPortedRecipe(Destination destination, net.minecraft.class_2960 recipeId) {
            portedRecipeIds.computeIfAbsent(destination, ignored -> new LinkedHashSet<>()).add(recipeId);
        }
    }

    @Override
    public String method_10321() {
        // Fixed label returned for this provider.
        return "Brecher's Backport content";
    }

    /**
     * Everything runs after the registries future completes. An exception from collect, or from a
     * serializer while the write list is built, completes the returned future exceptionally
     * because it is thrown inside the thenCompose function.
     */
    @Override
    public CompletableFuture<?> method_10319(class_7403 cache) {
        // One walk assembles every destination.
        return registries.thenCompose(lookupProvider -> {
            // collect validates every declaration and both walks before returning, so when a check
            // fails no DeterministicJson.save call is ever made.
            Collected collected = collect(lookupProvider);

            List<CompletableFuture<?>> pending = new ArrayList<>();
            // Each destination's lang files, tags and buffered files are queued; the fixture pack
            // is present here only when some fixture registrar's sink used it.
            for (PackFragments fragments : collected.byDestination.values()) {
                pending.addAll(write(fragments, cache));
            }
            // Data-only content catalogued from the declarations.
            pending.addAll(writeMigrationManifests(cache));
            // Like the manifests, the oxidation data maps are built from the catalog rather than
            // from sink declarations, and are saved without passing through PackFragments or put.
            pending.addAll(writeOxidationDataMaps(cache));
            // The combined future completes once every queued save has completed, and completes
            // exceptionally if any of them fails.
            return CompletableFuture.allOf(pending.toArray(CompletableFuture[]::new));
        });
    }

    /**
     * Order matters: fixed creative-tab lang keys first, then each registrar's declarations in
     * catalog order, then the two cross-checks that need the complete picture.
     */
    private Collected collect(class_7225.class_7874 provider) {
        Collected collected = new Collected();

        // Creative-tab display titles always go to the production pack.
        PackFragments production = collected.get(Destination.PRODUCTION);
        // One title per GameDrop value, credited to a sentinel contributor name. A registrar in
        // the brecher_backport namespace that later declares one of these keys in the production
        // pack fails in lang, with the sentinel named as the first contributor.
        for (GameDrop drop : GameDrop.values()) {
            production.lang("brecher_backport")
                    .put(BackportCreativeTabs.titleTranslationKey(drop), BackportCreativeTabs.displayName(drop));
            production.langContributors("brecher_backport")
                    .put(BackportCreativeTabs.titleTranslationKey(drop), "<creative tab titles>");
        }
        // Registrars are walked in catalog order, and the insertion order of every map and list in
        // Collected follows it.
        for (ContentRegistrar registrar : catalog.registrars()) {
            Destination destination = destinationOf(registrar);
            // With no fixture root, a fixture registrar's declareData is never called, so none of
            // its ids are recorded; requireWalksAgree excludes it from the catalog side by the
            // same test.
            if (destination == Destination.FIXTURE && fixtureOutput == null) {
                collected.skippedFixtureRegistrars++;
                continue;
            }

            // A fresh sink per registrar carries that registrar's ownership sets and destination,
            // while all sinks share the one Collected.
            registrar.declareData(new GeneratingSink(registrar, destination, collected, provider));
        }
        // Logged once with the total, rather than once per skipped registrar.
        if (collected.skippedFixtureRegistrars > 0) {
            Constants.LOG.info(
                    "Datagen: no fixture output root configured; skipped {} fixture-pack registrar(s)",
                    collected.skippedFixtureRegistrars
            );
        }

        // Both checks throw IllegalStateException listing every problem they found; the walks are
        // compared first, so a drift report takes precedence over a stray-advancement report.
        requireWalksAgree(collected);
        requireNoPortedRecipeAdvancements(collected);
        return collected;
    }

    /**
     * A ported recipe must produce exactly its recipe file. Example: ported recipe
     * brecher_backport:x together with any generated advancement file at brecher_backport:x in the
     * same pack is reported.
     */
    private void requireNoPortedRecipeAdvancements(Collected collected) {
        List<String> problems = new ArrayList<>();
        for (Map.Entry<Destination, Set<net.minecraft.class_2960>> byDestination : collected.portedRecipeIds.entrySet()) {
            PackFragments fragments = collected.get(byDestination.getKey());
            class_7784 output = outputFor(byDestination.getKey());
            for (net.minecraft.class_2960 recipeId : byDestination.getValue()) {
                // The path is derived exactly as the sinks derive advancement paths, via
                // method_60917 with class_7924.field_52177, so a key match means the same file on
                // disk.
                Path accidentalAdvancement = output
                        .method_60917(net.minecraft.class_7924.field_52177)
                        .method_44107(recipeId);
                if (fragments.files.containsKey(accidentalAdvancement)) {
                    problems.add(
                            "ported recipe " + recipeId
                                    + " is accompanied by an unlock advancement at "
                                    + accidentalAdvancement
                    );
                }
            }
        }
        // All offending recipes are reported together, one per indented line.
        if (!problems.isEmpty()) {
            throw new IllegalStateException(
                    "A ported vanilla recipe must not write an advancement at its recipe id: the declaration names a recipe id and writes exactly one file.\n  "
                            + String.join("\n  ", problems)
            );
        }
    }

    /**
     * The catalog walk and the datagen walk must declare the same ids. A
     * declaration with no catalogued id writes a file that nothing gates, and
     * a catalogued id with no declaration is a promise {@code declareData}
     * never makes good on.
     */
    private void requireWalksAgree(Collected collected) {
        // Problems from every comparison below are gathered so one exception reports all the drift
        // at once.
        List<String> problems = new ArrayList<>();

        // Only registrars this run actually walks are compared: a fixture-pack
        // registrar is skipped outright when no fixture root is given, and its
        // indexed ids are expected to be absent from both sides.
        java.util.Set<String> reachableFeatures = new LinkedHashSet<>();
        // Capabilities matter only for tag memberships, which can be owned by either a feature or
        // a capability.
        java.util.Set<String> reachableCapabilities = new LinkedHashSet<>();
        // Same skip test as collect, so the catalog side covers exactly the registrars the datagen
        // walk visited.
        for (ContentRegistrar registrar : catalog.registrars()) {
            if (destinationOf(registrar) == Destination.FIXTURE && fixtureOutput == null) {
                continue;
            }
            for (BackportFeature feature : registrar.features()) {
                reachableFeatures.add(feature.id());
            }
            reachableCapabilities.addAll(registrar.capabilities());
        }

        // Compared per feature and surface, in both directions. Example: catalog indexes RECIPE
        // {a, b} and datagen declared {b, c}; this yields one problem for c, never indexed, and
        // one for a, never declared.
        for (String featureId : reachableFeatures) {
            Map<GatedSurface, Set<net.minecraft.class_2960>> indexed = catalog.conditionedIdsBySurface(featureId);
            Map<GatedSurface, Set<net.minecraft.class_2960>> declared = collected.declaredConditioned
                    .getOrDefault(featureId, Map.of());

            // The union of surfaces makes a surface present on only one side compare against an
            // empty set on the other, so it is not silently skipped.
            java.util.Set<GatedSurface> surfaces = new LinkedHashSet<>(indexed.keySet());
            surfaces.addAll(declared.keySet());
            for (GatedSurface surface : surfaces) {
                java.util.Set<net.minecraft.class_2960> catalogIds = indexed.getOrDefault(surface, java.util.Set.of());
                java.util.Set<net.minecraft.class_2960> datagenIds = declared.getOrDefault(surface, java.util.Set.of());
                for (net.minecraft.class_2960 id : datagenIds) {
                    if (!catalogIds.contains(id)) {
                        problems.add(featureId + " / " + surface + ": datagen declared '" + id
                                + "', which the catalog never indexed");
                    }
                }
                for (net.minecraft.class_2960 id : catalogIds) {
                    if (!datagenIds.contains(id)) {
                        problems.add(featureId + " / " + surface + ": the catalog indexed '" + id
                                + "', which datagen never declared");
                    }
                }
            }
        }

        // Unconditioned ids: compare the catalog's index against the datagen
        // walk per registrar, in both directions.
        Map<String, Set<net.minecraft.class_2960>> indexedUnconditioned = new LinkedHashMap<>();
        // The catalog indexes unconditioned ids globally together with their declaring registrars;
        // this inverts that into registrar to ids, for walked registrars only. An id declared by
        // two registrars is listed under both.
        for (ContentRegistrar registrar : catalog.registrars()) {
            if (destinationOf(registrar) == Destination.FIXTURE && fixtureOutput == null) {
                continue;
            }
            String id = registrar.registrarId();
            for (net.minecraft.class_2960 item : catalog.declaredUnconditionedIds()) {
                if (catalog.unconditionedDeclaredBy(item).contains(id)) {
                    indexedUnconditioned.computeIfAbsent(id, k -> new LinkedHashSet<>()).add(item);
                }
            }
        }
        // Registrars from either side are compared, so one present only in the catalog index or
        // only in the datagen walk is still checked against an empty set.
        Set<String> comparedRegistrars = new LinkedHashSet<>(indexedUnconditioned.keySet());
        comparedRegistrars.addAll(collected.declaredUnconditioned.keySet());
        // Example: the catalog indexes model m for registrar r while datagen recorded nothing for
        // r; the second loop reports m as indexed but never declared.
        for (String id : comparedRegistrars) {
            Set<net.minecraft.class_2960> indexed = indexedUnconditioned.getOrDefault(id, Set.of());
            Set<net.minecraft.class_2960> declared = collected.declaredUnconditioned.getOrDefault(id, Set.of());
            for (net.minecraft.class_2960 item : declared) {
                if (!indexed.contains(item)) {
                    problems.add("unconditioned index: registrar '" + id
                            + "' declared ported item model '" + item
                            + "' at datagen, which the catalog never indexed for it");
                }
            }
            for (net.minecraft.class_2960 item : indexed) {
                if (!declared.contains(item)) {
                    problems.add("unconditioned index: the catalog indexed ported item model '" + item
                            + "' for registrar '" + id + "', which it never declared at datagen");
                }
            }
        }

        // Every walked registrar is compared, including one that declared no dynamic entries,
        // whose catalog set must then be empty too.
        Set<String> dynamicRegistrars = new LinkedHashSet<>();
        for (ContentRegistrar registrar : catalog.registrars()) {
            if (destinationOf(registrar) == Destination.FIXTURE && fixtureOutput == null) {
                continue;
            }
            dynamicRegistrars.add(registrar.registrarId());
        }
        dynamicRegistrars.addAll(collected.declaredDynamicRegistryEntries.keySet());
        for (String registrarId : dynamicRegistrars) {
            // Set equality ignores order; a single line reports both full sets when they differ.
            Set<RegistryEntryId> indexed = catalog.dynamicRegistryEntriesDeclaredBy(registrarId);
            Set<RegistryEntryId> declared = collected.declaredDynamicRegistryEntries.getOrDefault(
                    registrarId,
                    Set.of()
            );
            if (!indexed.equals(declared)) {
                problems.add("dynamic-registry index: registrar '" + registrarId
                        + "' catalog entries " + indexed + " differ from datagen entries " + declared);
            }
        }

        // Only modifications owned by reachable features are expected; the comparison is between
        // sets, so order and repeats do not matter.
        List<BiomeModificationDeclaration> indexedModifications = catalog.biomeModifications().stream()
                .filter(declaration -> reachableFeatures.contains(declaration.owningFeatureId()))
                .toList();
        if (!new LinkedHashSet<>(indexedModifications)
                .equals(new LinkedHashSet<>(collected.declaredBiomeModifications))) {
            problems.add("biome modifications differ between the catalog walk "
                    + indexedModifications + " and the datagen walk " + collected.declaredBiomeModifications);
        }
        // Spawns are compared as ordered lists: the same spawns declared in a different order, or
        // one declared twice, count as a disagreement.
        List<BiomeSpawnDeclaration> indexedSpawns = catalog.biomeSpawns().stream()
                .filter(declaration -> reachableFeatures.contains(declaration.owningFeatureId()))
                .toList();
        if (!indexedSpawns.equals(collected.declaredBiomeSpawns)) {
            problems.add("biome spawns differ between the catalog walk "
                    + indexedSpawns + " and the datagen walk " + collected.declaredBiomeSpawns);
        }

        // Tag memberships are compared as sets.
        List<ContentCatalog.TagMembership> indexedTags = new ArrayList<>();
        // A membership is expected if its owner is a reachable feature or a reachable capability;
        // the owner's kind decides which reachable set is consulted.
        for (ContentCatalog.TagMembership membership : catalog.tagIndex()) {
            if ((membership.owner().isFeature() && reachableFeatures.contains(membership.owner().id())
                    || (membership.owner().isCapability() && reachableCapabilities.contains(membership.owner().id())))) {
                indexedTags.add(membership);
            }
        }
        // A set comparison, so declaration order and exact repeats are ignored.
        if (!new LinkedHashSet<>(indexedTags).equals(new LinkedHashSet<>(collected.declaredTags))) {
            problems.add("tag memberships differ between the catalog walk " + indexedTags
                    + " and the datagen walk " + collected.declaredTags);
        }

        // One exception lists every problem found above.
        if (!problems.isEmpty()) {
            throw new IllegalStateException(
                    "declareData is not repeatable: the catalog walk and the datagen walk disagree. "
                            + "ContentRegistrar requires both to declare the same ids, in the same order, every time.\n  "
                            + String.join("\n  ", problems)
            );
        }
    }

    /**
     * Collects one registrar's declarations into its destination pack, rejecting
     * any declaration for a feature or capability the registrar does not own.
     */
    final class GeneratingSink implements DataFragmentSink {

        private final ContentRegistrar registrar;
        private final Destination destination;
        private final Collected collected;
        /**
         * Built once from the lookup provider over JsonOps; every codec call in this sink uses it,
         * and worldgenReferenceOps returns it unchanged when there is nothing local to overlay.
         */
        private final DynamicOps<JsonElement> ops;
        /**
         * Snapshot of the registrar's features at construction; requireOwned checks declarations
         * against this set.
         */
        private final Set<String> ownFeatureIds;
        private final Set<String> ownCapabilityIds;

        GeneratingSink(ContentRegistrar registrar, Destination destination, Collected collected, class_7225.class_7874 provider) {
            this.registrar = registrar;
            this.destination = destination;
            this.collected = collected;
            this.ops = provider.method_57093(JsonOps.INSTANCE);

            Set<String> ids = new LinkedHashSet<>();
            for (net.galvalor.brecher_backport.feature.BackportFeature feature : registrar.features()) {
                ids.add(feature.id());
            }
            this.ownFeatureIds = ids;
            // Set.copyOf collapses repeats and throws on a null element, so a capabilities list
            // containing null fails when the sink is created.
            this.ownCapabilityIds = Set.copyOf(registrar.capabilities());
        }

        /**
         * Resolved on each call, creating the destination's fragments on first use.
         */
        private PackFragments fragments() {
            return collected.get(destination);
        }

        /**
         * Every feature-scoped declaration passes through here first; the what argument only
         * shapes the message.
         */
        private void requireOwned(String featureId, String what) {
            if (!ownFeatureIds.contains(featureId)) {
                throw new IllegalStateException(
                        "Registrar '" + registrar.registrarId() + "' declared " + what
                                + " for feature '" + featureId + "', which it does not own"
                );
            }
        }

        private void requireOwnedCapability(String capabilityId, String what) {
            if (!ownCapabilityIds.contains(capabilityId)) {
                throw new IllegalStateException(
                        "Registrar '" + registrar.registrarId() + "' declared " + what
                                + " for capability '" + capabilityId + "', which it does not own"
                );
            }
        }

        @Override
        public void lang(String translationKey, String englishValue) {
            Objects.requireNonNull(translationKey, "translationKey");
            Objects.requireNonNull(englishValue, "englishValue");
            PackFragments target = fragments();
            String namespace = registrar.namespace();

            // Duplicates are checked per namespace within one pack: the first claim keeps the key
            // and any later claim throws naming both registrars, even when the same registrar
            // repeats it. Example: r1 puts k, then r2 puts k in the same namespace and
            // destination, and r2's call fails. The same key in the other pack is allowed.
            String previous = target.langContributors(namespace).putIfAbsent(translationKey, registrar.registrarId());
            if (previous != null) {
                throw new IllegalStateException(
                        "Duplicate lang key '" + translationKey + "': "
                                + "contributed by registrar '" + previous + "' and again by registrar '" + registrar.registrarId() + "'"
                );
            }
            // Reached only after the contributor claim succeeds, so a rejected key never
            // overwrites the first value.
            target.lang(namespace).put(translationKey, englishValue);
        }

        @Override
        public void tag(String featureId, net.minecraft.class_6862<?> tag, net.minecraft.class_2960 member) {
            // Ownership is checked before the null checks, so an unowned feature is reported even
            // when tag or member is also null.
            requireOwned(featureId, "a tag membership");
            Objects.requireNonNull(tag, "tag");
            Objects.requireNonNull(member, "member");
            // Buffered as a non-optional element; the set collapses an identical repeat.
            fragments().tags.computeIfAbsent(tag, ignored -> new LinkedHashSet<>())
                    .add(new TagMember(member, ContentCatalog.TagMemberKind.ELEMENT, false));
            // Also recorded for the catalog comparison, with the last argument true when this
            // registrar writes to the fixture pack.
            collected.declaredTags.add(ContentCatalog.TagMembership.element(
                    featureId,
                    tag,
                    member,
                    destination == Destination.FIXTURE
            ));
        }

        @Override
        public void capabilityTag(String capabilityId, net.minecraft.class_6862<?> tag, net.minecraft.class_2960 member) {
            // Same as tag, except ownership is checked against the registrar's capabilities
            // instead of its features.
            requireOwnedCapability(capabilityId, "a tag membership");
            Objects.requireNonNull(tag, "tag");
            Objects.requireNonNull(member, "member");
            fragments().tags.computeIfAbsent(tag, ignored -> new LinkedHashSet<>())
                    .add(new TagMember(member, ContentCatalog.TagMemberKind.ELEMENT, false));
            collected.declaredTags.add(ContentCatalog.TagMembership.capabilityElement(
                    capabilityId,
                    tag,
                    member,
                    destination == Destination.FIXTURE
            ));
        }

        @Override
        public void optionalCapabilityTag(String capabilityId, net.minecraft.class_6862<?> tag, net.minecraft.class_2960 member) {
            requireOwnedCapability(capabilityId, "an optional tag membership");
            Objects.requireNonNull(tag, "tag");
            Objects.requireNonNull(member, "member");
            // The optional flag makes write choose the optional element form for this member.
            fragments().tags.computeIfAbsent(tag, ignored -> new LinkedHashSet<>())
                    .add(new TagMember(member, ContentCatalog.TagMemberKind.ELEMENT, true));
            collected.declaredTags.add(ContentCatalog.TagMembership.optionalCapabilityElement(
                    capabilityId,
                    tag,
                    member,
                    destination == Destination.FIXTURE
            ));
        }

        @Override
        public void tagReference(String featureId, net.minecraft.class_6862<?> tag, net.minecraft.class_6862<?> member) {
            requireOwned(featureId, "a nested tag membership");
            Objects.requireNonNull(tag, "tag");
            Objects.requireNonNull(member, "member");
            // A nested tag is stored by the member tag's comp_327 id with kind TAG, which write
            // encodes through its TAG branch instead of the element branch.
            fragments().tags.computeIfAbsent(tag, ignored -> new LinkedHashSet<>())
                    .add(new TagMember(member.comp_327(), ContentCatalog.TagMemberKind.TAG, false));
            collected.declaredTags.add(new ContentCatalog.TagMembership(
                    featureId,
                    tag,
                    member.comp_327(),
                    ContentCatalog.TagMemberKind.TAG,
                    destination == Destination.FIXTURE
            ));
        }

        @Override
        public void blockModels(Consumer<net.minecraft.class_4910> generators) {
            // Nothing here is recorded for the catalog comparison; only the files the generators
            // produce are buffered, and a repeated path still fails in put.
            Objects.requireNonNull(generators, "generators");
            PackFragments target = fragments();
            class_7784 output = outputFor(destination);

            // Both path providers resolve under this destination's output, so blockstate and model
            // files follow the registrar's pack.
            class_7784.class_7489 blockstates = output.method_45973(class_7784.class_7490.field_39368, "blockstates");
            class_7784.class_7489 models = output.method_45973(class_7784.class_7490.field_39368, "models");

            // Blockstates and models both land in this pack's files; the
            // skipped-item callback is ignored.
            generators.accept(new net.minecraft.class_4910(
                    blockstateGenerator -> put(target,
                            blockstates.method_44107(net.minecraft.class_7923.field_41175.method_10221(
                                    blockstateGenerator.method_25743())),
                            blockstateGenerator.get()),
                    (modelLocation, modelContents) -> put(target,
                            models.method_44107(modelLocation),
                            modelContents.get()),
                    ignored -> {
                    }
            ));
        }

        @Override
        public void portedItemModel(net.minecraft.class_2960 modelId, java.util.function.Supplier<com.google.gson.JsonElement> adaptedJson) {
            // Takes no feature id, so there is no ownership check; the id must pass
            // requireItemModelPath and is recorded as unconditioned for this registrar.
            DataFragmentSink.requireItemModelPath(modelId);
            Objects.requireNonNull(adaptedJson, "adaptedJson");

            // The supplied JSON is written as is, with no codec check and no condition added.
            collected.recordUnconditioned(registrar.registrarId(), modelId);
            put(fragments(), outputFor(destination).method_45973(
                    class_7784.class_7490.field_39368,
                    "models"
            ).method_44107(modelId), adaptedJson.get());
        }

        @Override
        public void itemModels(Consumer<net.minecraft.class_4915> generators) {
            // Unlike portedItemModel, models from these generators are not recorded against the
            // catalog; only their files are buffered.
            Objects.requireNonNull(generators, "generators");
            PackFragments target = fragments();
            class_7784.class_7489 models = outputFor(destination).method_45973(
                    class_7784.class_7490.field_39368,
                    "models"
            );

            generators.accept(new net.minecraft.class_4915(
                    (modelLocation, modelContents) -> put(
                            target,
                            models.method_44107(modelLocation),
                            modelContents.get()
                    )
            ));
        }

        @Override
        public void recipe(String featureId, net.minecraft.class_2960 recipeId, net.minecraft.class_2960 unlockAdvancementId, Consumer<net.minecraft.class_8790> builder) {
            // The recipe and its optional unlock advancement are recorded before the callback
            // runs, so the gate index holds the declared names whatever the callback then emits.
            requireOwned(featureId, "a recipe");
            Objects.requireNonNull(recipeId, "recipeId");
            Objects.requireNonNull(builder, "recipe builder");

            collected.recordConditioned(featureId, GatedSurface.RECIPE, recipeId);
            if (unlockAdvancementId != null) {
                collected.recordConditioned(featureId, GatedSurface.ADVANCEMENT, unlockAdvancementId);
            }

            // What the callback actually emits is captured alongside it and
            // checked against what declareData named: an id that differs would
            // be a generated file no gate contract covers.
            List<net.minecraft.class_2960> emittedRecipes = new ArrayList<>();
            List<net.minecraft.class_2960> emittedAdvancements = new ArrayList<>();

            PackFragments target = fragments();
            class_7784 output = outputFor(destination);
            // Every file this callback emits is gated on the feature's own
            // state — the recipe itself and the advancement that unlocks it alike.
            List<FeatureEnabledCondition> gate = List.of(new FeatureEnabledCondition(featureId));

            // The platform recipe output calls this lambda for each emitted recipe; every emitted
            // id is captured and written at once, gated by the same single feature condition.
            builder.accept(net.galvalor.brecher_backport.platform.Services.platform().recipeOutput((id, recipe, advancement) -> {
                emittedRecipes.add(id);
                // Written during the callback; a mismatch found afterwards still aborts the whole
                // run before any save, since saves only start after collect returns.
                put(target,
                        output.method_60917(net.minecraft.class_7924.field_52178).method_44107(id),
                        conditioned(net.minecraft.class_1860.field_47319, recipe, gate, "recipe " + id));

                // An advancement is optional per emitted recipe; when present it goes into the
                // same pack under its own id.
                if (advancement != null) {
                    emittedAdvancements.add(advancement.comp_1919());
                    put(target,
                            output.method_60917(net.minecraft.class_7924.field_52177)
                                    .method_44107(advancement.comp_1919()),
                            conditioned(net.minecraft.class_161.field_47179, advancement.comp_1920(), gate,
                                    "recipe unlock advancement " + advancement.comp_1919()));
                }
            }));

            // Lists are compared in order. Example: declared recipe x with no unlock id, callback
            // emits x plus advancement y: the recipe check passes, and the advancement check fails
            // comparing [] with [y].
            requireEmittedMatchesDeclared("recipe", List.of(recipeId), emittedRecipes);
            requireEmittedMatchesDeclared("recipe unlock advancement",
                    unlockAdvancementId == null ? List.of() : List.of(unlockAdvancementId), emittedAdvancements);
        }

        @Override
        public void portedRecipe(String featureId, net.minecraft.class_2960 recipeId, java.util.function.Supplier<com.google.gson.JsonElement> adaptedJson) {
            // Flow: ownership, record as gated, decode through class_1860.field_47319, re-encode
            // with the feature condition, normalise cooking counts, require the re-encoding to
            // match the input, then write the canonical JSON.
            requireOwned(featureId, "a ported recipe");
            Objects.requireNonNull(recipeId, "recipeId");
            Objects.requireNonNull(adaptedJson, "adaptedJson");
            collected.recordConditioned(featureId, GatedSurface.RECIPE, recipeId);

            JsonElement adapted = adaptedJson.get();

            // Decoding uses the sink's ops, so a reference they cannot resolve fails here with the
            // codec's message.
            net.minecraft.class_1860<?> recipe = net.minecraft.class_1860.field_47319
                    .parse(ops, adapted)
                    .getOrThrow(message -> new IllegalStateException(
                            "Ported recipe " + recipeId
                                    + " does not decode through the 1.21.1 Recipe codec: " + message
                    ));
            JsonElement canonical = conditioned(
                    net.minecraft.class_1860.field_47319,
                    recipe,
                    List.of(new FeatureEnabledCondition(featureId)),
                    "ported recipe " + recipeId
            );
            // Without this, a count-less cooking result would always fail requireCanonical,
            // because the re-encoding carries count 1.
            canonical = BackportDataProvider.normalizeCookingResultEncoding(adapted, canonical);
            requireCanonical(recipeId, adapted, canonical);

            put(fragments(), outputFor(destination).method_60917(net.minecraft.class_7924.field_52178)
                    .method_44107(recipeId), canonical);
            // Recorded only after the write, for the advancement check that runs after all
            // registrars.
            collected.recordPortedRecipe(destination, recipeId);
        }

        @Override
        public void portedLootTable(String featureId, net.minecraft.class_5321<net.minecraft.class_52> table, java.util.function.Supplier<com.google.gson.JsonElement> adaptedJson) {
            requireOwned(featureId, "a ported loot table");
            Objects.requireNonNull(table, "loot table key");
            Objects.requireNonNull(adaptedJson, "adaptedJson");
            // Gated on OWN_LOOT_TABLE under the table key's id, which is also the id the file is
            // written at.
            collected.recordConditioned(featureId, GatedSurface.OWN_LOOT_TABLE, table.method_29177());

            JsonElement adapted = adaptedJson.get();
            // Only an object can carry the injected condition member, so anything else stops the
            // run.
            if (!(adapted instanceof JsonObject ported)) {
                throw new IllegalStateException(
                        "Ported loot table " + table.method_29177() + " is not a JSON object: " + adapted
                );
            }

            // Decoration is applied to a deep copy, so the supplier's object is not the one
            // decorated.
            JsonObject conditioned = ported.deepCopy();
            ConditionJson.decorate(conditioned, List.of(new FeatureEnabledCondition(featureId)));
            put(fragments(), outputFor(destination).method_60917(net.minecraft.class_7924.field_50079)
                    .method_44107(table.method_29177()), conditioned);
        }

        @Override
        public void portedAdvancement(String featureId, net.minecraft.class_2960 advancementId, java.util.function.Supplier<com.google.gson.JsonElement> adaptedJson) {
            requireOwned(featureId, "a ported advancement");
            Objects.requireNonNull(advancementId, "advancementId");
            Objects.requireNonNull(adaptedJson, "adaptedJson");
            // Unlike advancement, there is no codec round trip: only the top-level object shape is
            // checked before the copy is decorated and written.
            collected.recordConditioned(featureId, GatedSurface.ADVANCEMENT, advancementId);

            JsonElement adapted = adaptedJson.get();
            if (!(adapted instanceof JsonObject ported)) {
                throw new IllegalStateException(
                        "Ported advancement " + advancementId + " is not a JSON object: " + adapted
                );
            }

            JsonObject conditioned = ported.deepCopy();
            ConditionJson.decorate(conditioned, List.of(new FeatureEnabledCondition(featureId)));
            put(fragments(), outputFor(destination).method_60917(net.minecraft.class_7924.field_52177)
                    .method_44107(advancementId), conditioned);
        }

        private void requireCanonical(net.minecraft.class_2960 recipeId, JsonElement adapted, JsonElement canonical) {
            // conditioned has already required a JSON object, so this call cannot fail for inputs
            // that reach here.
            JsonObject roundTrip = canonical.getAsJsonObject();
            JsonObject withoutInjectedConditions = roundTrip.deepCopy();
            // Both condition member names are stripped whatever was injected, including for
            // unconditioned recipes, so only the recipe body is compared.
            withoutInjectedConditions.remove("neoforge:conditions");
            withoutInjectedConditions.remove("fabric:load_conditions");

            // The two trees are compared as DeterministicJson.toStableString renders them; a
            // difference list is built only when the strings differ.
            if (!DeterministicJson.toStableString(withoutInjectedConditions)
                    .equals(DeterministicJson.toStableString(adapted))) {
                List<String> differences = new ArrayList<>();
                describeDifference("", adapted, withoutInjectedConditions, differences);
                throw new IllegalStateException(
                        "Ported recipe " + recipeId + " does not survive a round trip through the 1.21.1"
                                + " Recipe codec. The adapted JSON and its canonical re-encoding differ, so the"
                                + " adapter did not emit exactly what 1.21.1 writes. The usual cause is a field"
                                + " from a later version that RecordCodecBuilder silently ignored, but a"
                                + " non-canonical spelling the codec accepted and then normalised looks the same"
                                + " from here — read the differences below to tell them apart.\n  "
                                + String.join("\n  ", differences)
                );
            }
        }

        /**
         * Appends a human-readable account of every difference between {@code expected}
         * (the adapted recipe) and {@code actual} (its canonical re-encoding).
         */
        private void describeDifference(String path, JsonElement expected, JsonElement actual, List<String> into) {
            DeterministicJson.describeCanonicalDifference(path, expected, actual, into);
        }

        @Override
        public void portedRecipeUnconditioned(net.minecraft.class_2960 recipeId, java.util.function.Supplier<com.google.gson.JsonElement> adaptedJson) {
            // No feature and no ownership check: the recipe is recorded as unconditioned for this
            // registrar and goes through the same decode and round-trip checks as a ported recipe.
            Objects.requireNonNull(recipeId, "recipeId");
            Objects.requireNonNull(adaptedJson, "adaptedJson");
            emitPortedRecipeWithoutCondition(recipeId, adaptedJson.get());
        }

        @Override
        public void portedSwitchingRecipe(net.minecraft.class_2960 recipeId, String featureId, java.util.function.Supplier<com.google.gson.JsonElement> adaptedJson) {
            Objects.requireNonNull(recipeId, "recipeId");
            Objects.requireNonNull(featureId, "featureId");
            Objects.requireNonNull(adaptedJson, "adaptedJson");

            JsonElement adapted = adaptedJson.get();

            // The payload must carry a top-level primitive feature member. Example: {"type": ...,
            // "feature": "f"} passes this test; a payload without feature, or with an object
            // there, throws.
            if (!(adapted instanceof JsonObject ported)
                    || !ported.has("feature")
                    || !ported.get("feature").isJsonPrimitive()) {
                throw new IllegalStateException(
                        "Switching recipe " + recipeId + " for feature '" + featureId
                                + "' has no top-level string \"feature\" member. The payload is what the"
                                + " game switches on at runtime, so it must carry the same feature id the"
                                + " registrar declared, not merely be declared alongside it."
                );
            }

            String switchedOn = ported.get("feature").getAsString();
            // Exact string match: declared feature f with payload feature g throws.
            if (!switchedOn.equals(featureId)) {
                throw new IllegalStateException(
                        "Switching recipe " + recipeId + " is declared for feature '" + featureId
                                + "' but its payload switches on '" + switchedOn + "'. A switching recipe is"
                                + " UNCONDITIONED, so nothing else would ever notice the disagreement: the"
                                + " recipe would be live and switching on the wrong id, on a green build."
                );
            }

            emitPortedRecipeWithoutCondition(recipeId, adapted);
        }

        private void emitPortedRecipeWithoutCondition(net.minecraft.class_2960 recipeId, JsonElement adapted) {
            // Recorded against the registrar, not a feature, so the catalog must list this id
            // among the registrar's unconditioned ids.
            collected.recordUnconditioned(registrar.registrarId(), recipeId);

            net.minecraft.class_1860<?> recipe = net.minecraft.class_1860.field_47319
                    .parse(ops, adapted)
                    .getOrThrow(message -> new IllegalStateException(
                            "Ported recipe " + recipeId
                                    + " does not decode through the 1.21.1 Recipe codec: " + message
                    ));
            // An empty condition list still goes through conditioned, which insists on a JSON
            // object; requireCanonical strips any condition members before comparing.
            JsonElement canonical = conditioned(
                    net.minecraft.class_1860.field_47319,
                    recipe,
                    List.of(),
                    "unconditioned ported recipe " + recipeId
            );
            canonical = BackportDataProvider.normalizeCookingResultEncoding(adapted, canonical);
            requireCanonical(recipeId, adapted, canonical);

            put(fragments(), outputFor(destination).method_60917(net.minecraft.class_7924.field_52178)
                    .method_44107(recipeId), canonical);
            collected.recordPortedRecipe(destination, recipeId);
        }

        @Override
        public void portedBlockstate(net.minecraft.class_2960 blockId, java.util.function.Supplier<com.google.gson.JsonElement> adaptedJson) {
            // Written verbatim after the path check; like the other id-only ported assets it is
            // recorded as unconditioned.
            net.galvalor.brecher_backport.data.DataFragmentSink.requireBlockstatePath(blockId);
            Objects.requireNonNull(adaptedJson, "adaptedJson");

            collected.recordUnconditioned(registrar.registrarId(), blockId);
            put(fragments(), outputFor(destination).method_45973(
                    class_7784.class_7490.field_39368,
                    "blockstates"
            ).method_44107(blockId), adaptedJson.get());
        }

        @Override
        public void portedBlockModel(net.minecraft.class_2960 modelId, java.util.function.Supplier<com.google.gson.JsonElement> adaptedJson) {
            net.galvalor.brecher_backport.data.DataFragmentSink.requireBlockModelPath(modelId);
            Objects.requireNonNull(adaptedJson, "adaptedJson");

            collected.recordUnconditioned(registrar.registrarId(), modelId);
            put(fragments(), outputFor(destination).method_45973(
                    class_7784.class_7490.field_39368,
                    "models"
            ).method_44107(modelId), adaptedJson.get());
        }

        @Override
        public void portedParticle(net.minecraft.class_2960 particleId, java.util.function.Supplier<com.google.gson.JsonElement> adaptedJson) {
            // Particle definitions go under the particles directory of this pack's output, after
            // requireParticlePath accepts the id.
            net.galvalor.brecher_backport.data.DataFragmentSink.requireParticlePath(particleId);
            Objects.requireNonNull(adaptedJson, "adaptedJson");

            collected.recordUnconditioned(registrar.registrarId(), particleId);
            put(fragments(), outputFor(destination).method_45973(
                    class_7784.class_7490.field_39368,
                    "particles"
            ).method_44107(particleId), adaptedJson.get());
        }

        @Override
        public void portedConfiguredFeature(net.minecraft.class_2960 featureId, java.util.function.Supplier<com.google.gson.JsonElement> adaptedJson) {
            // This id-only overload writes the JSON without decoding it and records an
            // unconditioned id; the overload taking a feature id decodes it, checks ownership and
            // records a dynamic-registry entry instead.
            Objects.requireNonNull(featureId, "featureId");
            Objects.requireNonNull(adaptedJson, "adaptedJson");

            collected.recordUnconditioned(registrar.registrarId(), featureId);
            put(fragments(), outputFor(destination).method_60917(net.minecraft.class_7924.field_41239)
                    .method_44107(featureId), adaptedJson.get());
        }

        @Override
        public void portedConfiguredFeature(String featureId, net.minecraft.class_2960 entryId, java.util.function.Supplier<com.google.gson.JsonElement> adaptedJson) {
            // Decoded with ops that can also resolve configured features, placed features, pools
            // and structures already registered for this destination.
            net.minecraft.class_2975<?, ?> decoded = writePortedWorldgen(
                    featureId,
                    net.minecraft.class_7924.field_41239,
                    entryId,
                    net.minecraft.class_2975.field_25833,
                    adaptedJson,
                    worldgenReferenceOps()
            );
            // Registered only after decoding succeeded, so placed features declared later in this
            // pack can reference it; an entry declared after its dependent is not visible to that
            // dependent's decode.
            collected.recordPortedConfiguredFeature(destination, entryId, decoded);
        }

        @Override
        public void portedPlacedFeature(String featureId, net.minecraft.class_2960 entryId, java.util.function.Supplier<com.google.gson.JsonElement> adaptedJson) {
            net.minecraft.class_6796 decoded = writePortedWorldgen(
                    featureId,
                    net.minecraft.class_7924.field_41245,
                    entryId,
                    net.minecraft.class_6796.field_35729,
                    adaptedJson,
                    worldgenReferenceOps()
            );
            collected.recordPortedPlacedFeature(destination, entryId, decoded);
        }

        @Override
        public void portedBiome(String featureId, net.minecraft.class_2960 biomeId, java.util.function.Supplier<com.google.gson.JsonElement> adaptedJson) {
            // Biomes, world presets and structure sets are validated and written but not
            // registered for same-run resolution, so other ported entries cannot resolve them from
            // this run.
            writePortedWorldgen(
                    featureId,
                    net.minecraft.class_7924.field_41236,
                    biomeId,
                    net.minecraft.class_1959.field_25819,
                    adaptedJson,
                    worldgenReferenceOps()
            );
        }

        @Override
        public void portedWorldPreset(String featureId, net.minecraft.class_2960 presetId, java.util.function.Supplier<com.google.gson.JsonElement> adaptedJson) {
            writePortedWorldgen(
                    featureId,
                    net.minecraft.class_7924.field_41250,
                    presetId,
                    net.minecraft.class_7145.field_37725,
                    adaptedJson,
                    worldgenReferenceOps()
            );
        }

        @Override
        public void portedTemplatePool(String featureId, net.minecraft.class_2960 poolId, java.util.function.Supplier<com.google.gson.JsonElement> adaptedJson) {
            net.minecraft.class_3785 decoded = writePortedWorldgen(
                    featureId,
                    net.minecraft.class_7924.field_41249,
                    poolId,
                    net.minecraft.class_3785.field_25853,
                    adaptedJson,
                    worldgenReferenceOps()
            );
            collected.recordPortedTemplatePool(destination, poolId, decoded);
        }

        @Override
        public void portedStructure(String featureId, net.minecraft.class_2960 structureId, java.util.function.Supplier<com.google.gson.JsonElement> adaptedJson) {
            net.minecraft.class_3195 decoded = writePortedWorldgen(
                    featureId,
                    net.minecraft.class_7924.field_41246,
                    structureId,
                    net.minecraft.class_3195.field_37744,
                    adaptedJson,
                    worldgenReferenceOps()
            );
            collected.recordPortedStructure(destination, structureId, decoded);
        }

        @Override
        public void portedStructureSet(String featureId, net.minecraft.class_2960 structureSetId, java.util.function.Supplier<com.google.gson.JsonElement> adaptedJson) {
            writePortedWorldgen(
                    featureId,
                    net.minecraft.class_7924.field_41248,
                    structureSetId,
                    net.minecraft.class_7059.field_37195,
                    adaptedJson,
                    worldgenReferenceOps()
            );
        }

        /**
         * Shared path for feature-owned worldgen: ownership, path rule, record as dynamic-registry
         * entry, decode, re-encode, require the round trip to reproduce the input, write the
         * adapted JSON, then return the decoded value for registration.
         */
        private <T> T writePortedWorldgen(String featureId,
                                         net.minecraft.class_5321<? extends net.minecraft.class_2378<T>> registry,
                                         net.minecraft.class_2960 entryId,
                                         com.mojang.serialization.Codec<T> codec,
                                         java.util.function.Supplier<com.google.gson.JsonElement> adaptedJson,
                                         com.mojang.serialization.DynamicOps<JsonElement> validationOps) {
            requireOwned(featureId, "a ported worldgen entry");
            // Template pools, structures and structure sets use requireStructureWorldgenPath;
            // every other registry uses requireWorldgenPath.
            if (registry.equals(net.minecraft.class_7924.field_41249)
                    || registry.equals(net.minecraft.class_7924.field_41246)
                    || registry.equals(net.minecraft.class_7924.field_41248)) {
                net.galvalor.brecher_backport.data.DataFragmentSink.requireStructureWorldgenPath(entryId);
            } else {
                net.galvalor.brecher_backport.data.DataFragmentSink.requireWorldgenPath(entryId);
            }
            Objects.requireNonNull(adaptedJson, "adaptedJson");

            // The typed id pairs registry and entry, so the same entry id in two registries counts
            // as two distinct dynamic entries.
            RegistryEntryId typedId = new RegistryEntryId(registry, entryId);
            collected.recordDynamicRegistryEntry(registrar.registrarId(), typedId);
            JsonElement adapted = adaptedJson.get();

            // validationOps was built before this call from entries registered so far, so the
            // entry itself is never among its own resolvable references.
            T decoded = codec.parse(validationOps, adapted)
                    .getOrThrow(message -> new IllegalStateException(
                            "Ported worldgen entry " + typedId
                                    + " failed to decode through its 1.21.1 codec: " + message
                    ));
            JsonElement canonical = codec.encodeStart(validationOps, decoded)
                    .getOrThrow(message -> new IllegalStateException(
                            "Ported worldgen entry " + typedId
                                    + " failed to re-encode through its 1.21.1 codec: " + message
                    ));
            // Unlike ported recipes, there is no cooking normalisation and no difference report:
            // any mismatch just names the entry.
            if (!DeterministicJson.toStableString(adapted).equals(DeterministicJson.toStableString(canonical))) {
                throw new IllegalStateException(
                        "Ported worldgen entry " + typedId
                                + " does not survive a canonical 1.21.1 codec round trip"
                );
            }

            // The adapted JSON is written, which the check above has shown renders the same as the
            // canonical form.
            put(fragments(), outputFor(destination).method_60917(registry)
                    .method_44107(entryId), adapted);
            return decoded;
        }

        /**
         * Builds fresh ops on every worldgen declaration, reflecting what this destination has
         * registered or tagged so far.
         */
        private com.mojang.serialization.DynamicOps<JsonElement> worldgenReferenceOps() {
            Map<net.minecraft.class_2960, net.minecraft.class_2975<?, ?>> configured =
                    collected.portedConfiguredFeatures.getOrDefault(destination, Map.of());
            Map<net.minecraft.class_2960, net.minecraft.class_6796> placed =
                    collected.portedPlacedFeatures.getOrDefault(destination, Map.of());
            Map<net.minecraft.class_2960, net.minecraft.class_3785> pools =
                    collected.portedTemplatePools.getOrDefault(destination, Map.of());
            Map<net.minecraft.class_2960, net.minecraft.class_3195> structures =
                    collected.portedStructures.getOrDefault(destination, Map.of());
            Set<net.minecraft.class_6862<net.minecraft.class_1959>> biomeTags =
                    localTags(net.minecraft.class_7924.field_41236);
            Set<net.minecraft.class_6862<net.minecraft.class_2248>> blockTags =
                    localTags(net.minecraft.class_7924.field_41254);
            // With nothing local to overlay, the sink's own ops are returned as they are.
            if (configured.isEmpty() && placed.isEmpty() && pools.isEmpty() && structures.isEmpty()
                    && biomeTags.isEmpty() && blockTags.isEmpty()) {
                return ops;
            }
            // Overlaying needs the sink ops to expose registry owners and getters; class_6903 is
            // the only shape handled.
            if (!(ops instanceof net.minecraft.class_6903<?> baseOps)) {
                throw new IllegalStateException("Ported worldgen validation requires registry-aware ops");
            }

            @SuppressWarnings("unchecked")
            net.minecraft.class_6903<JsonElement> typedBaseOps = (net.minecraft.class_6903<JsonElement>) baseOps;
            // All six registries must be known to the base ops; orElseThrow throws
            // NoSuchElementException otherwise.
            net.minecraft.class_7876<net.minecraft.class_2975<?, ?>> configuredOwner =
                    typedBaseOps.method_46628(net.minecraft.class_7924.field_41239).orElseThrow();
            net.minecraft.class_7876<net.minecraft.class_6796> placedOwner =
                    typedBaseOps.method_46628(net.minecraft.class_7924.field_41245).orElseThrow();
            net.minecraft.class_7876<net.minecraft.class_3785> poolOwner =
                    typedBaseOps.method_46628(net.minecraft.class_7924.field_41249).orElseThrow();
            net.minecraft.class_7876<net.minecraft.class_3195> structureOwner =
                    typedBaseOps.method_46628(net.minecraft.class_7924.field_41246).orElseThrow();
            net.minecraft.class_7876<net.minecraft.class_1959> biomeOwner =
                    typedBaseOps.method_46628(net.minecraft.class_7924.field_41236).orElseThrow();
            net.minecraft.class_7876<net.minecraft.class_2248> blockOwner =
                    typedBaseOps.method_46628(net.minecraft.class_7924.field_41254).orElseThrow();

            // Resolves this run's own entries first and falls back to the base
            // lookup; a tag this run declares resolves even when the base lacks it.
            final class CombinedRegistryGetter<T> implements net.minecraft.class_7871<T> {
                /**
                 * owner ties created holders and tag sets to this lookup; base answers anything
                 * not held locally.
                 */
                private final net.minecraft.class_7876<T> owner;
                private final net.minecraft.class_7871<T> base;
                private final Set<net.minecraft.class_6862<T>> localTags;
                /**
                 * Holders keyed by registry key, one per local id, built once in the constructor.
                 */
                private final Map<net.minecraft.class_5321<T>, net.minecraft.class_6880.class_6883<T>> holders =
                        new LinkedHashMap<>();

                CombinedRegistryGetter(net.minecraft.class_7876<T> owner,
                                       net.minecraft.class_7871<T> base,
                                       net.minecraft.class_5321<? extends net.minecraft.class_2378<T>> registry,
                                       Map<net.minecraft.class_2960, T> local,
                                       Set<net.minecraft.class_6862<T>> localTags) {
                    this.owner = owner;
                    this.base = base;
                    // Copied, so tags the sink declares after these ops were built are not seen by
                    // them.
                    this.localTags = Set.copyOf(localTags);
                    // Each local id becomes a key in the given registry, paired with a
                    // RunReference bound to its decoded value.
                    local.forEach((id, value) -> {
                        net.minecraft.class_5321<T> key = net.minecraft.class_5321.method_29179(registry, id);
                        holders.put(key, new RunReference<>(owner, key, value));
                    });
                }

                @Override
                public Optional<net.minecraft.class_6880.class_6883<T>> method_46746(
                        net.minecraft.class_5321<T> key
                ) {
                    // Local entries take priority: an id decoded in this run shadows a base entry
                    // with the same key.
                    net.minecraft.class_6880.class_6883<T> local = holders.get(key);
                    return local == null ? base.method_46746(key) : Optional.of(local);
                }

                @Override
                public Optional<net.minecraft.class_6885.class_6888<T>> method_46733(
                        net.minecraft.class_6862<T> tag
                ) {
                    // Base tags win; a locally declared tag is substituted only when the base has
                    // none, as the set class_6885.method_45924 creates for the owner and tag.
                    Optional<net.minecraft.class_6885.class_6888<T>> baseTag = base.method_46733(tag);
                    if (!baseTag.isPresent() && localTags.contains(tag)) {
                        return Optional.of(net.minecraft.class_6885.method_45924(owner, tag));
                    }
                    return baseTag;
                }
            }

            // The first four getters overlay decoded entries with no local tags; the biome and
            // block getters overlay local tags with no local entries.
            CombinedRegistryGetter<net.minecraft.class_2975<?, ?>> configuredGetter = new CombinedRegistryGetter<>(
                    configuredOwner,
                    typedBaseOps.method_46634(net.minecraft.class_7924.field_41239).orElseThrow(),
                    net.minecraft.class_7924.field_41239,
                    configured,
                    Set.of()
            );
            CombinedRegistryGetter<net.minecraft.class_6796> placedGetter = new CombinedRegistryGetter<>(
                    placedOwner,
                    typedBaseOps.method_46634(net.minecraft.class_7924.field_41245).orElseThrow(),
                    net.minecraft.class_7924.field_41245,
                    placed,
                    Set.of()
            );
            CombinedRegistryGetter<net.minecraft.class_3785> poolGetter = new CombinedRegistryGetter<>(
                    poolOwner,
                    typedBaseOps.method_46634(net.minecraft.class_7924.field_41249).orElseThrow(),
                    net.minecraft.class_7924.field_41249,
                    pools,
                    Set.of()
            );
            CombinedRegistryGetter<net.minecraft.class_3195> structureGetter = new CombinedRegistryGetter<>(
                    structureOwner,
                    typedBaseOps.method_46634(net.minecraft.class_7924.field_41246).orElseThrow(),
                    net.minecraft.class_7924.field_41246,
                    structures,
                    Set.of()
            );
            CombinedRegistryGetter<net.minecraft.class_1959> biomeGetter = new CombinedRegistryGetter<>(
                    biomeOwner,
                    typedBaseOps.method_46634(net.minecraft.class_7924.field_41236).orElseThrow(),
                    net.minecraft.class_7924.field_41236,
                    Map.of(),
                    biomeTags
            );
            CombinedRegistryGetter<net.minecraft.class_2248> blockGetter = new CombinedRegistryGetter<>(
                    blockOwner,
                    typedBaseOps.method_46634(net.minecraft.class_7924.field_41254).orElseThrow(),
                    net.minecraft.class_7924.field_41254,
                    Map.of(),
                    blockTags
            );

            // Wraps JsonOps with a lookup that answers the six overlaid registries from the
            // getters above and every other registry from the base ops.
            return net.minecraft.class_6903.method_40414(JsonOps.INSTANCE, new net.minecraft.class_6903.class_7863() {
                @SuppressWarnings({"unchecked", "rawtypes"})
                @Override
                public <T> Optional<net.minecraft.class_6903.class_7862<T>> method_46623(
                        net.minecraft.class_5321<? extends net.minecraft.class_2378<? extends T>> registry
                ) {
                    // Each overlaid registry is reported with its matching owner, its combined
                    // getter and a stable lifecycle.
                    if (registry.equals(net.minecraft.class_7924.field_41239)) {
                        net.minecraft.class_6903.class_7862<T> info = new net.minecraft.class_6903.class_7862(
                                configuredOwner,
                                configuredGetter,
                                com.mojang.serialization.Lifecycle.stable()
                        );
                        return Optional.of(info);
                    }
                    if (registry.equals(net.minecraft.class_7924.field_41245)) {
                        net.minecraft.class_6903.class_7862<T> info = new net.minecraft.class_6903.class_7862(
                                placedOwner,
                                placedGetter,
                                com.mojang.serialization.Lifecycle.stable()
                        );
                        return Optional.of(info);
                    }
                    if (registry.equals(net.minecraft.class_7924.field_41249)) {
                        net.minecraft.class_6903.class_7862<T> info = new net.minecraft.class_6903.class_7862(
                                poolOwner,
                                poolGetter,
                                com.mojang.serialization.Lifecycle.stable()
                        );
                        return Optional.of(info);
                    }
                    if (registry.equals(net.minecraft.class_7924.field_41246)) {
                        net.minecraft.class_6903.class_7862<T> info = new net.minecraft.class_6903.class_7862(
                                structureOwner,
                                structureGetter,
                                com.mojang.serialization.Lifecycle.stable()
                        );
                        return Optional.of(info);
                    }
                    if (registry.equals(net.minecraft.class_7924.field_41236)) {
                        net.minecraft.class_6903.class_7862<T> info = new net.minecraft.class_6903.class_7862(
                                biomeOwner,
                                biomeGetter,
                                com.mojang.serialization.Lifecycle.stable()
                        );
                        return Optional.of(info);
                    }
                    if (registry.equals(net.minecraft.class_7924.field_41254)) {
                        net.minecraft.class_6903.class_7862<T> info = new net.minecraft.class_6903.class_7862(
                                blockOwner,
                                blockGetter,
                                com.mojang.serialization.Lifecycle.stable()
                        );
                        return Optional.of(info);
                    }
                    // Any other registry falls back to the base owner and getter; if either is
                    // missing the registry is reported as absent.
                    Optional<net.minecraft.class_7876<T>> owner = typedBaseOps.method_46628(registry);
                    Optional<net.minecraft.class_7871<T>> getter = typedBaseOps.method_46634(registry);
                    if (owner.isEmpty() || getter.isEmpty()) {
                        return Optional.empty();
                    }
                    return Optional.of(new net.minecraft.class_6903.class_7862<>(
                            owner.get(),
                            getter.get(),
                            com.mojang.serialization.Lifecycle.stable()
                    ));
                }
            });
        }

        /**
         * Scans this pack's declared tags and keeps those whose comp_326 registry key equals the
         * requested one; the unchecked cast follows from that match.
         */
        private <T> Set<net.minecraft.class_6862<T>> localTags(
                net.minecraft.class_5321<? extends net.minecraft.class_2378<T>> registry) {
            Set<net.minecraft.class_6862<T>> local = new LinkedHashSet<>();
            for (net.minecraft.class_6862<?> tag : fragments().tags.keySet()) {
                if (tag.comp_326().equals(registry)) {
                    @SuppressWarnings("unchecked")
                    net.minecraft.class_6862<T> typed = (net.minecraft.class_6862<T>) tag;
                    local.add(typed);
                }
            }
            return local;
        }

        @Override
        public void biomeModification(BiomeModificationDeclaration modification) {
            // Ownership is checked, the modifier id is indexed under BIOME_MODIFICATION, and the
            // declaration is written as a JSON biome modifier carrying the feature condition.
            Objects.requireNonNull(modification, "modification");
            requireOwned(modification.owningFeatureId(), "a biome modification");
            collected.recordConditioned(
                    modification.owningFeatureId(),
                    GatedSurface.BIOME_MODIFICATION,
                    modification.modifierId()
            );
            collected.recordBiomeModification(modification);

            com.google.gson.JsonObject value = new com.google.gson.JsonObject();
            // ADD writes the add-features type; any other kind is written as remove-features.
            value.addProperty("type", modification.kind() == BiomeModificationDeclaration.Kind.ADD
                    ? "neoforge:add_features"
                    : "neoforge:remove_features");

            com.google.gson.JsonArray biomes = new com.google.gson.JsonArray();
            modification.biomes().forEach(biome -> biomes.add(biome.method_29177().toString()));
            value.add("biomes", biomes);

            com.google.gson.JsonArray features = new com.google.gson.JsonArray();
            modification.features().forEach(feature -> features.add(feature.method_29177().toString()));
            value.add("features", features);

            // Add takes a single step string; remove takes a steps array holding the one step.
            if (modification.kind() == BiomeModificationDeclaration.Kind.ADD) {
                value.addProperty("step", modification.step().method_15434());
            } else {
                com.google.gson.JsonArray steps = new com.google.gson.JsonArray();
                steps.add(modification.step().method_15434());
                value.add("steps", steps);
            }
            ConditionJson.decorate(value,
                    List.of(new FeatureEnabledCondition(modification.owningFeatureId())));

            // Path is the method_45972 root for class_7490.field_39367, then the modifier
            // namespace, neoforge, biome_modifier and the path plus .json. Example: modifierId
            // brecher_backport:foo gives .../brecher_backport/neoforge/biome_modifier/foo.json.
            Path location = outputFor(destination).method_45972(class_7784.class_7490.field_39367)
                    .resolve(modification.modifierId().method_12836())
                    .resolve("neoforge")
                    .resolve("biome_modifier")
                    .resolve(modification.modifierId().method_12832() + ".json");
            put(fragments(), location, value);
        }

        @Override
        public void biomeSpawn(BiomeSpawnDeclaration spawn) {
            // Spawns share the BIOME_MODIFICATION surface and the biome_modifier directory with
            // biome modifications, so a spawn and a modification with the same modifierId collide
            // in put.
            Objects.requireNonNull(spawn, "spawn");
            requireOwned(spawn.owningFeatureId(), "a biome spawn");
            collected.recordConditioned(
                    spawn.owningFeatureId(),
                    GatedSurface.BIOME_MODIFICATION,
                    spawn.modifierId()
            );
            collected.recordBiomeSpawn(spawn);

            com.google.gson.JsonObject value = new com.google.gson.JsonObject();
            // Only the entity id built by class_2960.method_60656 from zombie_horse switches to
            // the mod's own spawn type and gains the category member; every other entity uses the
            // neoforge add_spawns type.
            boolean categoryForced =
                    spawn.entityTypeId().equals(net.minecraft.class_2960.method_60656("zombie_horse"));
            value.addProperty(
                    "type",
                    categoryForced ? "brecher_backport:add_spawns" : "neoforge:add_spawns"
            );

            com.google.gson.JsonArray biomes = new com.google.gson.JsonArray();
            spawn.biomes().forEach(biome -> biomes.add(biome.method_29177().toString()));
            value.add("biomes", biomes);
            if (categoryForced) {
                // The mod's own spawn modifier type carries the spawn category explicitly.
                value.addProperty("category", spawn.category().method_15434());
            }

            // One spawner entry per declaration, carrying the entity id, weight and count range as
            // given.
            com.google.gson.JsonObject spawner = new com.google.gson.JsonObject();
            spawner.addProperty("type", spawn.entityTypeId().toString());
            spawner.addProperty("weight", spawn.weight());
            spawner.addProperty("minCount", spawn.minCount());
            spawner.addProperty("maxCount", spawn.maxCount());

            com.google.gson.JsonArray spawners = new com.google.gson.JsonArray();
            spawners.add(spawner);
            value.add("spawners", spawners);
            ConditionJson.decorate(value,
                    List.of(new FeatureEnabledCondition(spawn.owningFeatureId())));

            Path location = outputFor(destination).method_45972(class_7784.class_7490.field_39367)
                    .resolve(spawn.modifierId().method_12836())
                    .resolve("neoforge")
                    .resolve("biome_modifier")
                    .resolve(spawn.modifierId().method_12832() + ".json");
            put(fragments(), location, value);
        }

        @Override
        public <T> void dynamicRegistryEntry(String featureId,
                                            net.minecraft.class_5321<? extends net.minecraft.class_2378<T>> registry,
                                            net.minecraft.class_2960 entryId,
                                            com.mojang.serialization.Codec<T> codec,
                                            java.util.function.Supplier<T> value) {
            // Encodes a value built in code rather than adapted JSON; there is no decode or round
            // trip, and the encoded result is written as is.
            requireOwned(featureId, "a dynamic-registry entry");
            Objects.requireNonNull(registry, "registry");
            Objects.requireNonNull(entryId, "entryId");
            Objects.requireNonNull(codec, "codec");
            Objects.requireNonNull(value, "value");

            RegistryEntryId typedId = new RegistryEntryId(registry, entryId);
            collected.recordDynamicRegistryEntry(registrar.registrarId(), typedId);

            com.mojang.serialization.DataResult<JsonElement> encoded;
            // Exceptions thrown while encoding are wrapped with the typed id, while a failed
            // DataResult is reported separately below.
            try {
                encoded = codec.encodeStart(ops, value.get());
            } catch (RuntimeException exception) {
                throw new IllegalStateException(
                        "Encoding dynamic-registry entry " + typedId
                                + " threw; a referenced holder may be unresolved in the datagen JVM",
                        exception
                );
            }
            JsonElement json = encoded.getOrThrow(message -> new IllegalStateException(
                    "Dynamic-registry entry " + typedId + " failed to encode: " + message
            ));
            // Written under the registry's directory in this pack; no condition member is added
            // here.
            put(fragments(), outputFor(destination).method_60917(registry)
                    .method_44107(entryId), json);
        }

        @Override
        public void lootInjection(String featureId, net.minecraft.class_5321<net.minecraft.class_52> targetTable,
                                  int poolIndex, net.minecraft.class_2960 anchorEntry,
                                  net.minecraft.class_2960 injectionId,
                                  java.util.function.Supplier<net.minecraft.class_79> entry) {
            // Records the injection id under LOOT_INJECTION after the ownership and null checks;
            // this sink writes no file for it.
            requireOwned(featureId, "a loot injection");
            Objects.requireNonNull(targetTable, "targetTable");
            Objects.requireNonNull(anchorEntry, "anchorEntry");
            Objects.requireNonNull(injectionId, "injectionId");
            Objects.requireNonNull(entry, "entry");
            collected.recordConditioned(featureId, GatedSurface.LOOT_INJECTION, injectionId);
        }

        @Override
        public void lootInjection(String featureId, List<String> requiredFeatureIds,
                                  net.minecraft.class_5321<net.minecraft.class_52> targetTable,
                                  int poolIndex, net.minecraft.class_2960 anchorEntry,
                                  net.minecraft.class_2960 injectionId,
                                  java.util.function.Supplier<net.minecraft.class_79> entry) {
            // Delegates to the other overload after the null check, so the same ownership check
            // and record apply.
            Objects.requireNonNull(requiredFeatureIds, "requiredFeatureIds");
            lootInjection(featureId, targetTable, poolIndex, anchorEntry, injectionId, entry);
        }

        @Override
        public void lootPoolInjection(String featureId, net.minecraft.class_5321<net.minecraft.class_52> targetTable,
                                      net.minecraft.class_2960 injectionId,
                                      java.util.function.Supplier<net.minecraft.class_55> pool) {
            // Like lootInjection: ownership and null checks, then the injection id is recorded
            // under LOOT_INJECTION with no file written.
            requireOwned(featureId, "a loot-pool injection");
            Objects.requireNonNull(targetTable, "targetTable");
            Objects.requireNonNull(injectionId, "injectionId");
            Objects.requireNonNull(pool, "pool");
            collected.recordConditioned(featureId, GatedSurface.LOOT_INJECTION, injectionId);
        }

        @Override
        public void lootPoolInjection(String featureId, List<String> requiredFeatureIds,
                                      net.minecraft.class_5321<net.minecraft.class_52> targetTable,
                                      net.minecraft.class_2960 injectionId,
                                      java.util.function.Supplier<net.minecraft.class_55> pool) {
            Objects.requireNonNull(requiredFeatureIds, "requiredFeatureIds");
            lootPoolInjection(featureId, targetTable, injectionId, pool);
        }

        @Override
        public void wanderingTrade(String featureId, net.minecraft.class_2960 contributionId,
                                   net.galvalor.brecher_backport.content.trade.WanderingTradeContribution.Pool pool,
                                   java.util.function.Supplier<net.minecraft.class_3853.class_1652> listing) {
            // Records the contribution under TRADE; no file is written for it here.
            requireOwned(featureId, "a wandering-trader contribution");
            Objects.requireNonNull(contributionId, "contributionId");
            Objects.requireNonNull(pool, "pool");
            Objects.requireNonNull(listing, "listing");
            collected.recordConditioned(featureId, GatedSurface.TRADE, contributionId);
        }

        @Override
        public void dataDrivenTrade(String featureId, net.minecraft.class_2960 tradeId,
                                    java.util.function.Supplier<JsonElement> definition) {
            // Single trades land under villager_trade and trade sets under trade_set; both share
            // one surface and code path.
            emitDataDrivenTrade(featureId, tradeId, definition, "villager_trade");
        }

        @Override
        public void dataDrivenTradeSet(String featureId, net.minecraft.class_2960 tradeSetId,
                                       java.util.function.Supplier<JsonElement> definition) {
            emitDataDrivenTrade(featureId, tradeSetId, definition, "trade_set");
        }

        private void emitDataDrivenTrade(String featureId, net.minecraft.class_2960 id,
                                         java.util.function.Supplier<JsonElement> definition,
                                         String directory) {
            requireOwned(featureId, "a data-driven " + directory);
            Objects.requireNonNull(id, directory + " id");
            Objects.requireNonNull(definition, directory + " document");

            // The id must use the registrar's own namespace. Example: with registrar namespace
            // brecher_backport, id minecraft:foo throws before the supplier is invoked.
            if (!id.method_12836().equals(registrar.namespace())) {
                throw new IllegalStateException(
                        "Registrar '" + registrar.registrarId() + "' declared data-driven "
                                + directory + " id '" + id + "' outside its namespace '"
                                + registrar.namespace() + "'"
                );
            }

            JsonElement json = definition.get();
            // Checked before recording, so a non-object document never enters the gate index; the
            // object is written as supplied, with no condition member added here.
            if (!(json instanceof com.google.gson.JsonObject)) {
                throw new IllegalStateException("Data-driven " + directory + " " + id + " must be a JSON object");
            }
            collected.recordConditioned(featureId, GatedSurface.TRADE, id);

            // Path is the method_45972 root, then the id's namespace, the directory and the id's
            // path plus .json.
            Path location = outputFor(destination).method_45972(class_7784.class_7490.field_39367)
                    .resolve(id.method_12836())
                    .resolve(directory)
                    .resolve(id.method_12832() + ".json");
            put(fragments(), location, json);
        }

        @Override
        public void lootTable(String featureId, net.minecraft.class_5321<net.minecraft.class_52> tableKey, java.util.function.Supplier<net.minecraft.class_52.class_53> table) {
            // The table comes from a class_52.class_53 builder via method_338, then is encoded and
            // gated like a recipe under OWN_LOOT_TABLE.
            requireOwned(featureId, "a loot table");
            Objects.requireNonNull(tableKey, "loot table key");
            Objects.requireNonNull(table, "loot table builder");

            collected.recordConditioned(featureId, GatedSurface.OWN_LOOT_TABLE, tableKey.method_29177());
            put(fragments(), outputFor(destination).method_60917(net.minecraft.class_7924.field_50079).method_44107(tableKey.method_29177()),
                    conditioned(net.minecraft.class_52.field_50021,
                            table.get().method_338(),
                            List.of(new FeatureEnabledCondition(featureId)),
                            "loot table " + tableKey.method_29177()));
        }

        @Override
        public void advancement(String featureId, net.minecraft.class_2960 advancementId, java.util.function.Supplier<net.minecraft.class_8779> advancement) {
            requireOwned(featureId, "an advancement");
            Objects.requireNonNull(advancementId, "advancementId");
            Objects.requireNonNull(advancement, "advancement holder");

            collected.recordConditioned(featureId, GatedSurface.ADVANCEMENT, advancementId);
            net.minecraft.class_8779 holder = advancement.get();
            // The holder's own id must equal the declared id; otherwise the file would be written
            // at an id the catalog never indexed.
            requireEmittedMatchesDeclared("advancement", List.of(advancementId), List.of(holder.comp_1919()));
            put(fragments(), outputFor(destination).method_60917(net.minecraft.class_7924.field_52177).method_44107(holder.comp_1919()),
                    conditioned(net.minecraft.class_161.field_47179,
                            holder.comp_1920(),
                            List.of(new FeatureEnabledCondition(featureId)),
                            "advancement " + holder.comp_1919()));
        }

        @Override
        public void advancementUnconditioned(String featureId, net.minecraft.class_2960 advancementId,
                                             java.util.function.Supplier<com.google.gson.JsonElement> advancement) {
            // Ownership is still checked against the feature, yet the id is recorded for the
            // registrar as unconditioned and the JSON is written verbatim.
            requireOwned(featureId, "an unconditioned advancement");
            Objects.requireNonNull(advancementId, "advancement id");
            Objects.requireNonNull(advancement, "advancement document");
            com.google.gson.JsonElement json = advancement.get();
            if (!(json instanceof com.google.gson.JsonObject)) {
                throw new IllegalStateException(
                        "Unconditioned advancement " + advancementId + " must be a JSON object");
            }
            // Recorded as unconditioned for the registrar, not under the feature:
            // no feature condition is written into this advancement.
            collected.recordUnconditioned(registrar.registrarId(), advancementId);
            put(fragments(),
                    outputFor(destination).method_60917(net.minecraft.class_7924.field_52177).method_44107(advancementId),
                    json);
        }

        /**
         * Encodes with the sink ops, requires an object so a condition member can be attached,
         * decorates it and returns it; recipes, advancements and loot tables all pass through
         * here.
         */
        private <T> JsonElement conditioned(com.mojang.serialization.Codec<T> codec, T value,
                                            List<FeatureEnabledCondition> conditions, String name) {
            JsonElement json = codec.encodeStart(ops, value)
                    .getOrThrow(message -> new IllegalStateException(
                            "Failed to serialize " + name + ": " + message));
            if (!(json instanceof JsonObject object)) {
                throw new IllegalStateException(
                        name + " did not serialize to a JSON object, so it cannot carry a resource condition: " + json);
            }
            ConditionJson.decorate(object, conditions);
            return object;
        }

        /**
         * List equality, so order and repeats count. Example: declared [x] and emitted [x, x]
         * throws.
         */
        private void requireEmittedMatchesDeclared(String what, List<net.minecraft.class_2960> declared,
                                                   List<net.minecraft.class_2960> emitted) {
            if (declared.equals(emitted)) {
                return;
            }
            throw new IllegalStateException("Registrar '" + registrar.registrarId() + "' declared " + what
                    + " id(s) " + declared + " but its callback emitted " + emitted + ". declareData must"
                    + " NAME exactly the ids its callbacks emit: an id the catalog never indexed produces a"
                    + " generated file that no gate contract covers.");
        }
    }

    /**
     * Shared by every sink; a repeated path throws even when the two contents are equal, and the
     * first content is kept.
     */
    private static void put(PackFragments target, Path location, JsonElement content) {
        JsonElement previous = target.files.putIfAbsent(location, content);
        if (previous != null) {
            throw new IllegalStateException("Two declarations produced the same generated file: " + location);
        }
    }

    /**
     * One {@code migration/<namespace>.json} per namespace this run walks,
     * skipped when the manifest has no entries and no {@code persisted_by_proxy}
     * member.
     */
    private List<CompletableFuture<?>> writeMigrationManifests(class_7403 cache) {
        // Only the namespaces this pass actually walks get a manifest.
        Map<Destination, Set<String>> namespaces = new LinkedHashMap<>();
        // Grouped per destination; a namespace used in both packs gets a manifest in each, built
        // from the same catalog call.
        for (ContentRegistrar registrar : catalog.registrars()) {
            Destination destination = destinationOf(registrar);
            if (destination == Destination.FIXTURE && fixtureOutput == null) {
                continue;
            }
            namespaces.computeIfAbsent(destination, ignored -> new LinkedHashSet<>())
                    .add(registrar.namespace());
        }

        List<CompletableFuture<?>> writes = new ArrayList<>();
        for (Map.Entry<Destination, Set<String>> entry : namespaces.entrySet()) {
            Destination destination = entry.getKey();
            Path migrationRoot = outputFor(destination).method_45971();
            class_7403 loadCache = cacheFor(destination, cache);
            for (String namespace : entry.getValue()) {
                JsonObject manifest = catalog.migrationManifest(namespace);
                // A manifest with an empty entries array and no persisted_by_proxy member is not
                // written at all.
                if (manifest.getAsJsonArray("entries").isEmpty()
                        && !manifest.has("persisted_by_proxy")) {
                    continue;
                }
                writes.add(DeterministicJson.save(
                        loadCache,
                        manifest,
                        migrationRoot.resolve("migration").resolve(namespace + ".json")
                ));
            }
        }
        return writes;
    }

    /**
     * Writes the oxidizables and waxables data maps per destination pack. A
     * family contributes its weathering and waxing declarations independently,
     * each value gated on the family's owning feature.
     */
    private List<CompletableFuture<?>> writeOxidationDataMaps(class_7403 cache) {
        // No families means no data map files, not even empty ones.
        if (catalog.oxidationFamilies().isEmpty()) {
            return List.of();
        }

        // Feature to destination, over walked registrars only; a feature listed by two registrars
        // keeps the later registrar's destination.
        Map<String, Destination> featureDestinations = new LinkedHashMap<>();
        for (ContentRegistrar registrar : catalog.registrars()) {
            Destination destination = destinationOf(registrar);
            if (destination == Destination.FIXTURE && fixtureOutput == null) {
                continue;
            }
            for (BackportFeature feature : registrar.features()) {
                featureDestinations.put(feature.id(), destination);
            }
        }

        Map<Destination, JsonObject> oxidizables = new LinkedHashMap<>();
        Map<Destination, JsonObject> waxables = new LinkedHashMap<>();
        // A family whose owning feature was not walked, for example because its registrar is a
        // skipped fixture one, contributes nothing.
        for (OxidationFamily family : catalog.oxidationFamilies()) {
            Destination destination = featureDestinations.get(family.owningFeatureId());
            if (destination == null) {
                continue;
            }
            JsonObject oxidationValues = oxidizables.computeIfAbsent(destination, ignored -> new JsonObject());
            JsonObject waxValues = waxables.computeIfAbsent(destination, ignored -> new JsonObject());
            // Each pair becomes a value keyed by its source id. Example: weathering pair a to b
            // for feature f gives "a": {neoforge:conditions: [f's entry], next_oxidation_stage:
            // "b"}; a later pair with the same source replaces the earlier value.
            for (OxidationPair pair : family.weatheringPairs()) {
                oxidationValues.add(pair.from().toString(),
                        dataMapValue(family.owningFeatureId(), "next_oxidation_stage", pair.to()));
            }
            for (OxidationPair pair : family.waxingPairs()) {
                waxValues.add(pair.from().toString(),
                        dataMapValue(family.owningFeatureId(), "waxed", pair.to()));
            }
        }

        List<CompletableFuture<?>> writes = new ArrayList<>();
        // Both files are written for every destination holding at least one family, so
        // waxables.json can carry an empty values object.
        for (Destination destination : oxidizables.keySet()) {
            Path dataMapRoot = outputFor(destination).method_45972(class_7784.class_7490.field_39367)
                    .resolve("neoforge")
                    .resolve("data_maps")
                    .resolve("block");
            class_7403 loadCache = cacheFor(destination, cache);
            writes.add(DeterministicJson.save(
                    loadCache,
                    dataMapFile(oxidizables.get(destination)),
                    dataMapRoot.resolve("oxidizables.json")
            ));
            writes.add(DeterministicJson.save(
                    loadCache,
                    dataMapFile(waxables.get(destination)),
                    dataMapRoot.resolve("waxables.json")
            ));
        }
        return writes;
    }

    /**
     * The condition entry from ConditionJson.neoForgeEntry sits under neoforge:conditions, beside
     * the transition field that names the target block.
     */
    private static com.google.gson.JsonObject dataMapValue(String featureId, String transitionField,
                                                           net.minecraft.class_2960 target) {
        com.google.gson.JsonArray conditions = new com.google.gson.JsonArray();
        conditions.add(ConditionJson.neoForgeEntry(new FeatureEnabledCondition(featureId)));

        com.google.gson.JsonObject value = new com.google.gson.JsonObject();
        value.add("neoforge:conditions", conditions);
        value.addProperty(transitionField, target.toString());
        return value;
    }

    /**
     * Each data map file wraps its values with replace set to false.
     */
    private static com.google.gson.JsonObject dataMapFile(com.google.gson.JsonObject values) {
        com.google.gson.JsonObject file = new com.google.gson.JsonObject();
        file.addProperty("replace", false);
        file.add("values", values);
        return file;
    }

    /**
     * Saves lang files, then tags, then buffered files for one pack, all through the cache that
     * cacheFor picks for that pack.
     */
    private List<CompletableFuture<?>> write(PackFragments fragments, class_7403 cache) {
        class_7403 loadCache = cacheFor(fragments.destination, cache);
        class_7784 output = outputFor(fragments.destination);
        List<CompletableFuture<?>> futures = new ArrayList<>();

        // Guards against a namespace map with no keys; otherwise one en_us file is written per
        // namespace.
        for (Map.Entry<String, Map<String, String>> entry : fragments.langByNamespace.entrySet()) {
            if (entry.getValue().isEmpty()) {
                continue;
            }

            JsonObject lang = new JsonObject();
            for (Map.Entry<String, String> langEntry : entry.getValue().entrySet()) {
                lang.addProperty(langEntry.getKey(), langEntry.getValue());
            }

            Path langPath = output
                    .method_45973(class_7784.class_7490.field_39368, "lang")
                    .method_44107(net.minecraft.class_2960.method_60655(entry.getKey(), "en_us"));
            futures.add(DeterministicJson.save(loadCache, lang, langPath));
        }

        for (Map.Entry<net.minecraft.class_6862<?>, Set<TagMember>> entry : fragments.tags.entrySet()) {
            net.minecraft.class_6862<?> tag = entry.getKey();
            List<net.minecraft.class_3497> elements = new ArrayList<>();
            for (TagMember member : entry.getValue()) {
                // Four combinations, kind TAG or element crossed with optional or not, each with
                // its own class_3497 factory.
                elements.add(member.kind() == ContentCatalog.TagMemberKind.TAG
                        ? member.optional()
                        ? net.minecraft.class_3497.method_43947(member.id())
                        : net.minecraft.class_3497.method_43945(member.id())
                        : member.optional()
                        ? net.minecraft.class_3497.method_43942(member.id())
                        : net.minecraft.class_3497.method_43937(member.id()));
            }

            // Encoded with plain JsonOps rather than the sink's ops; the second constructor
            // argument is false for every tag written here.
            JsonElement json = net.minecraft.class_7475.field_39269
                    .encodeStart(JsonOps.INSTANCE, new net.minecraft.class_7475(elements, false))
                    .getOrThrow(message -> new IllegalStateException(
                            "Failed to serialize tag " + tag.comp_327() + ": " + message));
            // The tag path is resolved from the tag's comp_326 registry key and its comp_327 id
            // under this pack's output.
            Path tagPath = output
                    .method_60918(tag.comp_326())
                    .method_44107(tag.comp_327());
            futures.add(DeterministicJson.save(loadCache, json, tagPath));
        }

        // Remaining buffered files are saved in insertion order, with no further transformation.
        for (Map.Entry<Path, JsonElement> entry : fragments.files.entrySet()) {
            futures.add(DeterministicJson.save(loadCache, entry.getValue(), entry.getKey()));
        }
        return futures;
    }
}
