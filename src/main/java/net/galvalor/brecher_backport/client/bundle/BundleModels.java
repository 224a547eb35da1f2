/*
 * Supplies the extra item models for open bundles. resources lists an open-back id and an
 * open-front id for the base bundle and for each color path in BundleContent.COLORS. openBack and
 * openFront rebuild those ids as standalone model identifiers.
 */
package net.galvalor.brecher_backport.client.bundle;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1091;
import net.minecraft.class_2960;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.bundle.BundleContent;
import net.galvalor.brecher_backport.platform.Services;

public final class BundleModels {
    private BundleModels() {
    }

    public static List<class_2960> resources() {
        List<class_2960> ids = new ArrayList<>();
        add(ids, "bundle");
        BundleContent.COLORS.forEach(entry -> add(ids, entry.path()));
        // Returned as an unmodifiable copy, so callers cannot add to the list.
        return List.copyOf(ids);
    }

    public static class_1091 openBack(String bundlePath) {
        return standalone(bundlePath + "_open_back");
    }

    public static class_1091 openFront(String bundlePath) {
        return standalone(bundlePath + "_open_front");
    }

    private static void add(List<class_2960> ids, String bundlePath) {
        ids.add(Constants.id("item/" + bundlePath + "_open_back"));
        ids.add(Constants.id("item/" + bundlePath + "_open_front"));
    }

    private static class_1091 standalone(String path) {
        // Uses the same item/ prefix as add, plus the platform's additional-model variant.
        return new class_1091(Constants.id("item/" + path), Services.clientItemProperties().additionalModelVariant());
    }
}
