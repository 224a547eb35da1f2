/*
 * Game-test audits of the feature gate. Each public method is one audit: it fetches the catalog
 * from ContentBootstrap and usually the feature state from CommonInit, adds one message per
 * violation to a local list, and hands the list to finish. finish passes the test when the list is
 * empty and otherwise fails it with the first 25 messages and a count of the rest. Private helpers
 * hold the recurring checks (requirePolicy, requireConditionAgrees, conditioned, requireDefined),
 * so every audit words them the same way. The mixin audits read the config JSON and the mixin
 * class files with ASM and never load the mixin classes. The only static fields are constants, so
 * no audit depends on another having run first.
 */
package net.galvalor.brecher_backport.gametest;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.JsonOps;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_161;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1860;
import net.minecraft.class_1959;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_2975;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_3785;
import net.minecraft.class_4140;
import net.minecraft.class_4516;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_5953;
import net.minecraft.class_5955;
import net.minecraft.class_6796;
import net.minecraft.class_6862;
import net.minecraft.class_6903;
import net.minecraft.class_7059;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8779;
import net.minecraft.server.MinecraftServer;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.compat.RecipeViewerVisibility;
import net.galvalor.brecher_backport.content.ContentBootstrap;
import net.galvalor.brecher_backport.content.ContentCatalog;
import net.galvalor.brecher_backport.content.ContentEntry;
import net.galvalor.brecher_backport.content.ContentOwner;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.PersistedByProxy;
import net.galvalor.brecher_backport.content.RegistryEntryId;
import net.galvalor.brecher_backport.content.component.provides_banner_patterns.ProvidesBannerPatternsComponents;
import net.galvalor.brecher_backport.content.component.provides_banner_patterns.ProvidesBannerPatternsTags;
import net.galvalor.brecher_backport.content.condition.FeatureEnabledCondition;
import net.galvalor.brecher_backport.content.creative.BackportCreativeTabs;
import net.galvalor.brecher_backport.content.creative.CreativeTabEntry;
import net.galvalor.brecher_backport.content.entity.EntityAttributeDeclaration;
import net.galvalor.brecher_backport.content.loot.LootInjection;
import net.galvalor.brecher_backport.content.loot.LootInjectionPlan;
import net.galvalor.brecher_backport.content.loot.LootPoolInjection;
import net.galvalor.brecher_backport.content.oxidation.OxidationFamily;
import net.galvalor.brecher_backport.content.oxidation.OxidationPair;
import net.galvalor.brecher_backport.content.port.PortBundle;
import net.galvalor.brecher_backport.content.trade.WanderingTradeContribution;
import net.galvalor.brecher_backport.content.trade.WanderingTradePlan;
import net.galvalor.brecher_backport.content.trade.data_driven.DataDrivenTradeManager;
import net.galvalor.brecher_backport.content.worldgen.BiomeModificationDeclaration;
import net.galvalor.brecher_backport.content.worldgen.BiomeSpawnDeclaration;
import net.galvalor.brecher_backport.content.worldgen.SpawnPlacementDeclaration;
import net.galvalor.brecher_backport.content.worldgen.bonemeal.BonemealFeatureTags;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.BackportFeatures;
import net.galvalor.brecher_backport.feature.FeatureState;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GateContractValidator;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.feature.gate.GatedSurface;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;
import net.galvalor.brecher_backport.platform.Services;

/**
 * The gate-wide audits that {@link GameTestGateway} schedules on every run, whatever the feature
 * state. Each one checks one rule of the feature gate (ADR 0001: content is registered always and
 * gated at each surface a player can reach it through) against the catalog, the live registries,
 * the applied mixins and the effective feature state, collects every violation it finds, and fails
 * the test with all of them at once rather than stopping at the first.
 *
 * <p>What each audit reads: the catalog, the built-in registries and the feature state only
 * (registration_parity, registry_frozen_and_state_consistent, discovery_gate,
 * catalog_built_before_common_init, client_seam_not_initialised, loot_injection_gate, trade_gate,
 * behavior_evidence_present, memory_module_seam, biome_modification_gate, oxidation_pair_gate);
 * in addition the server's loaded data (recipe_acquisition_gate, loot_acquisition_gate,
 * advancement_discovery_gate, dynamic_registry_stays_defined, worldgen_entries_stay_defined,
 * vanilla_tags_ungated, bonemeal_feature_tag_seam, data_driven_trade_seam,
 * port_bundle_codec_round_trip); the entities of the test level (entity_lifecycle_seam); the
 * mixin configs and their targets (mixin_config_applied, provides_banner_patterns_seam).
 */
public final class GateAuditGameTestLogic {

    /** At most this many problems are listed in a failure message; the rest are counted. */
    private static final int MAX_LISTED_PROBLEMS = 25;

    /** The mixin configuration every loader applies. */
    private static final String COMMON_MIXIN_CONFIG = "brecher_backport.mixins.json";

    /** Binary-name prefix of the marker interfaces a mixin adds to its target. */
    private static final String MARKER_PREFIX = AppliedMixinMarkers.class.getName() + "$";

    /** Descriptor of Mixin's {@code @Mixin} annotation, which is kept in the class file only. */
    private static final String MIXIN_ANNOTATION = "Lorg/spongepowered/asm/mixin/Mixin;";

    /** The carrier name of memory modules saved inside an entity's brain NBT. */
    private static final String BRAIN_CARRIER = "entity_brain_nbt";

    /**
     * Holds only static audits; never instantiated.
     */
    private GateAuditGameTestLogic() {
    }

    // ---------------------------------------------------------------------------------------
    // Registration
    // ---------------------------------------------------------------------------------------

    /**
     * Every catalog entry is registered, whatever the feature state: its holder is bound, the
     * built-in registry of its type holds it under its declared id, and the holder and the registry
     * return the same object. In the registries that reach save data, every {@code brecher_backport}
     * id is one the catalog declares, so both loaders and every config register the same ids.
     */
    public static void registrationParity(class_4516 helper) {
        // One catalog instance is passed to every helper, so all checks in this audit read the
        // same snapshot.
        ContentCatalog catalog = ContentBootstrap.catalog();
        List<String> problems = new ArrayList<>();
        // checkRegistered adds at most one problem per entry, because each failure either returns
        // or ends an else-if chain.
        for (ContentEntry<?> entry : catalog.entries()) {
            checkRegistered(entry, problems);
        }
        // The second pass runs the other way, from registry to catalog, and finds ids that are
        // registered but undeclared. A registry key that the root registry cannot resolve is
        // reported once and its contents are skipped.
        for (class_5321<? extends class_2378<?>> registryKey : ContentCatalog.PERSISTABLE_REGISTRIES) {
            class_2378<?> registry = class_7923.field_41167.method_10223(registryKey.method_29177());
            if (registry == null) {
                problems.add("built-in registry " + registryKey.method_29177() + " does not exist");
                continue;
            }
            // Only ids in the Constants.MOD_ID namespace are examined; ids from vanilla or other
            // namespaces are ignored. An id of that namespace with no catalog owner is one problem
            // per id.
            for (class_2960 id : registry.method_10235()) {
                if (id.method_12836().equals(Constants.MOD_ID)
                        && catalog.ownerOf(new RegistryEntryId(registryKey, id)) == null) {
                    problems.add(registryKey.method_29177() + " holds '" + id
                            + "', which no registrar declares; save data would name an id the other loader"
                            + " or another config does not register");
                }
            }
        }
        finish(helper, "registration_parity", problems);
    }

    /**
     * what prefixes every message with the entry id and its owner, so a failure names both.
     */
    private static <T> void checkRegistered(ContentEntry<T> entry, List<String> problems) {
        String what = entry.entryId() + " (" + entry.owner() + ")";
        if (!entry.holder().isSet()) {
            problems.add(what + ": holder was never bound, so the entry was not registered");
            return;
        }
        // The cast is unchecked at runtime and relies on the entry's registry key naming a
        // registry of T.
        @SuppressWarnings("unchecked")
        class_2378<T> registry = (class_2378<T>) class_7923.field_41167.method_10223(entry.registry().method_29177());
        if (registry == null) {
            problems.add(what + ": no built-in registry " + entry.registry().method_29177());
            return;
        }
        T bound = entry.holder().get();
        T registered = registry.method_10223(entry.id());
        // A non-null lookup alone does not count as registered; the id must also pass
        // method_10250, and either failure gives the same message.
        if (registered == null || !registry.method_10250(entry.id())) {
            problems.add(what + ": not in " + entry.registry().method_29177()
                    + " although register-always content is registered in every feature state");
        } else if (registered != bound) {
            problems.add(what + ": the registry holds a different object than the entry's holder");
        } else if (!entry.id().equals(registry.method_10221(bound))) {
            problems.add(what + ": the registry names the holder's object '" + registry.method_10221(bound) + "'");
        }
    }

