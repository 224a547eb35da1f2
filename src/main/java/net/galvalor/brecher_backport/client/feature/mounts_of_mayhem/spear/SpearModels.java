/*
 * Builds in-hand model ids for the spear items. resources lists one item/<path>_in_hand id per
 * SpearContent entry, inHand wraps that same id with the platform's extra variant, and
 * usesHandModel says which display contexts take it.
 */
package net.galvalor.brecher_backport.client.feature.mounts_of_mayhem.spear;

import java.util.List;

import net.minecraft.class_1091;
import net.minecraft.class_2960;
import net.minecraft.class_811;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.spear.SpearContent;
import net.galvalor.brecher_backport.platform.Services;

public final class SpearModels {
    private SpearModels() {}
    public static List<class_2960> resources() {
        return SpearContent.ITEMS.stream()
                .map(entry -> Constants.id("item/" + entry.path() + "_in_hand")).toList();
    }
    public static boolean usesHandModel(class_811 context) {
        // field_4317, field_4318 and field_4319 return false; every other context returns true.
        return context != class_811.field_4317
                && context != class_811.field_4318 && context != class_811.field_4319;
    }
    public static class_1091 inHand(SpearContent.Entry entry) {
        return new class_1091(Constants.id("item/" + entry.path() + "_in_hand"),
                Services.clientItemProperties().additionalModelVariant());
    }
}
