package net.galvalor.brecher_backport.gametest;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.class_4516;
import net.minecraft.class_4529;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.config.BackportConfig;
import net.galvalor.brecher_backport.content.ContentBootstrap;
import net.galvalor.brecher_backport.content.ContentCatalog;
import net.galvalor.brecher_backport.feature.FeatureState;
import net.galvalor.brecher_backport.platform.Services;

/**
 * The GameTest gateway.
 *
 * <p>It builds the {@linkplain ContentCatalog catalog} and the {@link CommonInit#features() feature set},
 * schedules the gate-wide audits, then schedules each {@linkplain GameTestDescriptor descriptor}
 * that applies to the current feature state.
 *
 * <p>A GameTest run that schedules no test is reported as a PASS, so
 * {@link #testFunctions()} fails fast rather than returning an empty harness.
 */
public final class GameTestGateway {

    /** Timeout, in ticks, of each audit test. */
    private static final int AUDIT_TIMEOUT_TICKS = 100;

    /**
     * Holds static methods only and is never instantiated.
     */
    private GameTestGateway() {
    }

    /**
     * The gate-wide audits, one test function each. They are scheduled on every run regardless of
     * the feature state.
     */
    private static List<class_4529> auditFunctions() {
        // A fixed set of 23 audits, none of which depends on the feature state. List.of is
        // immutable, so testFunctions copies this list before appending the descriptors.
        return List.of(
                audit("registration_parity", GateAuditGameTestLogic::registrationParity),
                audit("recipe_acquisition_gate", GateAuditGameTestLogic::recipeAcquisitionGate),
                audit("loot_acquisition_gate", GateAuditGameTestLogic::lootAcquisitionGate),
                audit("advancement_discovery_gate", GateAuditGameTestLogic::advancementDiscoveryGate),
                audit("registry_frozen_and_state_consistent", GateAuditGameTestLogic::registryFrozenAndStateConsistent),
                audit("discovery_gate", GateAuditGameTestLogic::discoveryGate),
                audit("dynamic_registry_stays_defined", GateAuditGameTestLogic::dynamicRegistryStaysDefined),
                audit("vanilla_tags_ungated", GateAuditGameTestLogic::vanillaTagsUngated),
                audit("behavior_evidence_present", GateAuditGameTestLogic::behaviorEvidencePresent),
                audit("catalog_built_before_common_init", GateAuditGameTestLogic::catalogBuiltBeforeCommonInit),
                audit("client_seam_not_initialised", GateAuditGameTestLogic::clientSeamNotInitialised),
                audit("port_bundle_codec_round_trip", GateAuditGameTestLogic::portBundleCodecRoundTrip),
                audit("loot_injection_gate", GateAuditGameTestLogic::lootInjectionGate),
                audit("oxidation_pair_gate", GateAuditGameTestLogic::oxidationPairGate),
                audit("entity_lifecycle_seam", GateAuditGameTestLogic::entityLifecycleSeam),
                audit("memory_module_seam", GateAuditGameTestLogic::memoryModuleSeam),
                audit("mixin_config_applied", GateAuditGameTestLogic::mixinConfigApplied),
                audit("trade_gate", GateAuditGameTestLogic::tradeGate),
                audit("bonemeal_feature_tag_seam", GateAuditGameTestLogic::bonemealFeatureTagSeam),
                audit("worldgen_entries_stay_defined", GateAuditGameTestLogic::worldgenEntriesStayDefined),
                audit("biome_modification_gate", GateAuditGameTestLogic::biomeModificationGate),
                audit("data_driven_trade_seam", GateAuditGameTestLogic::dataDrivenTradeSeam),
                audit("provides_banner_patterns_seam", GateAuditGameTestLogic::providesBannerPatternsSeam));
    }

    /** Builds one audit test function on the empty structure. */
    private static class_4529 audit(String name, Consumer<class_4516> body) {
        // Every audit gets the same 100-tick timeout and an "audit_" name prefix, for example
        // "brecher_backport:audit_trade_gate", so audits cannot collide with descriptor names.
        return new class_4529(
                "audit",
                "brecher_backport:audit_" + name,
                Services.platform().emptyGameTestStructure(),
                AUDIT_TIMEOUT_TICKS,
                0,
                true,
                body);
    }