    /**
     * The feature registry is frozen after {@code CommonInit.init()}, it holds exactly the catalog's
     * declared features in catalog order, and the effective feature state is consistent with it: every
     * enabled id is a registered feature whose requirements are all enabled, every blocked feature is
     * disabled and blocked by a known feature, the gate contracts still validate, and on a server the
     * state conditions read is the state init loaded.
     */
    public static void registryFrozenAndStateConsistent(class_4516 helper) {
        ContentCatalog catalog = ContentBootstrap.catalog();
        FeatureState state = CommonInit.features();
        List<String> problems = new ArrayList<>();
        // Not being frozen is reported, but the remaining checks still run.
        if (!BackportFeatures.isFrozen()) {
            problems.add("the feature registry is not frozen after CommonInit.init(); features could still be"
                    + " registered after their state was resolved");
        }
        // The comparison is between ordered lists, so the same ids in a different order still
        // fail. Example: declared [a, b] and registered [b, a] give empty missing and extra sets,
        // so the message ends with "; the order differs".
        List<String> declared = catalog.declaredFeatures().stream().map(BackportFeature::id).toList();
        if (!BackportFeatures.ids().equals(declared)) {
            Set<String> missing = new LinkedHashSet<>(declared);
            missing.removeAll(BackportFeatures.ids());
            Set<String> extra = new LinkedHashSet<>(BackportFeatures.ids());
            extra.removeAll(declared);
            problems.add("the feature registry does not match the catalog's declared features"
                    + (missing.isEmpty() ? "" : "; not registered: " + missing)
                    + (extra.isEmpty() ? "" : "; registered but not declared: " + extra)
                    + (missing.isEmpty() && extra.isEmpty() ? "; the order differs" : ""));
        }
        // Only the direct requires() of each enabled feature are checked, each one against the
        // same state.
        for (String id : state.enabledIds()) {
            Optional<BackportFeature> feature = BackportFeatures.get(id);
            if (feature.isEmpty()) {
                problems.add("enabled feature '" + id + "' is not a registered feature");
                continue;
            }
            for (String requirement : feature.get().requires()) {
                if (!state.isEnabled(requirement)) {
                    problems.add("feature '" + id + "' is enabled while its requirement '" + requirement
                            + "' is disabled");
                }
            }
        }
        // The key is the blocked feature and the value is its blocker. The two checks are
        // independent, so one entry can add two problems.
        for (Map.Entry<String, String> blocked : state.blockedBy().entrySet()) {
            if (state.isEnabled(blocked.getKey())) {
                problems.add("feature '" + blocked.getKey() + "' is listed as blocked by '" + blocked.getValue()
                        + "' but is enabled");
            }
            if (BackportFeatures.get(blocked.getValue()).isEmpty()) {
                problems.add("feature '" + blocked.getKey() + "' is blocked by unknown feature '"
                        + blocked.getValue() + "'");
            }
        }
        // Contract validation is delegated; its messages are prefixed so they can be told apart
        // from this audit's own.
        for (String problem : GateContractValidator.problems(catalog)) {
            problems.add("gate contract: " + problem);
        }
        // A null contract means the feature declares none; every declared feature needs one.
        for (BackportFeature feature : catalog.declaredFeatures()) {
            if (catalog.gateContract(feature.id()) == null) {
                problems.add("feature '" + feature.id() + "' has no gate contract");
            }
        }
        // Skipped on a client. Only the enabled-id sets are compared, and the message reports
        // their sizes, not which ids differ.
        if (!Services.platform().isClient() && !FeatureStateAccess.effective().enabledIds().equals(state.enabledIds())) {
            problems.add("on this server the effective state that resource conditions read ("
                    + FeatureStateAccess.effective().enabledIds().size() + " enabled) differs from the state"
                    + " CommonInit loaded (" + state.enabledIds().size() + " enabled)");
        }
        finish(helper, "registry_frozen_and_state_consistent", problems);
    }

    /**
     * The catalog was built before {@code CommonInit.init()} ran: both stamps come from the same
     * diagnostic sequence, so the catalog's stamp must be set and smaller than init's, and init must
     * have run exactly once in this process.
     */
    public static void catalogBuiltBeforeCommonInit(class_4516 helper) {
        // Both stamps come from the same diagnostic counter, so comparing them gives the order in
        // which the two steps ran.
        long catalogStamp = ContentBootstrap.catalogBuildSequence();
        long initStamp = CommonInit.initSequence();
        List<String> problems = new ArrayList<>();
        // A negative stamp means the step never took a number.
        if (catalogStamp < 0) {
            problems.add("the runtime catalog was never built (stamp " + catalogStamp + ")");
        }
        if (initStamp < 0) {
            problems.add("CommonInit.init() never ran (stamp " + initStamp + ")");
        }
        // Compared only when both stamps are set, so a missing stamp produces one problem, not
        // two. Example: catalog 3 and init 5 pass; catalog 7 and init 5 fail, and so do equal
        // stamps.
        if (catalogStamp >= 0 && initStamp >= 0 && catalogStamp >= initStamp) {
            problems.add("the runtime catalog (stamp " + catalogStamp + ") was built after CommonInit.init()"
                    + " (stamp " + initStamp + "); init validated and froze features of a catalog that was then"
                    + " replaced");
        }
        // An init stamp above the counter's current value cannot have come from that counter.
        if (initStamp > ContentBootstrap.DIAGNOSTIC_SEQUENCE.get()) {
            problems.add("init stamp " + initStamp + " is ahead of the diagnostic sequence "
                    + ContentBootstrap.DIAGNOSTIC_SEQUENCE.get());
        }
        finish(helper, "catalog_built_before_common_init", problems);
    }

    /**
     * On a server, nothing has touched the client item-property service: common and server code
     * must not reach a client-only seam, which would fail to load on a dedicated server.
     */
    public static void clientSeamNotInitialised(class_4516 helper) {
        List<String> problems = new ArrayList<>();
        // On a client the seam is expected to be used, so the audit always passes there.
        if (!Services.platform().isClient() && Services.clientItemPropertiesInitializedForTests()) {
            problems.add("the client item-property service was loaded on a " + Services.platform().getPlatformName()
                    + " server; some common or server code path calls Services.clientItemProperties()");
        }
        finish(helper, "client_seam_not_initialised", problems);
    }

    // ---------------------------------------------------------------------------------------
    // Discovery
    // ---------------------------------------------------------------------------------------

    /**
     * Items of a disabled feature cannot be discovered: every feature-owned item belongs to a feature
     * whose gate contract declares DISCOVERY (so recipe viewers and creative search hide it while the
     * feature is off), no creative tab shows an item of a disabled feature, every enabled feature's
     * registered creative entry is shown, and the recipe-viewer hidden set is exactly the items of the
     * disabled DISCOVERY features.
     */
    public static void discoveryGate(class_4516 helper) {
        ContentCatalog catalog = ContentBootstrap.catalog();
        FeatureState state = CommonInit.features();
        List<String> problems = new ArrayList<>();

        // The expected hidden set is built from scratch here and then compared with what
        // RecipeViewerVisibility computes.
        Set<class_2960> expectedHidden = new LinkedHashSet<>();
        for (ContentEntry<class_1792> item : catalog.entriesFor(class_7924.field_41197)) {
            // Items without a feature owner are never hidden and need no DISCOVERY policy.
            if (!item.owner().isFeature()) {
                continue;
            }
            String featureId = item.owner().id();
            GateContract contract = catalog.gateContract(featureId);
            if (contract == null || !contract.declares(GatePolicy.DISCOVERY)) {
                problems.add("feature '" + featureId + "' registers item '" + item.id() + "' but its gate contract"
                        + " declares no DISCOVERY policy, so the item has no gate surface and stays visible in"
                        + " creative search and recipe viewers while the feature is off");
                // An item whose feature lacks DISCOVERY is reported and left out of the expected
                // hidden set.
                continue;
            }
            if (!state.isEnabled(featureId)) {
                expectedHidden.add(item.id());
            }
        }
        Set<class_2960> hidden = RecipeViewerVisibility.hiddenItemIds(catalog, state);
        // Set equality ignores order. Example: expected {a, b} and hidden {b, c} give "recipe
        // viewers would show disabled items [a] hide enabled items [c]".
        if (!hidden.equals(expectedHidden)) {
            Set<class_2960> shown = new LinkedHashSet<>(expectedHidden);
            shown.removeAll(hidden);
            Set<class_2960> overHidden = new LinkedHashSet<>(hidden);
            overHidden.removeAll(expectedHidden);
            problems.add("recipe viewers would" + (shown.isEmpty() ? "" : " show disabled items " + shown)
                    + (overHidden.isEmpty() ? "" : " hide enabled items " + overHidden));
        }

        // Every drop's tab is checked both ways: nothing shown that should not be, and nothing
        // missing that should be shown.
        for (GameDrop drop : GameDrop.values()) {
            // Stacks are collapsed to item ids, so an item shown in several stacks is checked
            // once.
            Set<class_2960> shownIds = new LinkedHashSet<>();
            for (class_1799 stack : BackportCreativeTabs.contents(catalog, state, drop)) {
                shownIds.add(class_7923.field_41178.method_10221(stack.method_7909()));
            }
            for (class_2960 shownId : shownIds) {
                ContentOwner owner = catalog.ownerOf(new RegistryEntryId(class_7924.field_41197, shownId));
                // Items with no catalog owner skip this first check, but they still fail the next
                // one unless an enabled creative entry places them in this tab.
                if (owner != null && owner.isFeature() && !state.isEnabled(owner.id())) {
                    problems.add(drop + " tab shows '" + shownId + "' of disabled feature '" + owner.id() + "'");
                }
                boolean placedByEnabled = catalog.creativeEntries().stream()
                        .anyMatch(entry -> entry.drop() == drop && entry.itemId().equals(shownId)
                                && state.isEnabled(entry.owningFeatureId()));
                if (!placedByEnabled) {
                    problems.add(drop + " tab shows '" + shownId + "', which no enabled feature places there");
                }
            }
            // An enabled entry whose item id is not registered is not reported here.
            for (CreativeTabEntry entry : catalog.creativeEntries()) {
                if (entry.drop() == drop && state.isEnabled(entry.owningFeatureId())
                        && class_7923.field_41178.method_10250(entry.itemId())
                        && !shownIds.contains(entry.itemId())) {
                    problems.add(drop + " tab hides '" + entry.itemId() + "' although its feature '"
                            + entry.owningFeatureId() + "' is enabled");
                }
            }
        }
        finish(helper, "discovery_gate", problems);
    }

