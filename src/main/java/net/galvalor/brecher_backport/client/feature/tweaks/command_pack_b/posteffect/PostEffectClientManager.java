/*
 * Keeps two sets of post chains: one end-of-frame chain and the chains the player requested, which
 * follow the latest snapshot. applySnapshot and reload build the sets from the resource manager.
 * resize and process walk each set's entries, skip ids already marked failed, and mark failed any
 * chain that throws. resourcesInitialized guards the end-of-frame load: reload and
 * ensureEndOfFrame set it, while close and disconnect clear it along with the request list, so the
 * next snapshot or frame loads that chain again. Load and close failures from the sets are
 * reported through logFailure.
 */
package net.galvalor.brecher_backport.client.feature.tweaks.command_pack_b.posteffect;

import com.mojang.blaze3d.systems.RenderSystem;

import java.io.IOException;
import java.util.List;

import net.minecraft.class_279;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_5912;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_b.posteffect.PostEffectLegacyPaths;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_b.posteffect.PostEffectResourceSet;

/**
 * Owns the post chains used by the post-effect command.
 *
 * <p>The {@code minecraft:end_of_frame} chain is rendered first, followed by every requested effect
 * in order.</p>
 */
public final class PostEffectClientManager implements AutoCloseable {
    private static final class_2960 END_OF_FRAME =
            class_2960.method_60656("end_of_frame");
    private static final class_2960 BLUR = class_2960.method_60656("blur");
    private static final List<class_2960> END_OF_FRAME_REQUEST = List.of(END_OF_FRAME);

    private final class_310 minecraft;
    private final PostEffectResourceSet<class_279> endOfFrame = new PostEffectResourceSet<>();
    private final PostEffectResourceSet<class_279> playerChains = new PostEffectResourceSet<>();
    /**
     * Immutable copy of the last snapshot, kept so reload can rebuild the player chains after the
     * resources change.
     */
    private List<class_2960> requested = List.of();
    private boolean resourcesInitialized;

    public PostEffectClientManager(class_310 minecraft) {
        this.minecraft = minecraft;
    }

    public void applySnapshot(List<class_2960> effects) {
        // The copy keeps later changes to the caller's list from leaking in; List.copyOf also
        // throws on a null list or element.
        this.requested = List.copyOf(effects);
        class_5912 resources = minecraft.method_1478();
        // The end-of-frame chain is loaded before the player chains, but only on the first
        // snapshot after the flag was cleared.
        ensureEndOfFrame(resources);
        playerChains.applySnapshot(requested, id -> load(id, resources), class_279::close, this::logFailure);
    }

    public List<class_2960> requestedEffects() {
        return requested;
    }

    public List<class_2960> loadedEffects() {
        return playerChains.loadedIds();
    }

    public boolean endOfFrameLoaded() {
        return !endOfFrame.loadedIds().isEmpty();
    }

    /**
     * Recreates the end-of-frame chain and all requested chains from the given resources.
     */
    public void reload(class_5912 resources) {
        // Here the end-of-frame chain is rebuilt without checking the flag, and the flag is set
        // afterwards so ensureEndOfFrame does not load it a second time.
        endOfFrame.reload(END_OF_FRAME_REQUEST, id -> load(id, resources), class_279::close, this::logFailure);
        playerChains.reload(requested, id -> load(id, resources), class_279::close, this::logFailure);
        resourcesInitialized = true;
    }

    public void resize(int width, int height) {
        resize(endOfFrame, width, height);
        resize(playerChains, width, height);
    }

    /**
     * Renders the end-of-frame chain and then the requested chains while the feature is enabled.
     */
    public void process(float partialTick) {
        if (!ClientFeatureState.current().isEnabled("posteffect_command")) {
            return;
        }

        ensureEndOfFrame(minecraft.method_1478());
        // If neither set holds a loaded chain, the method returns before any render state is
        // changed.
        if (endOfFrame.loadedIds().isEmpty() && playerChains.loadedIds().isEmpty()) {
            return;
        }

        // Blend, depth test and texture matrix are reset once for both passes, and the
        // end-of-frame pass always runs before the player chains.
        RenderSystem.disableBlend();
        RenderSystem.disableDepthTest();
        RenderSystem.resetTextureMatrix();
        process(endOfFrame, partialTick, false);
        process(playerChains, partialTick, true);
    }