    /**
     * Every {@code brecher_backport:} test function for this run: the gate-wide
     * {@linkplain #auditFunctions() audits} plus the descriptors that apply to the current feature state.
     */
    public static List<class_4529> testFunctions() {
        // The catalog is fetched before CommonInit.init(), which is the order the
        // catalog_built_before_common_init audit is named for. The feature state is read only
        // after init.
        ContentCatalog catalog = ContentBootstrap.catalog();
        CommonInit.init();
        FeatureState state = CommonInit.features();

        List<class_4529> audits = auditFunctions();
        List<GameTestDescriptor> descriptors = applicable(catalog, state);
        // Audits come first, followed by the applicable descriptors in catalog order.
        List<class_4529> functions = new ArrayList<>(audits);
        for (GameTestDescriptor descriptor : descriptors) {
            functions.add(descriptor.toTestFunction());
        }

        // The counts are logged before the check below, so a run that then throws still leaves a
        // record of what it scheduled.
        Constants.LOG.info(
                "GameTest gateway: {} audit(s) + {} applicable descriptor(s) {}; forced feature state {}",
                audits.size(),
                descriptors.size(),
                descriptors.stream().map(GameTestDescriptor::testName).toList(),
                BackportConfig.forcedState().map(Enum::name).orElse("<none>"));

        // Throws instead of returning, so a run that proves nothing fails rather than passing
        // green.
        requireThisRunProvesSomething(catalog, state, functions, descriptors);

        // The caller gets an unmodifiable snapshot and cannot add to or remove from the run.
        return List.copyOf(functions);
    }

    /**
     * Fails the run when it schedules no test at all, or when the feature state is forced but no
     * descriptor applies, since either run would report green while proving nothing.
     */
    private static void requireThisRunProvesSomething(ContentCatalog catalog, FeatureState state,
            List<class_4529> functions, List<GameTestDescriptor> descriptors) {
        // The forced state is read again here so the error text can say whether the config file or
        // a forced state decided the run.
        Optional<BackportConfig.ForcedState> forced = BackportConfig.forcedState();
        String context = "Forced feature state: "
                + forced.map(Enum::name).orElse("<none — the config file applies>")
                + "; catalog descriptors considered: " + catalog.gameTests().size()
                + "; features declared: " + catalog.declaredFeatures().size()
                + "; features enabled: " + state.enabledIds().size()
                + "; brecher_backport.dev.registrars="
                + System.getProperty("brecher_backport.dev.registrars", "<unset>");
        // auditFunctions always contributes its fixed list, so this only trips if that list is
        // ever emptied.
        if (functions.isEmpty()) {
            throw new IllegalStateException(
                    "GameTestGateway produced no tests at all, and a GameTest run with zero tests is "
                    + "reported as a PASS. " + context);
        }
        // An unforced run with audits but no descriptors is accepted. Only a forced run must
        // schedule at least one descriptor.
        if (forced.isPresent() && descriptors.isEmpty()) {
            throw new IllegalStateException(
                    "GameTestGateway scheduled " + functions.size() + " audit(s) but NO behaviour descriptor, "
                    + "in a run whose feature state was forced to " + forced.get().name() + ". A forced run "
                    + "exists to compare all-enabled against all-disabled; with no state-dependent descriptor "
                    + "it compares nothing, every audit checks zero features, and all four legs go green "
                    + "while proving nothing. The usual cause is that the run lost its "
                    + "development-registrar property or its fixture jar. " + context);
        }
    }

    /** Selects the descriptors that run under the given feature state. */
    static List<GameTestDescriptor> applicable(ContentCatalog catalog, FeatureState state) {
        // An enabled feature needs runWhenEnabled, and a disabled one needs runWhenDisabled. A
        // descriptor with legs (true, false) runs only while its feature is enabled; one with
        // (true, true) always runs.
        List<GameTestDescriptor> applicable = new ArrayList<>();
        for (GameTestDescriptor descriptor : catalog.gameTests()) {
            boolean featureEnabled = state.isEnabled(descriptor.owningFeatureId());
            if ((featureEnabled && !descriptor.runWhenEnabled())
                    || (!featureEnabled && !descriptor.runWhenDisabled())) {
                continue;
            }
            applicable.add(descriptor);
        }
        // Keeps catalog order and returns an immutable list.
        return List.copyOf(applicable);
    }
}