    /**
     * Advancements are a DISCOVERY surface: every feature conditioning an advancement declares
     * DISCOVERY, the feature condition its data carries evaluates to the feature's state, and the
     * server's advancement loader holds no advancement of a disabled feature.
     */
    public static void advancementDiscoveryGate(class_4516 helper) {
        ContentCatalog catalog = ContentBootstrap.catalog();
        FeatureState state = CommonInit.features();
        MinecraftServer server = helper.method_35943().method_8503();
        List<String> problems = new ArrayList<>();
        for (BackportFeature feature : catalog.declaredFeatures()) {
            // A feature that conditions no advancement is skipped entirely, so no DISCOVERY policy
            // is demanded of it.
            Set<class_2960> ids = conditioned(catalog, feature.id(), GatedSurface.ADVANCEMENT);
            if (ids.isEmpty()) {
                continue;
            }
            // The policy and condition checks run in both feature states; only the
            // loaded-advancement check is limited to disabled features.
            requirePolicy(catalog, feature.id(), GatePolicy.DISCOVERY, "conditions advancements " + ids, problems);
            requireConditionAgrees(feature.id(), state, problems);
            if (state.isEnabled(feature.id())) {
                continue;
            }
            for (class_2960 id : ids) {
                // A null loader counts as nothing loaded, so no problem is added.
                class_8779 loaded = server.method_3851() == null ? null : server.method_3851().method_12896(id);
                if (loaded != null) {
                    problems.add("advancement '" + id + "' of disabled feature '" + feature.id()
                            + "' is loaded and can be earned");
                }
            }
        }
        finish(helper, "advancement_discovery_gate", problems);
    }

    // ---------------------------------------------------------------------------------------
    // Acquisition
    // ---------------------------------------------------------------------------------------

    /**
     * Recipes are a NEW_ACQUISITION surface: every feature conditioning a recipe declares that policy,
     * the recipes' feature condition agrees with the feature state, no recipe of a disabled feature is
     * loaded, and every switching recipe switches on a declared feature.
     */
    public static void recipeAcquisitionGate(class_4516 helper) {
        ContentCatalog catalog = ContentBootstrap.catalog();
        FeatureState state = CommonInit.features();
        MinecraftServer server = helper.method_35943().method_8503();
        List<String> problems = new ArrayList<>();
        for (BackportFeature feature : catalog.declaredFeatures()) {
            Set<class_2960> ids = conditioned(catalog, feature.id(), GatedSurface.RECIPE);
            if (ids.isEmpty()) {
                continue;
            }
            requirePolicy(catalog, feature.id(), GatePolicy.NEW_ACQUISITION, "conditions recipes " + ids, problems);
            requireConditionAgrees(feature.id(), state, problems);
            // Enabled features, and a server without a recipe manager, skip only the loaded-recipe
            // check; the policy and condition checks above have already run.
            if (state.isEnabled(feature.id()) || server.method_3772() == null) {
                continue;
            }
            for (class_2960 id : ids) {
                if (server.method_3772().method_8130(id).isPresent()) {
                    problems.add("recipe '" + id + "' of disabled feature '" + feature.id() + "' is loaded and craftable");
                }
            }
        }
        // This check is separate from the feature loop: a switching recipe only has to name a
        // feature that is registered, whatever its state.
        for (Map.Entry<class_2960, String> switching : catalog.switchingRecipeFeatures().entrySet()) {
            if (BackportFeatures.get(switching.getValue()).isEmpty()) {
                problems.add("switching recipe '" + switching.getKey() + "' switches on unknown feature '"
                        + switching.getValue() + "', so it would never switch");
            }
        }
        finish(helper, "recipe_acquisition_gate", problems);
    }

    /**
     * A feature's own loot tables are a NEW_ACQUISITION surface: every feature conditioning one
     * declares that policy, the condition agrees with the state, and the server resolves the tables of
     * a disabled feature to nothing.
     */
    public static void lootAcquisitionGate(class_4516 helper) {
        ContentCatalog catalog = ContentBootstrap.catalog();
        FeatureState state = CommonInit.features();
        MinecraftServer server = helper.method_35943().method_8503();
        List<String> problems = new ArrayList<>();
        for (BackportFeature feature : catalog.declaredFeatures()) {
            Set<class_2960> ids = conditioned(catalog, feature.id(), GatedSurface.OWN_LOOT_TABLE);
            if (ids.isEmpty()) {
                continue;
            }
            requirePolicy(catalog, feature.id(), GatePolicy.NEW_ACQUISITION, "conditions loot tables " + ids, problems);
            requireConditionAgrees(feature.id(), state, problems);
            // As with recipes, the loaded-table check runs only for disabled features and only
            // when the server has the lookup.
            if (state.isEnabled(feature.id()) || server.method_58576() == null) {
                continue;
            }
            for (class_2960 id : ids) {
                // The plain id is turned into a key of the loot-table registry before it is looked
                // up.
                class_52 table = server.method_58576().method_58295(class_5321.method_29179(class_7924.field_50079, id));
                // A null table and the class_52.field_948 constant both count as resolving to
                // nothing; any other table is a problem.
                if (table != null && table != class_52.field_948) {
                    problems.add("loot table '" + id + "' of disabled feature '" + feature.id()
                            + "' is loaded and still drops its items");
                }
            }
        }
        finish(helper, "loot_acquisition_gate", problems);
    }

    /**
     * Loot injections into other tables apply exactly while every feature they require is enabled:
     * each injection is owned by a declared feature whose contract declares NEW_ACQUISITION, sits in the
     * owner's LOOT_INJECTION index, names only declared features, and the injection plan for its target
     * table selects it if and only if it is enabled. Also the body of the copper horse armour loot
     * descriptors, which run it in both states.
     */
    public static void lootInjectionGate(class_4516 helper) {
        ContentCatalog catalog = ContentBootstrap.catalog();
        FeatureState state = CommonInit.features();
        List<String> problems = new ArrayList<>();
        // Table injections and pool injections go through the same ownership checks in
        // checkInjection.
        for (LootInjection injection : catalog.lootInjections()) {
            checkInjection(catalog, injection.owningFeatureId(), injection.injectionId(),
                    injection.requiredFeatureIds(), problems);
            boolean enabled = injection.isEnabled(state);
            boolean planned = LootInjectionPlan.applicable(catalog, state, injection.targetTable()).contains(injection);
            // The plan and the injection's own isEnabled must agree. Example: required features
            // all enabled but the plan omits the injection gives "... is not applied while its
            // required features [...] are all enabled".
            if (planned != enabled) {
                problems.add("injection '" + injection.injectionId() + "' into " + injection.targetTable().method_29177()
                        + " is " + (planned ? "" : "not ") + "applied while its required features "
                        + injection.requiredFeatureIds() + " are " + (enabled ? "all enabled" : "not all enabled"));
            }
            // Only table injections are checked against targets(); pool injections are not.
            if (!LootInjectionPlan.targets(catalog, injection.targetTable())) {
                problems.add("the plan does not see that " + injection.targetTable().method_29177() + " is targeted");
            }
        }
        for (LootPoolInjection injection : catalog.lootPoolInjections()) {
            checkInjection(catalog, injection.owningFeatureId(), injection.injectionId(),
                    injection.requiredFeatureIds(), problems);
            boolean enabled = injection.isEnabled(state);
            boolean planned = LootInjectionPlan.applicablePools(catalog, state, injection.targetTable())
                    .contains(injection);
            if (planned != enabled) {
                problems.add("pool injection '" + injection.injectionId() + "' into "
                        + injection.targetTable().method_29177() + " is " + (planned ? "" : "not ")
                        + "applied while its required features " + injection.requiredFeatureIds() + " are "
                        + (enabled ? "all enabled" : "not all enabled"));
            }
        }
        finish(helper, "loot_injection_gate", problems);
    }

    /**
     * Shared by both injection kinds: the owner's NEW_ACQUISITION policy, its LOOT_INJECTION
     * index, and every required feature id being registered.
     */
    private static void checkInjection(ContentCatalog catalog, String owner, class_2960 injectionId,
            List<String> required, List<String> problems) {
        // what is spliced into requirePolicy's message, so it reads "feature 'x' injects loot
        // '...' but ...".
        requirePolicy(catalog, owner, GatePolicy.NEW_ACQUISITION, "injects loot '" + injectionId + "'", problems);
        if (!conditioned(catalog, owner, GatedSurface.LOOT_INJECTION).contains(injectionId)) {
            problems.add("injection '" + injectionId + "' is missing from feature '" + owner + "''s LOOT_INJECTION index");
        }
        for (String feature : required) {
            if (BackportFeatures.get(feature).isEmpty()) {
                problems.add("injection '" + injectionId + "' requires unknown feature '" + feature
                        + "', so it can never apply");
            }
        }
    }

    /**
     * Wandering-trader contributions are a NEW_ACQUISITION surface: each is owned by a feature that
     * declares the policy and indexes it under TRADE, and the trade plan of each pool offers exactly
     * the listings of enabled features.
     */
    public static void tradeGate(class_4516 helper) {
        ContentCatalog catalog = ContentBootstrap.catalog();
        FeatureState state = CommonInit.features();
        List<String> problems = new ArrayList<>();
        // First pass: each contribution's owner must declare the policy and index the contribution
        // id under TRADE.
        for (WanderingTradeContribution contribution : catalog.wanderingTrades()) {
            requirePolicy(catalog, contribution.owningFeatureId(), GatePolicy.NEW_ACQUISITION,
                    "contributes wandering trade '" + contribution.contributionId() + "'", problems);
            if (!conditioned(catalog, contribution.owningFeatureId(), GatedSurface.TRADE)
                    .contains(contribution.contributionId())) {
                problems.add("wandering trade '" + contribution.contributionId() + "' is missing from feature '"
                        + contribution.owningFeatureId() + "''s TRADE index");
            }
        }
        for (WanderingTradeContribution.Pool pool : WanderingTradeContribution.Pool.values()) {
            // Only counts are compared: enabled contributions declared for this pool against the
            // listings the plan offers.
            long expected = catalog.wanderingTrades().stream()
                    .filter(contribution -> contribution.pool() == pool)
                    .filter(contribution -> state.isEnabled(contribution.owningFeatureId()))
                    .count();
            List<?> offered = WanderingTradePlan.applicable(catalog, state, pool);
            if (offered.size() != expected) {
                problems.add("the " + pool + " wandering-trader pool offers " + offered.size()
                        + " backport listing(s) but " + expected + " enabled contribution(s) declare one");
            }
            // A null listing is reported on its own, whether or not the counts match.
            if (offered.contains(null)) {
                problems.add("the " + pool + " wandering-trader pool offers a null listing");
            }
        }
        // Any feature with a non-empty TRADE index needs the policy, including features whose
        // trades are data-driven rather than wandering contributions.
        for (BackportFeature feature : catalog.declaredFeatures()) {
            Set<class_2960> ids = conditioned(catalog, feature.id(), GatedSurface.TRADE);
            if (!ids.isEmpty()) {
                requirePolicy(catalog, feature.id(), GatePolicy.NEW_ACQUISITION, "conditions trades " + ids, problems);
            }
        }
        finish(helper, "trade_gate", problems);
    }

