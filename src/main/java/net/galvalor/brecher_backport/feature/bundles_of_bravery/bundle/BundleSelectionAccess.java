package net.galvalor.brecher_backport.feature.bundles_of_bravery.bundle;

/** Accessor for the transient selected-item index of bundle contents. */
public interface BundleSelectionAccess {
    /**
     * -1 means no selection.
     */
    int brecherBackport$selectedItem();
    void brecherBackport$selectedItem(int selectedItem);
}
