/*
 * Turns a MannequinProfile into a class_8685 skin without ever waiting. Each distinct encoded
 * profile gets one cached Lookup: a fallback built from the offline profile plus a future for the
 * resolved skin. Non-dynamic profiles complete at once with the fallback. Dynamic ones first try a
 * player entry on the current connection, then an asynchronous fetch by id or name that resolves
 * to the fallback on failure. skin() uses the fallback until that future completes, then overlays
 * any skin patch fields.
 */
package net.galvalor.brecher_backport.client.feature.copper_age.mannequin;

import com.mojang.authlib.GameProfile;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import net.minecraft.class_1071;
import net.minecraft.class_2509;
import net.minecraft.class_2631;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_640;
import net.minecraft.class_8685;
import net.galvalor.brecher_backport.feature.copper_age.mannequin.MannequinProfile;
import net.galvalor.brecher_backport.feature.copper_age.mannequin.MannequinSkinPatch;

final class MannequinSkinResolver {
    private final class_1071 skinManager;
    // Access-ordered LRU cache of skin lookups, capped at 256 entries
    private final Map<String, Lookup> lookups = Collections.synchronizedMap(new LinkedHashMap<String, Lookup>(32, 0.75F, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Lookup> eldest) {
            return size() > 256;
        }
    });

    MannequinSkinResolver(class_1071 skinManager) {
        this.skinManager = skinManager;
    }

    class_8685 skin(MannequinProfile profile) {
        // Profiles with equal codec encodings share one lookup; when encoding fails,
        // profile.toString() becomes the key.
        String key = MannequinProfile.CODEC.encodeStart(class_2509.field_11560, profile).result()
                .map(Object::toString)
                .orElse(profile.toString());
        Lookup lookup;
        synchronized (lookups) {
            // createLookup runs while the map lock is held, so for a key it runs at most once
            // while the entry stays cached; each hit also refreshes the entry's access order.
            lookup = lookups.computeIfAbsent(key, ignored -> createLookup(profile));
        }
        // getNow returns the fallback while the fetch is pending, so a later frame switches to the
        // fetched skin with no blocking.
        Supplier<class_8685> supplier = lookup.resolved().getNow(lookup.fallback());
        class_8685 base = supplier.get();
        MannequinSkinPatch patch = profile.skinPatch();
        // An EMPTY patch returns the base as is; otherwise each present field overrides the base,
        // comp_1911 becomes null when a texture is patched, and the final argument is always false
        // in this branch.
        return patch.equals(MannequinSkinPatch.EMPTY) ? base : new class_8685(
                patch.texture().map(MannequinSkinResolver::texturePath).orElse(base.comp_1626()),
                patch.texture().isPresent() ? null : base.comp_1911(),
                patch.cape().map(MannequinSkinResolver::texturePath).orElse(base.comp_1627()),
                patch.elytra().map(MannequinSkinResolver::texturePath).orElse(base.comp_1628()),
                patch.model().map(model -> model == MannequinSkinPatch.Model.SLIM
                        ? class_8685.class_7920.field_41122
                        : class_8685.class_7920.field_41123).orElse(base.comp_1629()),
                patch.equals(MannequinSkinPatch.EMPTY) && base.comp_1630());
    }

    private Lookup createLookup(MannequinProfile profile) {
        // The fallback serves both as the value shown while a fetch is pending and as the result
        // when a fetch finds nothing.
        Supplier<class_8685> fallback = skinManager.method_52858(profile.offlineProfile());
        if (!profile.isDynamic()) {
            return new Lookup(fallback, CompletableFuture.completedFuture(fallback));
        }
        Optional<GameProfile> connected = connectedProfile(profile);
        if (connected.isPresent()) {
            return new Lookup(fallback, CompletableFuture.completedFuture(skinManager.method_52858(connected.get())));
        }
        // Fetches by id when present, otherwise by name; with neither, the future completes empty
        // and resolves to the fallback.
        CompletableFuture<Optional<GameProfile>> fetched = profile.id().map(class_2631::method_59539)
                .orElseGet(() -> profile.name().map(class_2631::method_52580)
                        .orElseGet(() -> CompletableFuture.completedFuture(Optional.empty())));
        // Failures are mapped to empty, so the cached future never completes exceptionally and
        // getNow never throws; a failed fetch stays cached as the fallback until eviction.
        CompletableFuture<Supplier<class_8685>> resolved = fetched.exceptionally(ignored -> Optional.empty())
                .thenApply(result -> result.map(skinManager::method_52858).orElse(fallback));
        return new Lookup(fallback, resolved);
    }

    private static Optional<GameProfile> connectedProfile(MannequinProfile profile) {
        class_634 connection = class_310.method_1551().method_1562();
        // With no connection, resolution goes straight to a network fetch.
        if (connection == null) {
            return Optional.empty();
        }
        // If the id lookup returns null, Optional.map yields empty and the case-insensitive name
        // search also runs; the first match wins.
        class_640 info = profile.id()
                .map(connection::method_2871)
                .orElseGet(() -> profile.name()
                        .map(name -> connection.method_2880().stream()
                                .filter(candidate -> name.equalsIgnoreCase(candidate.method_2966().getName()))
                                .findFirst()
                                .orElse(null))
                        .orElse(null));
        return info == null ? Optional.empty() : Optional.of(info.method_2966());
    }

    static class_2960 texturePath(class_2960 assetId) {
        // Example: namespace ns with path entity/skin becomes ns:textures/entity/skin.png.
        return class_2960.method_60655(assetId.method_12836(), "textures/" + assetId.method_12832() + ".png");
    }

    private record Lookup(Supplier<class_8685> fallback, CompletableFuture<Supplier<class_8685>> resolved) {}
}