    /**
     * The data-driven trade core is wired: its reload listener has published a snapshot this session,
     * the snapshot holds no trade or trade set of a disabled feature (their data is conditioned), and
     * every data-driven trade a feature declares resolves when that feature is enabled.
     */
    public static void dataDrivenTradeSeam(class_4516 helper) {
        ContentCatalog catalog = ContentBootstrap.catalog();
        FeatureState state = CommonInit.features();
        DataDrivenTradeManager.Snapshot snapshot = DataDrivenTradeManager.current();
        List<String> problems = new ArrayList<>();
        // Wandering contribution ids also sit in TRADE indexes; collecting them first lets the
        // loop treat every other TRADE id as a data-driven trade.
        Set<class_2960> wandering = new LinkedHashSet<>();
        catalog.wanderingTrades().forEach(contribution -> wandering.add(contribution.contributionId()));
        boolean anyDeclared = false;
        for (BackportFeature feature : catalog.declaredFeatures()) {
            for (class_2960 id : conditioned(catalog, feature.id(), GatedSurface.TRADE)) {
                if (wandering.contains(id)) {
                    continue;
                }
                anyDeclared = true;
                // An id counts as loaded when the snapshot holds it either as a single trade or as
                // a trade set.
                boolean loaded = snapshot.trades().containsKey(id) || snapshot.containsSet(id);
                if (!state.isEnabled(feature.id()) && loaded) {
                    problems.add("data-driven trade '" + id + "' of disabled feature '" + feature.id()
                            + "' is loaded and can be offered");
                } else if (state.isEnabled(feature.id()) && snapshot.generation() > 0 && !loaded) {
                    problems.add("data-driven trade '" + id + "' of enabled feature '" + feature.id()
                            + "' is missing from the loaded trade data");
                }
            }
        }
        // Reported only when at least one data-driven trade is declared, so a catalog without any
        // passes with generation 0.
        if (anyDeclared && snapshot.generation() == 0) {
            problems.add("the trade-core reload listener never published a snapshot this session, so no"
                    + " data-driven trade can be offered");
        }
        finish(helper, "data_driven_trade_seam", problems);
    }

    // ---------------------------------------------------------------------------------------
    // Data that stays defined
    // ---------------------------------------------------------------------------------------

    /**
     * The dynamic-registry entries gate contracts list stay defined in every feature state: none is a
     * conditioned resource, and the server's registries hold each one.
     */
    public static void dynamicRegistryStaysDefined(class_4516 helper) {
        ContentCatalog catalog = ContentBootstrap.catalog();
        class_5455 registries = helper.method_35943().method_30349();
        List<String> problems = new ArrayList<>();
        for (GateContract contract : catalog.gateContracts().values()) {
            // Conditioned resources are compared by id alone, whatever registry they belong to.
            Collection<class_2960> conditioned = catalog.conditionedIds(contract.featureId()).values();
            for (RegistryEntryId id : contract.dynamicRegistryIds()) {
                if (conditioned.contains(id.id())) {
                    problems.add("feature '" + contract.featureId() + "' conditions its dynamic-registry entry " + id
                            + ", which must stay defined when the feature is off");
                }
                // Definition is checked even when the entry was just reported as conditioned, so
                // one entry can add two problems.
                requireDefined(registries, id, "feature '" + contract.featureId() + "'", problems);
            }
        }
        finish(helper, "dynamic_registry_stays_defined", problems);
    }

    /**
     * The worldgen entries the catalog declares (configured and placed features, biomes, presets,
     * template pools, structures, structure sets) stay defined whatever the state: none is
     * conditioned, each is in the server's registries, and its feature gates it at the point of
     * generation instead (GENERATION declared, or the entry is listed as a dynamic-registry entry).
     */
    public static void worldgenEntriesStayDefined(class_4516 helper) {
        ContentCatalog catalog = ContentBootstrap.catalog();
        class_5455 registries = helper.method_35943().method_30349();
        List<String> problems = new ArrayList<>();
        for (BackportFeature feature : catalog.declaredFeatures()) {
            // Features that own no dynamic-registry entry are skipped.
            Set<RegistryEntryId> owned = catalog.dynamicRegistryEntriesOwnedBy(feature.id());
            if (owned.isEmpty()) {
                continue;
            }
            Collection<class_2960> conditioned = catalog.conditionedIds(feature.id()).values();
            GateContract contract = catalog.gateContract(feature.id());
            for (RegistryEntryId id : owned) {
                if (conditioned.contains(id.id())) {
                    problems.add("feature '" + feature.id() + "' conditions worldgen entry " + id
                            + "; a worldgen definition must stay defined or saved chunks lose it");
                }
                requireDefined(registries, id, "feature '" + feature.id() + "'", problems);
                // With no contract, this policy check is skipped; the missing contract is reported
                // by registry_frozen_and_state_consistent.
                if (contract != null && !contract.declares(GatePolicy.GENERATION)
                        && !contract.dynamicRegistryIds().contains(id)) {
                    problems.add("feature '" + feature.id() + "' defines worldgen entry " + id
                            + " but neither declares GENERATION nor lists it as a dynamic-registry entry");
                }
            }
        }
        finish(helper, "worldgen_entries_stay_defined", problems);
    }

    /**
     * Two failure forms: the server has no registry for the id's key at all, or the registry
     * exists but does not hold the id.
     */
    private static void requireDefined(class_5455 registries, RegistryEntryId id, String owner, List<String> problems) {
        Optional<class_2378<Object>> registry = registries.method_33310(id.registry());
        if (registry.isEmpty()) {
            problems.add(owner + ": the server has no registry " + id.registry().method_29177() + " for " + id);
        } else if (!registry.get().method_10250(id.id())) {
            problems.add(owner + ": " + id + " is not defined on the server");
        }
    }

    /**
     * Tag memberships are never gated: the vanilla-mirrored tags each contract declares are exactly the
     * tags its data joins, and every non-optional element membership in a built-in registry is present
     * in the loaded tag whatever the state of its feature.
     */
    public static void vanillaTagsUngated(class_4516 helper) {
        ContentCatalog catalog = ContentBootstrap.catalog();
        List<String> problems = new ArrayList<>();
        // Collects, per feature, every tag that its feature-owned memberships join, before the
        // element filter below, so optional and non-element memberships count too.
        Map<String, Set<class_6862<?>>> joined = new LinkedHashMap<>();
        for (ContentCatalog.TagMembership membership : catalog.tagIndex()) {
            if (membership.owner().isFeature()) {
                joined.computeIfAbsent(membership.featureId(), ignored -> new LinkedHashSet<>()).add(membership.tag());
            }
            // Only non-optional ELEMENT memberships outside fixture packs are checked against the
            // loaded tags.
            if (membership.kind() != ContentCatalog.TagMemberKind.ELEMENT || membership.optional()
                    || membership.fixturePack()) {
                continue;
            }
            // The registry comes from the tag's own registry key; a tag whose registry is not
            // built in is skipped without a problem.
            class_2378<?> registry = class_7923.field_41167.method_10223(membership.tag().comp_326().method_29177());
            if (registry == null) {
                continue;
            }
            checkTagged(registry, membership, problems);
        }
        for (GateContract contract : catalog.gateContracts().values()) {
            // A feature with no memberships is compared against an empty set, so a contract that
            // declares mirrored tags it never joins still fails.
            Set<class_6862<?>> data = joined.getOrDefault(contract.featureId(), Set.of());
            if (!data.equals(contract.vanillaMirroredTags())) {
                problems.add("feature '" + contract.featureId() + "' declares mirrored tags "
                        + tagIds(contract.vanillaMirroredTags()) + " but its data joins " + tagIds(data));
            }
        }
        finish(helper, "vanilla_tags_ungated", problems);
    }

    /**
     * The cast narrows the wildcard tag to the registry's type so method_40220 can be called; it
     * is unchecked at runtime.
     */
    @SuppressWarnings("unchecked")
    private static <T> void checkTagged(class_2378<T> registry, ContentCatalog.TagMembership membership,
            List<String> problems) {
        class_6862<T> tag = (class_6862<T>) membership.tag();
        String owner = membership.owner().toString();
        // Absent entry and entry outside the loaded tag are reported separately; both messages
        // name the owner, the member and the tag.
        var entry = registry.method_55841(membership.member());
        if (entry.isEmpty()) {
            problems.add(owner + " joins '" + membership.member() + "' to #" + tag.comp_327()
                    + " but no such entry is registered");
        } else if (!entry.get().method_40220(tag)) {
            problems.add(owner + " joins '" + membership.member() + "' to #" + tag.comp_327()
                    + " but the loaded tag does not contain it; tag membership must not depend on the feature state");
        }
    }

    // ---------------------------------------------------------------------------------------
    // Behaviour and runtime seams
    // ---------------------------------------------------------------------------------------