    @Override
    public void close() {
        requested = List.of();
        resourcesInitialized = false;
        endOfFrame.close(class_279::close, this::logFailure);
        playerChains.close(class_279::close, this::logFailure);
    }

    /** Releases loaded chains and forgets the requested effects. */
    public void disconnect() {
        requested = List.of();
        resourcesInitialized = false;
        // Unlike close, this calls release on each set; clearing the flag means a later snapshot
        // or frame loads the end-of-frame chain again.
        endOfFrame.release(class_279::close, this::logFailure);
        playerChains.release(class_279::close, this::logFailure);
    }

    private class_279 load(class_2960 effect, class_5912 resources) throws IOException {
        class_2960 chainId = PostEffectLegacyPaths.chain(effect);
        // A missing end-of-frame chain means there is simply no end-of-frame pass.
        if (END_OF_FRAME.equals(effect) && resources.method_14486(chainId).isEmpty()) {
            return null;
        }

        class_279 chain = new class_279(
                minecraft.method_1531(),
                resources,
                minecraft.method_1522(),
                chainId);
        // If sizing the new chain throws, the chain is closed before the exception is rethrown. A
        // failure while closing is attached as suppressed, so the sizing error stays the one
        // reported.
        try {
            chain.method_1259(minecraft.method_22683().method_4489(), minecraft.method_22683().method_4506());
            return chain;
        } catch (RuntimeException exception) {
            try {
                chain.close();
            } catch (RuntimeException closeException) {
                exception.addSuppressed(closeException);
            }
            throw exception;
        }
    }

    private void ensureEndOfFrame(class_5912 resources) {
        if (resourcesInitialized) {
            return;
        }
        endOfFrame.applySnapshot(END_OF_FRAME_REQUEST, id -> load(id, resources), class_279::close, this::logFailure);
        resourcesInitialized = true;
    }

    private void resize(PostEffectResourceSet<class_279> set, int width, int height) {
        for (PostEffectResourceSet.Entry<class_279> loaded : set.entries()) {
            // Failed ids stay in the entries and are only skipped. A resize exception marks just
            // that chain as failed, and the loop goes on with the remaining chains.
            if (set.isFailed(loaded.id())) {
                continue;
            }
            try {
                loaded.resource().method_1259(width, height);
            } catch (RuntimeException exception) {
                Constants.LOG.warn("Failed to resize post effect {}", loaded.id(), exception);
                set.failLoaded(loaded.id(), class_279::close, this::logFailure);
            }
        }
    }

    private void process(
            PostEffectResourceSet<class_279> set,
            float partialTick,
            boolean configurePlayerBlur) {
        for (PostEffectResourceSet.Entry<class_279> loaded : set.entries()) {
            if (set.isFailed(loaded.id())) {
                continue;
            }
            try {
                // Only the player set is called with true, so only a requested blur chain gets its
                // Radius from the client options before it renders.
                if (configurePlayerBlur && BLUR.equals(loaded.id())) {
                    loaded.resource().method_57799("Radius", minecraft.field_1690.method_57703());
                }
                loaded.resource().method_1258(partialTick);
            } catch (RuntimeException exception) {
                Constants.LOG.warn("Failed to apply post effect {}", loaded.id(), exception);
                set.failLoaded(loaded.id(), class_279::close, this::logFailure);
            }
        }
    }

    private void logFailure(
            PostEffectResourceSet.FailureStage stage,
            class_2960 effect,
            Exception exception) {
        // Any stage other than LOAD is worded as close in the message.
        Constants.LOG.warn(
                "Failed to {} post effect {}",
                stage == PostEffectResourceSet.FailureStage.LOAD ? "load" : "close",
                effect,
                exception);
    }
}
