/*
 * Holds a post-effect list together with the payload it was loaded from or last saved as. add,
 * remove and clear change the list only when the payload is not from a newer schema. Each
 * successful change sets dirty, which PostEffectPersistence.write uses to decide on rebuilding the
 * envelope, and syncPending, which stays set until markSynchronized. syncPending starts true, so
 * every new state or copy is due for sending once.
 */
package net.galvalor.brecher_backport.feature.tweaks.command_pack_b.posteffect;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2960;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;

/**
 * Persisted/runtime list. Preserved future envelopes are inert, and malformed
 * lists retain their canonical schema.
 */
public final class PostEffectState {

    /**
     * Replaced by PostEffectPersistence.write after a canonical save.
     */
    private VersionedTag.Payload payload;
    private final List<class_2960> effects;
    private final boolean sourceValid;
    /**
     * Fixed at construction from fromFuture, so a preserved newer payload stays read-only.
     */
    private final boolean mutable;
    private boolean dirty;
    private boolean syncPending = true;

    PostEffectState(VersionedTag.Payload payload, List<class_2960> effects, boolean sourceValid) {
        this.payload = payload;
        // The copy lets this list change even when the caller passes an unmodifiable list, such as
        // the one decode returns.
        this.effects = new ArrayList<>(effects);
        this.sourceValid = sourceValid;
        this.mutable = !payload.fromFuture();
    }

    /**
     * Starts with an empty effects list at SCHEMA, not from a newer schema, with sourceValid true.
     */
    public static PostEffectState empty() {
        class_2487 tag = new class_2487();
        tag.method_10566(PostEffectPersistence.EFFECTS_KEY, new class_2499());
        return new PostEffectState(new VersionedTag.Payload(tag, PostEffectPersistence.SCHEMA, false), List.of(), true);
    }

    public List<class_2960> effects() {
        return List.copyOf(effects);
    }

    public boolean canSynchronize() {
        return !payload.fromFuture();
    }

    /**
     * Applies the same limits as the PostEffectPayload constructor, so the list stays within what
     * that constructor accepts. A rejected id returns false and leaves both flags as they were.
     */
    public boolean add(class_2960 effect) {
        if (!mutable
                || effect == null
                || effect.toString().length() > PostEffectPayload.MAX_ID_LENGTH
                || effects.size() >= PostEffectPayload.MAX_EFFECTS
                || effects.contains(effect)) {
            return false;
        }
        effects.add(effect);
        dirty = true;
        syncPending = true;
        return true;
    }

    public boolean remove(class_2960 effect) {
        if (!mutable || !effects.remove(effect)) {
            return false;
        }
        dirty = true;
        syncPending = true;
        return true;
    }

    public boolean clear() {
        if (!mutable || effects.isEmpty()) {
            return false;
        }
        effects.clear();
        dirty = true;
        syncPending = true;
        return true;
    }

    /**
     * The tag is copied so edits to one state's payload do not reach the other. dirty carries
     * over, but syncPending is set so the copy is sent again.
     */
    public PostEffectState copy() {
        PostEffectState copy = new PostEffectState(
                new VersionedTag.Payload(payload.tag().method_10553(), payload.schema(), payload.fromFuture()),
                effects,
                sourceValid
        );
        copy.dirty = dirty;
        copy.syncPending = true;
        return copy;
    }

    VersionedTag.Payload payload() {
        return payload;
    }

    void payload(VersionedTag.Payload value) {
        this.payload = value;
    }

    boolean sourceValid() {
        return sourceValid;
    }

    boolean dirty() {
        return dirty;
    }

    boolean syncPending() {
        return syncPending;
    }

    /**
     * Clears only syncPending, and any later successful change sets it again.
     */
    void markSynchronized() {
        this.syncPending = false;
    }
}