    /**
     * ACTIVE_MECHANICS is backed by evidence: every behaviour test a contract names is an
     * ACTIVE_MECHANICS descriptor its feature owns, a contract without names justifies the policy, and
     * every enabled active feature schedules at least one of its named tests in this run.
     */
    public static void behaviorEvidencePresent(class_4516 helper) {
        ContentCatalog catalog = ContentBootstrap.catalog();
        FeatureState state = CommonInit.features();
        // The tests GameTestGateway would run for this catalog and state; a named test counts as
        // evidence only if it is in this list.
        List<GameTestDescriptor> scheduled = GameTestGateway.applicable(catalog, state);
        List<String> problems = new ArrayList<>();
        for (GateContract contract : catalog.gateContracts().values()) {
            if (!contract.declares(GatePolicy.ACTIVE_MECHANICS)) {
                continue;
            }
            String featureId = contract.featureId();
            // A contract with no named tests only needs a justification, and it then skips the run
            // check, so an enabled feature passes with a justification alone.
            if (contract.behaviorTestNames().isEmpty()) {
                if (!contract.justifications().containsKey(GatePolicy.ACTIVE_MECHANICS)) {
                    problems.add("feature '" + featureId + "' declares ACTIVE_MECHANICS with neither behaviour tests"
                            + " nor a justification");
                }
                continue;
            }
            boolean evidenceThisRun = false;
            for (String name : contract.behaviorTestNames()) {
                // Tests are matched by owning feature and name together; a test of the same name
                // owned by another feature does not count.
                Optional<GameTestDescriptor> test = catalog.gameTests().stream()
                        .filter(descriptor -> descriptor.owningFeatureId().equals(featureId)
                                && descriptor.testName().equals(name))
                        .findFirst();
                if (test.isEmpty()) {
                    problems.add("feature '" + featureId + "' names behaviour test '" + name
                            + "', which it does not declare");
                } else if (test.get().policy() != GatePolicy.ACTIVE_MECHANICS) {
                    problems.add("feature '" + featureId + "' names behaviour test '" + name + "', which proves "
                            + test.get().policy() + " rather than ACTIVE_MECHANICS");
                } else if (scheduled.contains(test.get())) {
                    evidenceThisRun = true;
                }
            }
            // Disabled features need no evidence in this run.
            if (state.isEnabled(featureId) && !evidenceThisRun) {
                problems.add("feature '" + featureId + "' is enabled but none of its behaviour tests "
                        + contract.behaviorTestNames() + " runs while it is enabled");
            }
        }
        finish(helper, "behavior_evidence_present", problems);
    }

    /**
     * Each oxidation family's weathering and waxing pairs are live in vanilla's maps exactly while its
     * feature is enabled: the next and previous stage, the waxed form and the unwaxed form all agree
     * with the state, and every block a family names is a registered block of that feature.
     */
    public static void oxidationPairGate(class_4516 helper) {
        ContentCatalog catalog = ContentBootstrap.catalog();
        FeatureState state = CommonInit.features();
        List<String> problems = new ArrayList<>();
        for (OxidationFamily family : catalog.oxidationFamilies()) {
            String featureId = family.owningFeatureId();
            boolean enabled = state.isEnabled(featureId);
            // Every block a family names must be registered. A block owned by another feature is
            // reported; a null owner or a non-feature owner passes.
            for (class_2960 id : family.all()) {
                ContentOwner owner = catalog.ownerOf(new RegistryEntryId(class_7924.field_41254, id));
                if (!class_7923.field_41175.method_10250(id)) {
                    problems.add("family of '" + featureId + "' names unregistered block '" + id + "'");
                } else if (owner != null && owner.isFeature() && !owner.id().equals(featureId)) {
                    problems.add("family of '" + featureId + "' names block '" + id + "' of feature '" + owner.id() + "'");
                }
            }
            for (OxidationPair pair : family.weatheringPairs()) {
                class_2248 from = block(pair.from());
                class_2248 to = block(pair.to());
                // block() returns null for an unregistered id; such pairs were already reported
                // above and are skipped here.
                if (from == null || to == null) {
                    continue;
                }
                class_2248 next = class_5955.method_34737(from).orElse(null);
                class_2248 previous = class_5955.method_34732(to).orElse(null);
                // Enabled requires the maps to give exactly the pair's other block; disabled
                // requires anything else. Example: enabled with no next stage gives "... weathers
                // to nothing while 'f' is enabled (expected ...)"; disabled with next == to gives
                // "... weathers to ... while 'f' is disabled".
                if (enabled ? next != to : next == to) {
                    problems.add(pair.from() + " weathers to " + id(next) + " while '" + featureId + "' is "
                            + (enabled ? "enabled (expected " + pair.to() + ")" : "disabled"));
                }
                if (enabled ? previous != from : previous == from) {
                    problems.add(pair.to() + " scrapes back to " + id(previous) + " while '" + featureId + "' is "
                            + (enabled ? "enabled (expected " + pair.from() + ")" : "disabled"));
                }
            }
            for (OxidationPair pair : family.waxingPairs()) {
                class_2248 from = block(pair.from());
                class_2248 to = block(pair.to());
                if (from == null || to == null) {
                    continue;
                }
                // Waxing is looked up from the block's default state and mapped back to a block;
                // unwaxing goes through the platform service, so each loader's own mapping is the
                // one checked.
                class_2248 waxed = class_5953.method_34720(from.method_9564()).map(class_2680::method_26204).orElse(null);
                class_2248 unwaxed = Services.platform().getUnwaxedBlock(to).orElse(null);
                if (enabled ? waxed != to : waxed == to) {
                    problems.add(pair.from() + " waxes to " + id(waxed) + " while '" + featureId + "' is "
                            + (enabled ? "enabled (expected " + pair.to() + ")" : "disabled"));
                }
                if (enabled ? unwaxed != from : unwaxed == from) {
                    problems.add(pair.to() + " unwaxes to " + id(unwaxed) + " while '" + featureId + "' is "
                            + (enabled ? "enabled (expected " + pair.from() + ")" : "disabled"));
                }
            }
        }
        finish(helper, "oxidation_pair_gate", problems);
    }

    /**
     * Every catalog entity type can be created in the test level whatever its feature's state (a
     * saved entity of a disabled feature still loads), each living type has exactly one attribute
     * declaration of its own feature, every attribute declaration and spawn placement names a catalog
     * entity type, and the created entity reports its own type.
     */
    public static void entityLifecycleSeam(class_4516 helper) {
        ContentCatalog catalog = ContentBootstrap.catalog();
        class_3218 level = helper.method_35943();
        List<String> problems = new ArrayList<>();
        Map<class_2960, EntityAttributeDeclaration> attributes = new LinkedHashMap<>();
        for (EntityAttributeDeclaration declaration : catalog.entityAttributes()) {
            // put returns the earlier declaration, so a second one for the same entity is
            // reported; the later one stays in the map.
            EntityAttributeDeclaration previous = attributes.put(declaration.entityId(), declaration);
            if (previous != null) {
                problems.add("entity '" + declaration.entityId() + "' declares attributes twice");
            }
            // The owner comes from the catalog's entity-type index, and its id must equal the
            // declaring feature.
            ContentOwner owner = catalog.ownerOf(new RegistryEntryId(class_7924.field_41266, declaration.entityId()));
            if (owner == null) {
                problems.add("attributes are declared for '" + declaration.entityId() + "', which is no catalog entity");
            } else if (!owner.id().equals(declaration.owningFeatureId())) {
                problems.add("attributes of '" + declaration.entityId() + "' are declared by '"
                        + declaration.owningFeatureId() + "' but the entity belongs to " + owner);
            }
        }
        for (SpawnPlacementDeclaration placement : catalog.spawnPlacements()) {
            // Spawn placements are checked only against the built-in entity-type registry, not
            // against catalog ownership.
            if (!class_7923.field_41177.method_10250(placement.entityTypeId())) {
                problems.add("spawn placement '" + placement.placementId() + "' names unregistered entity '"
                        + placement.entityTypeId() + "'");
            }
        }
        for (ContentEntry<class_1299<?>> entry : catalog.entriesFor(class_7924.field_41266)) {
            if (!entry.holder().isSet()) {
                problems.add("entity type '" + entry.id() + "' was never registered");
                continue;
            }
            class_1299<?> type = entry.holder().get();
            Object created;
            // RuntimeException and LinkageError are caught, so one type that cannot be created
            // becomes a problem and the remaining types are still checked.
            try {
                created = type.method_5883(level);
            } catch (RuntimeException | LinkageError failure) {
                problems.add("entity '" + entry.id() + "' cannot be created: " + failure);
                continue;
            }
            // A null result adds no problem and skips the type and attribute checks for this
            // entity.
            if (created == null) {
                continue;
            }
            if (created instanceof class_1297 entity && entity.method_5864() != type) {
                problems.add("entity '" + entry.id() + "' reports type " + class_7923.field_41177.method_10221(entity.method_5864()));
            }
            // Checked both ways: a living entity needs a declaration, and a non-living one must
            // not have one.
            boolean living = created instanceof class_1309;
            if (living && !attributes.containsKey(entry.id())) {
                problems.add("living entity '" + entry.id() + "' has no attribute declaration, so it cannot be created"
                        + " on the other loader");
            } else if (!living && attributes.containsKey(entry.id())) {
                problems.add("entity '" + entry.id() + "' declares attributes but is not a living entity");
            }
        }
        finish(helper, "entity_lifecycle_seam", problems);
    }

