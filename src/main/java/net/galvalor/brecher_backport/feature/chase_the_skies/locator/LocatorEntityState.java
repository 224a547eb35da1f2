/*
 * Holds one entity's current locator icon next to the LocatorPersistence.Loaded value from its
 * last load, and passes both to LocatorPersistence when saving. Before any read, the icon is
 * LocatorIcon.DEFAULT and loaded is a fresh default.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.locator;

import java.util.Objects;

import net.minecraft.class_2487;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;

/** Mixin-carried persistent state for one living entity. */
public final class LocatorEntityState {
    private LocatorIcon icon = LocatorIcon.DEFAULT;
    private LocatorPersistence.Loaded loaded =
            new LocatorPersistence.Loaded(LocatorIcon.DEFAULT, VersionedTag.fresh(1), true);

    public LocatorIcon icon() {
        return icon;
    }

    public void icon(LocatorIcon icon) {
        this.icon = Objects.requireNonNull(icon, "icon");
    }

    public void read(class_2487 root) {
        loaded = LocatorPersistence.read(root);
        // Loading replaces any icon that was set earlier.
        icon = loaded.icon();
    }

    public void write(class_2487 root, boolean pluginEnabled) {
        LocatorPersistence.write(root, loaded, icon, pluginEnabled);
    }

    public void copyFrom(LocatorEntityState source) {
        Objects.requireNonNull(source, "source");
        icon = source.icon;
        // Deep-copy through the canonical encoder so respawn shares no object
        // identity with its parent entity.
        class_2487 roundTrip = new class_2487();
        // The enabled flag is forced to true here, whatever the feature state, and icon is taken
        // straight from the source rather than from the round trip.
        source.write(roundTrip, true);
        loaded = LocatorPersistence.read(roundTrip);
    }
}
