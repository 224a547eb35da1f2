/*
 * Ties the variant to wolf behaviour: it picks one on natural spawn from the level's random and on
 * breeding from the parent's random, saves and loads it through WolfSoundVariantPersistence, and
 * maps it to sound events. Selection is skipped while the feature is disabled, and resolution then
 * reports CLASSIC. The stored value is kept, so it takes effect again once the feature is enabled.
 */
package net.galvalor.brecher_backport.feature.spring_to_life.animals.wolf;

import java.util.Objects;

import net.minecraft.class_1296;
import net.minecraft.class_1493;
import net.minecraft.class_2487;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_5425;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;

/** Helpers for selecting, persisting and resolving wolf sound variants. */
public final class WolfSoundVariantHooks {
    public static final String FEATURE = "wolf_sound_variants";
    /** Upstream top-level persistence key. Versioned companion data is namespaced separately. */
    public static final String SAVE_KEY = "sound_variant";

    private WolfSoundVariantHooks() {}

    public static boolean enabled() {
        return CommonInit.features().isEnabled(FEATURE);
    }

    public static void selectOnSpawn(class_1493 wolf, class_5425 level) {
        selectOnSpawn(wolf, level, enabled());
    }

    /**
     * The explicit flag lets a caller supply the gate state instead of reading it from the feature
     * set.
     */
    static void selectOnSpawn(class_1493 wolf, class_5425 level, boolean enabled) {
        if (!enabled || !(wolf instanceof WolfSoundVariantCarrier carrier)) {
            return;
        }
        // The draw falls in 0 to count minus 1, here 0 to 6, so bySyncId never needs its fallback.
        int count = WolfSoundVariant.values().length;
        carrier.brecherBackport$setWolfSoundVariant(
                WolfSoundVariant.bySyncId(level.method_8409().method_43048(count)));
    }

    public static void selectOnBreeding(class_1493 parent, class_1296 partner, class_1493 child) {
        // Applies only when the partner is also a wolf and the child implements the carrier;
        // otherwise nothing is drawn from the parent's random.
        if (!enabled() || !(partner instanceof class_1493) || !(child instanceof WolfSoundVariantCarrier carrier)) {
            return;
        }
        int count = WolfSoundVariant.values().length;
        carrier.brecherBackport$setWolfSoundVariant(
                WolfSoundVariant.bySyncId(parent.method_59922().method_43048(count)));
    }

    /**
     * Writes over the payload kept from the last load, or over a fresh one at SCHEMA when the wolf
     * was never loaded.
     */
    public static void save(WolfSoundVariantCarrier wolf, class_2487 tag) {
        WolfSoundVariantPersistence.write(tag,
                Objects.requireNonNullElseGet(wolf.brecherBackport$getWolfSoundVariantPayload(),
                        () -> VersionedTag.fresh(WolfSoundVariantPersistence.SCHEMA)),
                wolf.brecherBackport$getWolfSoundVariant());
    }

    public static void load(WolfSoundVariantCarrier wolf, class_2487 tag) {
        WolfSoundVariantPersistence.Loaded loaded = WolfSoundVariantPersistence.read(tag);
        wolf.brecherBackport$setWolfSoundVariantPayload(loaded.payload());
        wolf.brecherBackport$setWolfSoundVariant(loaded.variant());
    }

    public static WolfSoundVariant effective(WolfSoundVariantCarrier wolf) {
        return enabled() ? wolf.brecherBackport$getWolfSoundVariant() : WolfSoundVariant.CLASSIC;
    }

    public static class_3414 ambient(class_1493 wolf, WolfSoundVariantCarrier carrier) {
        WolfSoundVariant variant = effective(carrier);
        // When method_29511 is true, the growl wins with no random draw. Otherwise each call draws
        // once from the wolf's random, and a 0 out of 3 (a one in three chance) picks pant, or
        // whine when method_6181 holds and method_6032 is below 20.
        if (wolf.method_29511()) {
            return WolfSoundVariantSounds.sound(variant, WolfSoundVariantSounds.Kind.GROWL);
        }
        if (wolf.method_59922().method_43048(3) == 0) {
            return WolfSoundVariantSounds.sound(variant,
                    wolf.method_6181() && wolf.method_6032() < 20.0F
                            ? WolfSoundVariantSounds.Kind.WHINE
                            : WolfSoundVariantSounds.Kind.PANT);
        }
        return WolfSoundVariantSounds.sound(variant, WolfSoundVariantSounds.Kind.AMBIENT);
    }

    public static class_3414 hurt(WolfSoundVariantCarrier carrier, class_3414 vanillaResult) {
        // Only the classic hurt event is swapped for the variant's; any other result passes
        // through unchanged.
        return vanillaResult == class_3417.field_15218
                ? WolfSoundVariantSounds.sound(effective(carrier), WolfSoundVariantSounds.Kind.HURT)
                : vanillaResult;
    }

    public static class_3414 death(WolfSoundVariantCarrier carrier) {
        return WolfSoundVariantSounds.sound(effective(carrier), WolfSoundVariantSounds.Kind.DEATH);
    }
}