    /**
     * The brain memory and sensor types the catalog declares are registered, and a memory type has a
     * codec exactly when it is declared as persisted through the brain's NBT (a memory saved without a
     * codec is lost; one with a codec but no migration declaration is saved under an id nothing maps).
     */
    public static void memoryModuleSeam(class_4516 helper) {
        ContentCatalog catalog = ContentBootstrap.catalog();
        List<String> problems = new ArrayList<>();
        // Every memory declaration is collected here, even one reported for the wrong carrier, so
        // the codec check below still sees it.
        Set<RegistryEntryId> persisted = new LinkedHashSet<>();
        for (PersistedByProxy declaration : catalog.persistedByProxy()) {
            if (declaration.id().registry().equals(class_7924.field_41206)) {
                if (!declaration.carrier().equals(BRAIN_CARRIER)) {
                    problems.add("memory '" + declaration.id().id() + "' is persisted by '" + declaration.carrier()
                            + "' rather than the brain NBT");
                }
                persisted.add(declaration.id());
            }
        }
        for (ContentEntry<class_4140<?>> entry : catalog.entriesFor(class_7924.field_41206)) {
            if (!entry.holder().isSet()) {
                problems.add("memory module '" + entry.id() + "' was never registered");
                continue;
            }
            class_2378<?> registry = class_7923.field_41167.method_10223(class_7924.field_41206.method_29177());
            // Identity comparison with the holder, as in registration_parity.
            if (registry == null || registry.method_10223(entry.id()) != entry.holder().get()) {
                problems.add("memory module '" + entry.id() + "' is not in the memory module registry");
            }
            boolean hasCodec = entry.holder().get().method_28312().isPresent();
            // remove both answers whether the id was declared and consumes it, so whatever is left
            // afterwards is an orphan. Example: declared {a, b} with only a as a catalog memory
            // leaves b, which is reported below.
            boolean declaredPersisted = persisted.remove(entry.entryId());
            // A codec without a declaration and a declaration without a codec are the two
            // mismatches; codec with declaration, and neither, both pass.
            if (hasCodec && !declaredPersisted) {
                problems.add("memory module '" + entry.id() + "' has a codec, so brains save it, but no"
                        + " persisted-by-proxy declaration maps it for migration");
            } else if (!hasCodec && declaredPersisted) {
                problems.add("memory module '" + entry.id() + "' is declared persisted but has no codec, so"
                        + " brains never save it");
            }
        }
        for (RegistryEntryId orphan : persisted) {
            problems.add("persisted memory '" + orphan.id() + "' is not a catalog memory module");
        }
        // Sensor types only need to be bound and present in their built-in registry.
        for (ContentEntry<?> entry : catalog.entriesFor(class_7924.field_41221)) {
            class_2378<?> registry = class_7923.field_41167.method_10223(class_7924.field_41221.method_29177());
            if (!entry.holder().isSet() || registry == null || !registry.method_10250(entry.id())) {
                problems.add("sensor type '" + entry.id() + "' is not registered");
            }
        }
        finish(helper, "memory_module_seam", problems);
    }

    /**
     * Biome modifications and biome spawns are a GENERATION surface: each is owned by a feature that
     * declares GENERATION and indexes the modifier under BIOME_MODIFICATION, names only registered
     * entity types and declared features, and decides its enabled state from the feature state.
     */
    public static void biomeModificationGate(class_4516 helper) {
        ContentCatalog catalog = ContentBootstrap.catalog();
        FeatureState state = CommonInit.features();
        List<String> problems = new ArrayList<>();
        for (BiomeModificationDeclaration modification : catalog.biomeModifications()) {
            String featureId = modification.owningFeatureId();
            requirePolicy(catalog, featureId, GatePolicy.GENERATION,
                    "modifies biomes through '" + modification.modifierId() + "'", problems);
            if (!conditioned(catalog, featureId, GatedSurface.BIOME_MODIFICATION).contains(modification.modifierId())) {
                problems.add("biome modifier '" + modification.modifierId() + "' is missing from feature '" + featureId
                        + "''s BIOME_MODIFICATION index");
            }
            // A modifier that selects no biome is reported even when its ownership checks pass.
            if (modification.biomes().isEmpty()) {
                problems.add("biome modifier '" + modification.modifierId() + "' selects no biome");
            }
        }
        for (BiomeSpawnDeclaration spawn : catalog.biomeSpawns()) {
            String featureId = spawn.owningFeatureId();
            requirePolicy(catalog, featureId, GatePolicy.GENERATION,
                    "adds spawns through '" + spawn.modifierId() + "'", problems);
            if (!conditioned(catalog, featureId, GatedSurface.BIOME_MODIFICATION).contains(spawn.modifierId())) {
                problems.add("biome spawn '" + spawn.modifierId() + "' is missing from feature '" + featureId
                        + "''s BIOME_MODIFICATION index");
            }
            if (!class_7923.field_41177.method_10250(spawn.entityTypeId())) {
                problems.add("biome spawn '" + spawn.modifierId() + "' names unregistered entity '"
                        + spawn.entityTypeId() + "'");
            }
            for (String required : spawn.requiredFeatureIds()) {
                if (BackportFeatures.get(required).isEmpty()) {
                    problems.add("biome spawn '" + spawn.modifierId() + "' requires unknown feature '" + required + "'");
                }
            }
            // allMatch on an empty list is true, so a spawn with no required features is expected
            // to follow its owner's state alone. Example: owner enabled and requires [x] with x
            // disabled gives expected false.
            boolean expected = state.isEnabled(featureId) && spawn.requiredFeatureIds().stream().allMatch(state::isEnabled);
            // isEnabled is called with state::isEnabled, so the spawn's own logic is checked
            // against the same state this audit reads.
            if (spawn.isEnabled(state::isEnabled) != expected) {
                problems.add("biome spawn '" + spawn.modifierId() + "' reports enabled="
                        + spawn.isEnabled(state::isEnabled) + " while its features say " + expected);
            }
        }
        finish(helper, "biome_modification_gate", problems);
    }

    /**
     * The bone-meal feature tag stays ungated and its consumers are gated instead: the tag's
     * memberships are capability-owned, the required members are non-optional and defined on the
     * server, each optional member is a worldgen entry owned by a declared feature (whose state the
     * bone-meal selector consults), and the loaded tag holds every required member.
     */
    public static void bonemealFeatureTagSeam(class_4516 helper) {
        ContentCatalog catalog = ContentBootstrap.catalog();
        class_5455 registries = helper.method_35943().method_30349();
        List<String> problems = new ArrayList<>();
        // Keyed by member id; a member declared twice keeps the later membership.
        Map<class_2960, ContentCatalog.TagMembership> members = new LinkedHashMap<>();
        for (ContentCatalog.TagMembership membership : catalog.tagIndex()) {
            if (membership.tag().equals(BonemealFeatureTags.CAN_SPAWN_FROM_BONE_MEAL)) {
                members.put(membership.member(), membership);
                // Any membership of this tag that is not capability-owned is reported, whether or
                // not it is a listed member.
                if (!membership.owner().isCapability()) {
                    problems.add("#" + membership.tag().comp_327() + " member '" + membership.member()
                            + "' is owned by " + membership.owner() + "; the tag itself must never be gated");
                }
            }
        }
        for (class_2960 member : BonemealFeatureTags.REQUIRED_MEMBERS) {
            ContentCatalog.TagMembership membership = members.get(member);
            // A required member must be declared and non-optional; the message tells the two cases
            // apart.
            if (membership == null || membership.optional()) {
                problems.add("required bone-meal member '" + member + "' is " + (membership == null ? "not declared" : "optional"));
            }
        }
        for (class_2960 member : BonemealFeatureTags.OPTIONAL_MEMBERS) {
            ContentCatalog.TagMembership membership = members.get(member);
            if (membership == null || !membership.optional()) {
                problems.add("optional bone-meal member '" + member + "' is " + (membership == null ? "not declared" : "required"));
            }
            // Optional members must be configured features that a registered feature owns, because
            // that owner's state is what decides whether the entry is used.
            String owner = catalog.dynamicRegistryFeatureOwner(new RegistryEntryId(class_7924.field_41239, member));
            if (owner == null || BackportFeatures.get(owner).isEmpty()) {
                problems.add("optional bone-meal member '" + member + "' is not a configured feature any declared"
                        + " feature owns, so no feature gates its consumer");
            }
        }
        Optional<class_2378<class_2975<?, ?>>> configured = registries.method_33310(class_7924.field_41239);
        if (configured.isEmpty()) {
            problems.add("the server has no configured-feature registry");
        } else {
            // Only required members are checked in the loaded tag; optional ones may legitimately
            // be absent.
            for (class_2960 member : BonemealFeatureTags.REQUIRED_MEMBERS) {
                var entry = configured.get().method_55841(member);
                if (entry.isEmpty()) {
                    problems.add("required bone-meal member '" + member + "' is not defined on the server");
                } else if (!entry.get().method_40220(BonemealFeatureTags.CAN_SPAWN_FROM_BONE_MEAL)) {
                    problems.add("the loaded #" + BonemealFeatureTags.CAN_SPAWN_FROM_BONE_MEAL.comp_327()
                            + " does not contain '" + member + "'");
                }
            }
        }
        // The tag is read through a mixin, so its marker must be carried for the seam to count as
        // wired.
        requireMarkerCarried(AppliedMixinMarkers.GrassBlockBonemealFeatureTag.class, problems);
        finish(helper, "bonemeal_feature_tag_seam", problems);
    }

