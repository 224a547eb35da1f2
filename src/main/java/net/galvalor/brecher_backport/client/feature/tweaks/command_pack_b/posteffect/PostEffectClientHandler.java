/*
 * Connects the post-effect command's client side to a manager fetched from the game renderer on
 * each call. An incoming payload replaces that manager's requested effects, or releases its chains
 * when the posteffect_command feature is disabled locally, and clear releases them in every case.
 * Command suggestions come from the post chain JSON files the resource manager currently lists,
 * mapped to effect ids, de-duplicated and sorted.
 */
package net.galvalor.brecher_backport.client.feature.tweaks.command_pack_b.posteffect;

import java.util.Objects;
import java.util.stream.Stream;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_b.posteffect.PostEffectCommandBehavior;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_b.posteffect.PostEffectLegacyPaths;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_b.posteffect.PostEffectPayload;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_b.posteffect.PostEffectSuggestions;

/**
 * Client wiring for the post-effect command: payload handling and effect suggestions.
 */
public final class PostEffectClientHandler {
    /**
     * Checked after the path-to-id mapping, so it matches the mapped effect id rather than a raw
     * file path.
     */
    private static final class_2960 TARGET_INTERNAL_TRANSPARENCY =
            class_2960.method_60656("transparency");

    private PostEffectClientHandler() {
    }

    public static void initialize() {
        // The method reference is passed, not a computed stream, so the resources are listed each
        // time the supplier is invoked rather than once here.
        PostEffectSuggestions.install(PostEffectClientHandler::availableEffects);
        PostEffectCommandBehavior.initializeSuggestions();
    }

    public static void handle(PostEffectPayload payload) {
        PostEffectClientManager manager = manager();
        // While the feature is disabled, every incoming snapshot turns into a disconnect, so
        // chains loaded under an earlier enabled state are released instead of kept.
        if (!ClientFeatureState.current().isEnabled("posteffect_command")) {
            manager.disconnect();
            return;
        }

        manager.applySnapshot(payload.effects());
    }

    public static void clear() {
        manager().disconnect();
    }

    private static Stream<class_2960> availableEffects() {
        // Post chain JSON files are mapped to effect ids; paths that map to nothing are dropped.
        return class_310.method_1551().method_1478()
                .method_14488("shaders/post", id -> id.method_12832().endsWith(".json"))
                .keySet()
                .stream()
                .map(PostEffectLegacyPaths::effect)
                .filter(Objects::nonNull)
                // The internal transparency chain is not offered as a command effect.
                .filter(id -> !TARGET_INTERNAL_TRANSPARENCY.equals(id))
                .distinct()
                .sorted();
    }

    /**
     * The game renderer is cast to the accessor interface; if it does not implement
     * PostEffectRendererAccess, this throws ClassCastException.
     */
    private static PostEffectClientManager manager() {
        return ((PostEffectRendererAccess) class_310.method_1551().field_1773).brecherBackport$postEffects();
    }
}
