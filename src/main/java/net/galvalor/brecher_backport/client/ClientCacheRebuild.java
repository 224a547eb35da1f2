package net.galvalor.brecher_backport.client;

import java.util.List;

import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_7225;
import net.minecraft.class_7699;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.client.feature.tweaks.spawn_egg_tab_organization.SpawnEggTabOrganization;
import net.galvalor.brecher_backport.content.ContentBootstrap;
import net.galvalor.brecher_backport.content.creative.BackportCreativeTabs;
import net.galvalor.brecher_backport.feature.GameDrop;

/**
 * Rebuilds the backport creative tabs, the vanilla spawn-egg tab and the
 * creative search trees against the connection's enabled-feature set once the
 * feature-state cache has been marked dirty.
 */
public final class ClientCacheRebuild {
    private ClientCacheRebuild() {
    }

    /**
     * Consumes the dirty flag and rebuilds when it was set. Without a client
     * connection the rebuild defers and the flag stays set for a later call.
     */
    public static void rebuildIfDirty(final class_310 minecraft) {
        // Checked before consuming the flag, so a call with no connection leaves the dirty flag
        // set for a later attempt.
        final class_634 connection = minecraft.method_1562();
        if (connection == null) {
            Constants.LOG.warn("Feature-state cache rebuild deferred: no client connection yet");
            return;
        }
        // Clears the flag even if the rebuild below throws; that rebuild is not retried.
        if (!ClientFeatureState.consumeCacheDirty()) {
            return;
        }
        final class_7699 enabledFeatures = connection.method_45735();
        // Without a local player, permission-gated items are built as if permission were absent.
        final boolean hasPermissions = minecraft.field_1724 != null && minecraft.field_1724.method_7338();
        final class_7225.class_7874 registries = connection.method_29091();
        final class_1761.class_8128 parameters = new class_1761.class_8128(
                enabledFeatures, hasPermissions, registries);
        int rebuilt = 0;
        final var catalog = ContentBootstrap.catalog();
        for (final GameDrop drop : BackportCreativeTabs.populatedDrops(catalog)) {
            final class_1761 tab = class_7923.field_44687.method_29107(
                    BackportCreativeTabs.tabKey(drop));
            // Tabs that are not in the registry are skipped and not counted in the log total.
            if (tab == null) {
                continue;
            }
            tab.method_47306(parameters);
            rebuilt++;
        }
        final boolean rebuiltSpawnEggs = SpawnEggTabOrganization
                .rebuildVanillaTab(parameters);
        // Rebuild the search tab and feed its contents to the search trees.
        class_7706.method_47344().method_47306(parameters);
        // A single snapshot feeds both search-tree updates, so both see the same items.
        final List<class_1799> searchContents = List.copyOf(
                class_7706.method_47344().method_47313());
        connection.method_60347().method_60355(searchContents);
        connection.method_60347().method_60357(
                registries, searchContents);
        Constants.LOG.info(
                "Rebuilt {} backport creative tab(s), vanilla spawn eggs={}, and "
                        + "the creative search trees after a feature-state sync "
                        + "({} item(s) searchable)",
                rebuilt, rebuiltSpawnEggs, searchContents.size());
    }
}