    /**
     * The {@code provides_banner_patterns} component is register-always infrastructure: it is
     * capability-owned and bound, its {@code #minecraft:loom_patterns} memberships are capability-owned
     * (required members registered items, future members optional), and the loom's mixin that reads the
     * component is applied.
     */
    public static void providesBannerPatternsSeam(class_4516 helper) {
        ContentCatalog catalog = ContentBootstrap.catalog();
        List<String> problems = new ArrayList<>();
        if (!ProvidesBannerPatternsComponents.PROVIDES_BANNER_PATTERNS.isSet()) {
            problems.add("the provides_banner_patterns component type was never registered");
        } else {
            class_2378<?> components = class_7923.field_41167.method_10223(class_7924.field_49659.method_29177());
            // A missing component registry and an unregistered component both leave id null and
            // give the same single problem.
            class_2960 id = components == null ? null : idOf(components, ProvidesBannerPatternsComponents.PROVIDES_BANNER_PATTERNS.get());
            if (id == null) {
                problems.add("the provides_banner_patterns component is not in the data component registry");
            } else {
                ContentOwner owner = catalog.ownerOf(new RegistryEntryId(class_7924.field_49659, id));
                // A null owner counts as not capability-owned and prints as null in the message.
                if (owner == null || !owner.isCapability()) {
                    problems.add("component '" + id + "' is owned by " + owner + " rather than a capability, so a"
                            + " feature toggle could unregister a component saved stacks carry");
                }
            }
        }
        Map<class_2960, ContentCatalog.TagMembership> members = new LinkedHashMap<>();
        for (ContentCatalog.TagMembership membership : catalog.tagIndex()) {
            if (membership.tag().equals(ProvidesBannerPatternsTags.LOOM_PATTERNS)) {
                members.put(membership.member(), membership);
                if (!membership.owner().isCapability()) {
                    problems.add("#loom_patterns member '" + membership.member() + "' is owned by " + membership.owner());
                }
            }
        }
        // Target members must be declared, non-optional and registered items; the last check is
        // independent of the catalog.
        for (class_2960 member : ProvidesBannerPatternsTags.TARGET_MEMBERS) {
            ContentCatalog.TagMembership membership = members.get(member);
            if (membership == null || membership.optional()) {
                problems.add("loom pattern '" + member + "' is " + (membership == null ? "not declared" : "optional"));
            }
            if (!class_7923.field_41178.method_10250(member)) {
                problems.add("loom pattern '" + member + "' is not a registered item");
            }
        }
        // Future members need only be declared as optional; their registration is not checked.
        for (class_2960 member : ProvidesBannerPatternsTags.FUTURE_MEMBERS) {
            ContentCatalog.TagMembership membership = members.get(member);
            if (membership == null || !membership.optional()) {
                problems.add("future loom pattern '" + member + "' is " + (membership == null ? "not declared" : "required"));
            }
        }
        // The loom reads the component through a mixin, so that mixin's marker must be carried
        // too.
        requireMarkerCarried(AppliedMixinMarkers.LoomMenuProvidesBannerPatterns.class, problems);
        finish(helper, "provides_banner_patterns_seam", problems);
    }

    /**
     * Lets the reverse lookup run on a wildcard registry; the cast is unchecked at runtime.
     */
    @SuppressWarnings("unchecked")
    private static <T> class_2960 idOf(class_2378<T> registry, Object value) {
        return registry.method_10221((T) value);
    }

    // ---------------------------------------------------------------------------------------
    // Port bundles
    // ---------------------------------------------------------------------------------------

    /**
     * Every port-bundle payload that the game decodes with a 1.21.1 codec survives a round trip
     * through it with the server's registries: it decodes, and re-encoding the decoded value is a
     * fixed point (decode, encode, decode, encode gives the same JSON twice). A switching recipe's
     * payload also switches on a declared feature.
     */
    public static void portBundleCodecRoundTrip(class_4516 helper) {
        ContentCatalog catalog = ContentBootstrap.catalog();
        // The ops pair JsonOps with the level's registries, so payloads that reference registry
        // entries can be decoded.
        DynamicOps<JsonElement> ops = class_6903.method_46632(JsonOps.INSTANCE, helper.method_35943().method_30349());
        List<String> problems = new ArrayList<>();
        for (ContentRegistrar registrar : catalog.registrars()) {
            Optional<PortBundle> bundle;
            try {
                // A bundle that fails to load is reported and its registrar skipped; an empty
                // Optional means the registrar has no bundle.
                bundle = PortBundle.find(registrar.registrarId(), registrar.portBundleNamespace());
            } catch (IllegalStateException failure) {
                problems.add("bundle of registrar '" + registrar.registrarId() + "' does not load: " + failure.getMessage());
                continue;
            }
            if (bundle.isEmpty()) {
                continue;
            }
            for (PortBundle.Entry entry : bundle.get().entries()) {
                // Entries without a bundle path carry no payload and are skipped.
                if (entry.bundlePath() == null) {
                    continue;
                }
                String where = registrar.registrarId() + "/" + entry.bundlePath();
                JsonElement payload;
                try {
                    payload = bundle.get().payload(entry);
                } catch (IllegalStateException failure) {
                    problems.add(where + ": " + failure.getMessage());
                    continue;
                }
                // Each family is routed to the codec the game decodes it with; a null result means
                // no problem, which the default also returns for families without such a codec.
                String problem = switch (entry.family()) {
                    case RECIPE -> roundTrip(class_1860.field_47319, ops, payload);
                    case LOOT_TABLE -> roundTrip(class_52.field_50021, ops, payload);
                    case ADVANCEMENT -> roundTrip(class_161.field_47179, ops, payload);
                    case CONFIGURED_FEATURE -> roundTrip(class_2975.field_25833, ops, payload);
                    case PLACED_FEATURE -> roundTrip(class_6796.field_35729, ops, payload);
                    case BIOME -> roundTrip(class_1959.field_25819, ops, payload);
                    case TEMPLATE_POOL -> roundTrip(class_3785.field_25853, ops, payload);
                    case STRUCTURE -> roundTrip(class_3195.field_37744, ops, payload);
                    case STRUCTURE_SET -> roundTrip(class_7059.field_37195, ops, payload);
                    case SWITCHING_RECIPE -> switchesOnDeclaredFeature(payload);
                    // Client assets and binary templates have no server-side 1.21.1 codec.
                    default -> null;
                };
                if (problem != null) {
                    // The message names the registrar and path, the family, and the target id when
                    // there is one.
                    problems.add(where + " (" + entry.family() + (entry.targetId() == null ? "" : " " + entry.targetId())
                            + "): " + problem);
                }
            }
        }
        finish(helper, "port_bundle_codec_round_trip", problems);
    }

    /**
     * Returns null on success or a one-line reason. It compares the first and second encodings
     * rather than the payload, so a payload written differently from the codec's output still
     * passes as long as that output is stable.
     */
    private static <T> String roundTrip(Codec<T> codec, DynamicOps<JsonElement> ops, JsonElement payload) {
        try {
            DataResult<T> decoded = codec.parse(ops, payload);
            if (decoded.result().isEmpty()) {
                // Without an error, "no value" stands in so the message is never left empty.
                return "does not decode: " + decoded.error().map(DataResult.Error::message).orElse("no value");
            }
            DataResult<JsonElement> encoded = codec.encodeStart(ops, decoded.result().get());
            if (encoded.result().isEmpty()) {
                return "decodes but does not encode again: "
                        + encoded.error().map(DataResult.Error::message).orElse("no value");
            }
            DataResult<T> again = codec.parse(ops, encoded.result().get());
            if (again.result().isEmpty()) {
                return "its own re-encoding does not decode: "
                        + again.error().map(DataResult.Error::message).orElse("no value");
            }
            Optional<JsonElement> second = codec.encodeStart(ops, again.result().get()).result();
            // An empty second encoding fails too and prints as null in the message.
            if (second.isEmpty() || !second.get().equals(encoded.result().get())) {
                return "re-encoding is not stable: " + encoded.result().get() + " then " + second.orElse(null);
            }
            return null;
        } catch (RuntimeException failure) {
            return "codec threw " + failure;
        }
    }

    private static String switchesOnDeclaredFeature(JsonElement payload) {
        // A missing "feature" member makes get return null, which fails the instanceof test. A
        // numeric or boolean primitive passes the check and is looked up by its string form.
        if (!(payload instanceof JsonObject object) || !(object.get("feature") instanceof JsonElement feature)
                || !feature.isJsonPrimitive()) {
            return "has no string \"feature\" member to switch on";
        }
        return BackportFeatures.get(feature.getAsString()).isPresent()
                ? null
                : "switches on unknown feature '" + feature.getAsString() + "'";
    }

    // ---------------------------------------------------------------------------------------
    // Mixins
    // ---------------------------------------------------------------------------------------

    /**
     * Every mixin the active configs list (the common config and this loader's, with the side's
     * section) is present, and every target of a mixin that declares an {@link AppliedMixinMarkers}
     * interface carries it, so the mixin really was applied; each marker belongs to one mixin only.
     */
    public static void mixinConfigApplied(class_4516 helper) {
        List<String> problems = new ArrayList<>();
        // Problems found while reading configs and class files go into the same list as the
        // carrying problems.
        List<MixinInfo> mixins = activeMixins(problems);
        Map<String, String> markerOwners = new LinkedHashMap<>();
        int checked = 0;
        for (MixinInfo mixin : mixins) {
            for (String marker : mixin.markers()) {
                // putIfAbsent keeps the first declarer; each later declarer of the same marker is
                // reported.
                String previous = markerOwners.putIfAbsent(marker, mixin.name());
                if (previous != null) {
                    problems.add("marker " + simpleMarker(marker) + " is declared by both " + previous + " and "
                            + mixin.name() + ", so it cannot tell which was applied");
                }
                for (String target : mixin.targets()) {
                    // checked counts marker–target pairs, not mixins.
                    checked++;
                    String problem = carries(target, marker);
                    if (problem != null) {
                        problems.add(mixin.name() + ": " + problem);
                    }
                }
            }
        }
        // Only when nothing was checked and nothing else was reported, so a read failure is not
        // buried under this message.
        if (checked == 0 && problems.isEmpty()) {
            problems.add("the active mixin configs " + activeConfigs() + " name no mixin carrying a marker");
        }
        finish(helper, "mixin_config_applied", problems);
    }

