/*
 * Maps each variant and sound kind to a sound event. CLASSIC uses fixed vanilla events, while each
 * other variant has one registry holder per kind, built once when the class loads and bound by the
 * registrar to its registrations.
 */
package net.galvalor.brecher_backport.feature.spring_to_life.animals.wolf;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.galvalor.brecher_backport.registry.ModContent;

public final class WolfSoundVariantSounds {
    public enum Kind { AMBIENT, DEATH, GROWL, HURT, PANT, WHINE }

    private static final Map<WolfSoundVariant, Map<Kind, ModContent.Holder<class_3414>>> HOLDERS =
            createHolders();

    private WolfSoundVariantSounds() {}

    /**
     * For example, BIG with GROWL gives "entity.wolf_big.growl", which the registrar also uses for
     * the event's id.
     */
    public static String path(WolfSoundVariant variant, Kind kind) {
        return "entity.wolf_" + variant.method_15434() + "." + kind.name().toLowerCase(Locale.ROOT);
    }

    public static ModContent.Holder<class_3414> holder(WolfSoundVariant variant, Kind kind) {
        // CLASSIC has no entry, so the empty default map yields null and this throws.
        ModContent.Holder<class_3414> holder = HOLDERS.getOrDefault(variant, Map.of()).get(kind);
        if (holder == null) {
            throw new IllegalArgumentException("Classic wolf sounds are vanilla-owned");
        }
        return holder;
    }

    public static class_3414 sound(WolfSoundVariant variant, Kind kind) {
        // CLASSIC never reaches holder(), which would throw for it.
        return variant == WolfSoundVariant.CLASSIC ? switch (kind) {
            case AMBIENT -> class_3417.field_14724;
            case DEATH -> class_3417.field_14659;
            case GROWL -> class_3417.field_14575;
            case HURT -> class_3417.field_15218;
            case PANT -> class_3417.field_14922;
            case WHINE -> class_3417.field_14807;
        } : holder(variant, kind).get();
    }

    private static Map<WolfSoundVariant, Map<Kind, ModContent.Holder<class_3414>>> createHolders() {
        EnumMap<WolfSoundVariant, Map<Kind, ModContent.Holder<class_3414>>> all = new EnumMap<>(WolfSoundVariant.class);
        for (WolfSoundVariant variant : WolfSoundVariant.values()) {
            if (variant == WolfSoundVariant.CLASSIC) {
                continue;
            }
            EnumMap<Kind, ModContent.Holder<class_3414>> variantHolders = new EnumMap<>(Kind.class);
            for (Kind kind : Kind.values()) {
                // Holder names follow the enum names, for example WOLF_SOUND_BIG_GROWL.
                variantHolders.put(kind, new ModContent.Holder<>(
                        "WOLF_SOUND_" + variant.name() + "_" + kind.name()));
            }
            all.put(variant, variantHolders);
        }
        // The outer map cannot be modified; the inner maps are the EnumMaps built here.
        return Map.copyOf(all);
    }
}
