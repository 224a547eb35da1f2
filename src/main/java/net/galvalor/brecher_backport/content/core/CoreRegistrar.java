/*
 * Supplies only English translation strings under the registrar id "core". The feature,
 * gate-contract and content methods declare nothing. The strings cover the feature-listing command
 * and the feature-sync handshake error messages. Each %s is a positional placeholder, and callers
 * must supply arguments in the order the text reads.
 */
package net.galvalor.brecher_backport.content.core;

import java.util.List;

import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.gate.GateContract;

/** Mod-internal content: the command and feature-sync translations. */
public final class CoreRegistrar implements ContentRegistrar {

    @Override
    public String registrarId() {
        return "core";
    }

    @Override
    public List<BackportFeature> features() {
        // Returns an empty immutable list, so anything that iterates this registrar's features
        // gets none.
        return List.of();
    }

    @Override
    public List<GateContract> gateContracts() {
        return List.of();
    }

    /**
     * Declares nothing, and the sink receives no calls.
     */
    @Override
    public void declareContent(ContentSink sink) {
    }

    @Override
    public void declareData(DataFragmentSink sink) {
        // Takes two arguments, which read as the enabled count and then the total feature count.
        sink.lang("commands.brecher_backport.features.header", "Brecher's Backport — %s of %s features enabled");
        sink.lang("commands.brecher_backport.features.line", "%s [%s] %s");
        sink.lang("commands.brecher_backport.features.enabled", "on");
        sink.lang("commands.brecher_backport.features.disabled", "off");
        // The single argument names the feature whose absence keeps this one off.
        sink.lang("commands.brecher_backport.features.disabled_by_dependency", "off (requires %s)");
        // Takes the loot injection first and then the reason it was skipped.
        sink.lang("commands.brecher_backport.features.loot_skipped", "Loot injection %s skipped: %s");
        // Takes the server's content value first and then the client's.
        sink.lang("brecher_backport.sync.digest_mismatch",
                "Brecher's Backport: this server and your client run different builds of the mod (server content %s, client content %s). Install the same version on both sides.");
        sink.lang("brecher_backport.sync.schema_mismatch",
                "Brecher's Backport: incompatible feature-sync protocol (this side speaks %s, the other side sent %s). Install the same version on both sides.");
        sink.lang("brecher_backport.sync.timeout",
                "Brecher's Backport: the feature-state handshake was not acknowledged in time.");
        sink.lang("brecher_backport.sync.unknown_features",
                "Brecher's Backport: the server enabled %s feature(s) this client does not know (first: %s). Install the same version on both sides.");
        sink.lang("brecher_backport.sync.duplicate_feature",
                "Brecher's Backport: the server sent the feature '%s' twice. Install the same version on both sides.");
        // Takes the count received first and then this client's limit.
        sink.lang("brecher_backport.sync.too_many_features",
                "Brecher's Backport: the server sent %s enabled features, more than the %s this client accepts. Install the same version on both sides.");
        // Its only argument is the maximum id length, not the offending id.
        sink.lang("brecher_backport.sync.oversized_feature_id",
                "Brecher's Backport: the server sent a feature id longer than the %s characters this client accepts. Install the same version on both sides.");
    }
}