    /** Fails when no active mixin declares the marker, or when a target of one does not carry it. */
    private static void requireMarkerCarried(Class<?> marker, List<String> problems) {
        // Read problems go to a local list and are discarded here; mixin_config_applied reports
        // the same read problems.
        List<String> local = new ArrayList<>();
        boolean declared = false;
        for (MixinInfo mixin : activeMixins(local)) {
            if (!mixin.markers().contains(marker.getName())) {
                continue;
            }
            declared = true;
            for (String target : mixin.targets()) {
                String problem = carries(target, marker.getName());
                if (problem != null) {
                    problems.add(mixin.name() + ": " + problem);
                }
            }
        }
        if (!declared) {
            problems.add("no mixin in " + activeConfigs() + " declares marker " + marker.getSimpleName()
                    + ", so the seam it marks is not wired");
        }
    }

    private static String carries(String target, String marker) {
        ClassLoader loader = GateAuditGameTestLogic.class.getClassLoader();
        Class<?> targetClass;
        Class<?> markerClass;
        try {
            // Loaded without initialising (false), so no static initialiser of the target or
            // marker runs.
            targetClass = Class.forName(target, false, loader);
        } catch (ClassNotFoundException | LinkageError failure) {
            return "target " + target + " cannot be loaded: " + failure;
        }
        try {
            markerClass = Class.forName(marker, false, loader);
        } catch (ClassNotFoundException | LinkageError failure) {
            return "marker " + marker + " cannot be loaded: " + failure;
        }
        // Passes when the target class implements the marker, the trace a mixin leaves when it
        // adds the interface.
        return markerClass.isAssignableFrom(targetClass)
                ? null
                : "target " + target + " does not carry " + simpleMarker(marker) + ", so the mixin was not applied";
    }

    private static String simpleMarker(String marker) {
        // Strips the binary-name prefix so a nested marker shows by its own name; names without
        // the prefix are returned unchanged.
        return marker.startsWith(MARKER_PREFIX) ? marker.substring(MARKER_PREFIX.length()) : marker;
    }

    /** One listed mixin: its class name, its targets and the markers it adds. */
    private record MixinInfo(String name, List<String> targets, List<String> markers) {
    }

    private static List<String> activeConfigs() {
        // The platform name is lowercased with Locale.ROOT so locale casing rules cannot change
        // it; a name with capitals becomes brecher_backport.<lowercase name>.mixins.json.
        return List.of(COMMON_MIXIN_CONFIG, "brecher_backport."
                + Services.platform().getPlatformName().toLowerCase(Locale.ROOT) + ".mixins.json");
    }

    /** Reads the active configs and each listed mixin's class file (the mixin classes are never loaded). */
    private static List<MixinInfo> activeMixins(List<String> problems) {
        ClassLoader loader = GateAuditGameTestLogic.class.getClassLoader();
        // Only the top-level "mixins" section and the current side's section are read, so a server
        // never reads the "client" section.
        String side = Services.platform().isClient() ? "client" : "server";
        List<MixinInfo> mixins = new ArrayList<>();
        for (String config : activeConfigs()) {
            JsonObject json;
            // try-with-resources closes the stream on every path; a config absent from the
            // classpath is reported and skipped.
            try (InputStream in = loader.getResourceAsStream(config)) {
                if (in == null) {
                    problems.add("mixin config " + config + " is not on the classpath");
                    continue;
                }
                // A config that is not a JSON object throws from getAsJsonObject and is reported
                // by the catch below.
                json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (IOException | RuntimeException failure) {
                problems.add("mixin config " + config + " cannot be read: " + failure);
                continue;
            }
            // Names in a config are relative to its "package"; without one they are used as they
            // stand.
            String pkg = json.has("package") ? json.get("package").getAsString() : "";
            for (String section : List.of("mixins", side)) {
                // A section that is absent or is not an array is skipped.
                if (!(json.get(section) instanceof JsonArray names)) {
                    continue;
                }
                for (JsonElement name : names) {
                    String className = pkg.isEmpty() ? name.getAsString() : pkg + "." + name.getAsString();
                    MixinInfo info = readMixin(loader, className, problems);
                    if (info != null) {
                        mixins.add(info);
                    }
                }
            }
        }
        return mixins;
    }

    private static MixinInfo readMixin(ClassLoader loader, String className, List<String> problems) {
        // The class file is read as a resource, so the mixin class is never defined.
        String resource = className.replace('.', '/') + ".class";
        byte[] bytes;
        try (InputStream in = loader.getResourceAsStream(resource)) {
            if (in == null) {
                problems.add("mixin " + className + " is listed in a config but its class is absent");
                return null;
            }
            bytes = in.readAllBytes();
        } catch (IOException failure) {
            problems.add("mixin " + className + " cannot be read: " + failure);
            return null;
        }
        ClassNode node = new ClassNode();
        // Only the class header, its interfaces and its annotations are needed, so code, debug
        // info and frames are skipped.
        new ClassReader(bytes).accept(node, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
        List<String> markers = new ArrayList<>();
        // Interface names are internal names with slashes; replacing them with dots gives binary
        // names, and nested markers keep their '$', so the prefix match works.
        for (String iface : node.interfaces) {
            String binary = iface.replace('/', '.');
            if (binary.startsWith(MARKER_PREFIX)) {
                markers.add(binary);
            }
        }
        List<String> targets = new ArrayList<>();
        // Invisible and visible annotations are both gathered, so the @Mixin annotation is found
        // under either retention.
        List<AnnotationNode> annotations = new ArrayList<>();
        if (node.invisibleAnnotations != null) {
            annotations.addAll(node.invisibleAnnotations);
        }
        if (node.visibleAnnotations != null) {
            annotations.addAll(node.visibleAnnotations);
        }
        for (AnnotationNode annotation : annotations) {
            if (!MIXIN_ANNOTATION.equals(annotation.desc) || annotation.values == null) {
                continue;
            }
            // ASM stores annotation values as a flat list of alternating name and value. Example:
            // ["value", [Type], "targets", ["a/b/C"]] gives two targets.
            for (int i = 0; i + 1 < annotation.values.size(); i += 2) {
                Object key = annotation.values.get(i);
                Object value = annotation.values.get(i + 1);
                if (!(value instanceof Collection<?> list)) {
                    continue;
                }
                for (Object element : list) {
                    // Class-literal targets arrive as Type objects; string targets are internal
                    // names that need dots.
                    if ("value".equals(key) && element instanceof Type type) {
                        targets.add(type.getClassName());
                    } else if ("targets".equals(key) && element instanceof String name) {
                        targets.add(name.replace('/', '.'));
                    }
                }
            }
        }
        // A marker without a target cannot be checked; it is reported, but the mixin is still
        // returned.
        if (!markers.isEmpty() && targets.isEmpty()) {
            problems.add("mixin " + className + " declares a marker but names no target");
        }
        return new MixinInfo(className, List.copyOf(targets), List.copyOf(markers));
    }

    // ---------------------------------------------------------------------------------------
    // Shared helpers
    // ---------------------------------------------------------------------------------------

    private static Set<class_2960> conditioned(ContentCatalog catalog, String featureId, GatedSurface surface) {
        // A surface a feature never conditions yields an empty set, so callers can iterate without
        // a null check.
        return catalog.conditionedIdsBySurface(featureId).getOrDefault(surface, Set.of());
    }

    private static void requirePolicy(ContentCatalog catalog, String featureId, GatePolicy policy, String what,
            List<String> problems) {
        // A missing contract and a contract lacking the policy give different messages, both built
        // around the caller's what phrase.
        GateContract contract = catalog.gateContract(featureId);
        if (contract == null) {
            problems.add("feature '" + featureId + "' " + what + " but has no gate contract");
        } else if (!contract.declares(policy)) {
            problems.add("feature '" + featureId + "' " + what + " but its gate contract does not declare " + policy);
        }
    }

    /** The feature condition generated data carries must answer what the feature state says. */
    private static void requireConditionAgrees(String featureId, FeatureState state, List<String> problems) {
        if (Services.platform().isClient()) {
            // On a client the condition reads the server-synced state, which may differ legitimately.
            return;
        }
        // A fresh condition is tested and compared with the state the audits read, outside any
        // data loading.
        boolean condition = new FeatureEnabledCondition(featureId).test();
        if (condition != state.isEnabled(featureId)) {
            problems.add("the feature_enabled condition for '" + featureId + "' answers " + condition
                    + " while the feature is " + (state.isEnabled(featureId) ? "enabled" : "disabled"));
        }
    }

    private static class_2248 block(class_2960 id) {
        // Checking containment first gives null for an unknown id instead of whatever the lookup
        // returns for it.
        return class_7923.field_41175.method_10250(id) ? class_7923.field_41175.method_10223(id) : null;
    }

    private static String id(class_2248 block) {
        // "nothing" stands for null in oxidation messages, for example a block with no next stage.
        return block == null ? "nothing" : String.valueOf(class_7923.field_41175.method_10221(block));
    }

    private static String tagIds(Set<class_6862<?>> tags) {
        // Sorted, so the message lists tags in the same order each time, whatever the set's
        // iteration order.
        return tags.stream().map(tag -> tag.comp_327().toString()).sorted().toList().toString();
    }

    /** Fails the test with every problem found, or marks it passed. */
    private static void finish(class_4516 helper, String audit, List<String> problems) {
        if (problems.isEmpty()) {
            helper.method_36036();
            return;
        }
        // Example: 30 problems give a header with "found 30 problem(s):", 25 listed lines and "...
        // and 5 more".
        StringBuilder message = new StringBuilder("audit ").append(audit).append(" found ")
                .append(problems.size()).append(" problem(s):");
        problems.stream().limit(MAX_LISTED_PROBLEMS).forEach(problem -> message.append("\n  - ").append(problem));
        if (problems.size() > MAX_LISTED_PROBLEMS) {
            message.append("\n  ... and ").append(problems.size() - MAX_LISTED_PROBLEMS).append(" more");
        }
        helper.method_46226(false, message.toString());
    }
}
