/*
 * Swaps vanilla sounds for baby-specific sound events on chickens, cats, pigs, horses and wolves,
 * but only when the baby_mob_sounds feature is on and the mob reports itself as a baby. Each
 * public hook takes the sound the game was about to use and returns either that same sound or a
 * replacement. The package-private *Replacement methods pick the event from plain booleans and the
 * target sound. The private replacement helper turns a null event back into the original sound.
 * Wolf ambient sounds are first reduced from their sound-variant form to base sounds so they can
 * be matched.
 */
package net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.baby_sounds;

import net.minecraft.class_1296;
import net.minecraft.class_1428;
import net.minecraft.class_1429;
import net.minecraft.class_1451;
import net.minecraft.class_1452;
import net.minecraft.class_1493;
import net.minecraft.class_1496;
import net.minecraft.class_1498;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.wolf.WolfSoundVariant;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.wolf.WolfSoundVariantCarrier;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.wolf.WolfSoundVariantHooks;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.wolf.WolfSoundVariantSounds;

import org.jetbrains.annotations.Nullable;

public final class BabyMobSoundsHooks {
    private BabyMobSoundsHooks() {}

    /**
     * Checks the common feature registry. enabled(mob) falls back to this whenever field_9236 of
     * the mob's world is false.
     */
    public static boolean enabled() {
        return CommonInit.features().isEnabled(BabyMobSoundsRegistrar.FEATURE);
    }

    /** Reads the independent client feature state when the mob is in a client world. */
    public static boolean enabled(class_1296 mob) {
        // Each hook in this class goes through this branch, so a hook running in a world with
        // field_9236 set follows ClientFeatureState.current(), and otherwise follows the common
        // registry; the two can disagree.
        return mob.method_37908().field_9236
                ? ClientFeatureState.current().isEnabled(BabyMobSoundsRegistrar.FEATURE)
                : enabled();
    }

    /**
     * Gates the wolf ambient, hurt and death hooks. It is true only if the feature is on for this
     * side and method_6109 reports a baby.
     */
    public static boolean usesBabySounds(class_1296 mob) {
        return enabled(mob) && mob.method_6109();
    }

    public static class_3414 chicken(class_1428 chicken, class_3414 targetSound) {
        // The decision runs on plain values, so chickenReplacement needs no live mob. For example,
        // a baby chicken with field_14871 gets CHICKEN_AMBIENT's sound, while an adult or a
        // disabled feature gets the target back unchanged.
        return replacement(chickenReplacement(enabled(chicken), chicken.method_6109(), targetSound), targetSound);
    }

    public static class_3414 cat(class_1451 cat, class_3414 targetSound) {
        return replacement(catReplacement(enabled(cat), cat.method_6109(), targetSound), targetSound);
    }

    public static class_3414 pig(class_1452 pig, class_3414 targetSound) {
        return replacement(pigReplacement(enabled(pig), pig.method_6109(), targetSound), targetSound);
    }

    @Nullable
    public static class_3414 pigEatingSound(class_1429 animal) {
        // Returns null rather than a fallback because no vanilla sound is being replaced here.
        // Only a baby that is a class_1452 instance maps to PIG_EAT.
        BabyMobSounds.Event event = pigEatingReplacement(
                enabled(animal), animal.method_6109(), animal instanceof class_1452);
        return event == null ? null : event.value();
    }

    /** Plays the baby pig eating sound after the animal has consumed a player's item. */
    public static void afterSuccessfulUsePlayerItem(class_1429 animal) {
        // Adults, non-pigs and a disabled feature get null from pigEatingSound, so method_56078 is
        // reached only with the baby pig sound.
        class_3414 sound = pigEatingSound(animal);
        if (sound != null) animal.method_56078(sound);
    }

    public static class_3414 horse(class_1496 horse, class_3414 targetSound) {
        // The class_1498 check decides whether the horse-only sounds apply. Other class_1496 mobs
        // still get the land and step replacements.
        BabyMobSounds.Event event = horseReplacement(
                enabled(horse), horse.method_6109(), horse instanceof class_1498, targetSound);
        return replacement(event, targetSound);
    }

    public static class_3414 wolfAmbient(class_1493 wolf, class_3414 adultResult) {
        // This early return makes the later true, true arguments correct. It also keeps adults on
        // their variant-aware adult sound without computing a canonical form.
        if (!usesBabySounds(wolf)) return adultResult;
        // Variant sounds are reduced to base sounds first, because wolfAmbientReplacement compares
        // only against the base growl, pant and whine sounds.
        class_3414 canonical = canonicalWolfAmbient(wolf, adultResult);
        return replacement(wolfAmbientReplacement(true, true, canonical), adultResult);
    }

    public static class_3414 wolfHurt(class_1493 wolf, class_3414 adultOrArmorResult) {
        // field_49176 passes through even for babies. Every other hurt sound on a baby becomes
        // WOLF_HURT.
        if (!usesBabySounds(wolf) || adultOrArmorResult == class_3417.field_49176) {
            return adultOrArmorResult;
        }
        return BabyMobSounds.Event.WOLF_HURT.value();
    }

    public static class_3414 wolfDeath(class_1493 wolf, class_3414 adultResult) {
        // Unlike hurt, death has no exception: any adult result on a baby is swapped for
        // WOLF_DEATH.
        return usesBabySounds(wolf) ? BabyMobSounds.Event.WOLF_DEATH.value() : adultResult;
    }

    /** Only the base step sound is replaced; any other step sound stays as given. */
    public static class_3414 wolfStep(class_1493 wolf, class_3414 targetSound) {
        BabyMobSounds.Event event =
                enabled(wolf) && wolf.method_6109() && targetSound == class_3417.field_14772
                        ? BabyMobSounds.Event.WOLF_STEP : null;
        return replacement(event, targetSound);
    }

    @Nullable
    static BabyMobSounds.Event chickenReplacement(
            boolean enabled, boolean baby, class_3414 targetSound
    ) {
        // Sounds are compared by reference, so only these exact objects match. Any other target
        // yields null and the caller keeps its own sound.
        if (!enabled || !baby) return null;
        if (targetSound == class_3417.field_14871) return BabyMobSounds.Event.CHICKEN_AMBIENT;
        if (targetSound == class_3417.field_14601) return BabyMobSounds.Event.CHICKEN_HURT;
        if (targetSound == class_3417.field_15140) return BabyMobSounds.Event.CHICKEN_DEATH;
        if (targetSound == class_3417.field_14685) return BabyMobSounds.Event.CHICKEN_STEP;
        return null;
    }

    @Nullable
    static BabyMobSounds.Event catReplacement(
            boolean enabled, boolean baby, class_3414 targetSound
    ) {
        // Same guard-then-match pattern as chickens. Nine cat sounds have baby counterparts, the
        // stray ambient among them.
        if (!enabled || !baby) return null;
        if (targetSound == class_3417.field_15051) return BabyMobSounds.Event.CAT_AMBIENT;
        if (targetSound == class_3417.field_16440) return BabyMobSounds.Event.CAT_STRAY_AMBIENT;
        if (targetSound == class_3417.field_14971) return BabyMobSounds.Event.CAT_DEATH;
        if (targetSound == class_3417.field_16439) return BabyMobSounds.Event.CAT_EAT;
        if (targetSound == class_3417.field_14938) return BabyMobSounds.Event.CAT_HISS;
        if (targetSound == class_3417.field_16438) return BabyMobSounds.Event.CAT_BEG_FOR_FOOD;
        if (targetSound == class_3417.field_14867) return BabyMobSounds.Event.CAT_HURT;
        if (targetSound == class_3417.field_14741) return BabyMobSounds.Event.CAT_PURR;
        if (targetSound == class_3417.field_14589) return BabyMobSounds.Event.CAT_PURREOW;
        return null;
    }

    @Nullable
    static BabyMobSounds.Event pigReplacement(
            boolean enabled, boolean baby, class_3414 targetSound
    ) {
        if (!enabled || !baby) return null;
        if (targetSound == class_3417.field_14615) return BabyMobSounds.Event.PIG_AMBIENT;
        if (targetSound == class_3417.field_14750) return BabyMobSounds.Event.PIG_HURT;
        if (targetSound == class_3417.field_14689) return BabyMobSounds.Event.PIG_DEATH;
        if (targetSound == class_3417.field_14894) return BabyMobSounds.Event.PIG_STEP;
        return null;
    }

    @Nullable
    static BabyMobSounds.Event pigEatingReplacement(
            boolean enabled, boolean baby, boolean pig
    ) {
        return enabled && baby && pig ? BabyMobSounds.Event.PIG_EAT : null;
    }

    @Nullable
    static BabyMobSounds.Event horseReplacement(
            boolean enabled, boolean baby, boolean horse, class_3414 targetSound
    ) {
        if (!enabled || !baby) return null;
        // Land and step apply to every horse-like mob; the remaining sounds only to actual horses.
        if (targetSound == class_3417.field_14783) return BabyMobSounds.Event.HORSE_LAND;
        if (targetSound == class_3417.field_14613) return BabyMobSounds.Event.HORSE_STEP;
        // For example, a baby class_1496 that is not a class_1498 keeps its own ambient, hurt and
        // death sounds because of this return.
        if (!horse) return null;
        if (targetSound == class_3417.field_14947) return BabyMobSounds.Event.HORSE_AMBIENT;
        if (targetSound == class_3417.field_15043) return BabyMobSounds.Event.HORSE_ANGRY;
        if (targetSound == class_3417.field_14556) return BabyMobSounds.Event.HORSE_BREATHE;
        if (targetSound == class_3417.field_15166) return BabyMobSounds.Event.HORSE_DEATH;
        if (targetSound == class_3417.field_15099) return BabyMobSounds.Event.HORSE_EAT;
        if (targetSound == class_3417.field_14923) return BabyMobSounds.Event.HORSE_HURT;
        return null;
    }

    @Nullable
    static BabyMobSounds.Event wolfAmbientReplacement(
            boolean enabled, boolean baby, class_3414 canonicalTargetSound
    ) {
        if (!enabled || !baby) return null;
        if (canonicalTargetSound == class_3417.field_14575) return BabyMobSounds.Event.WOLF_GROWL;
        if (canonicalTargetSound == class_3417.field_14922) return BabyMobSounds.Event.WOLF_PANT;
        if (canonicalTargetSound == class_3417.field_14807) return BabyMobSounds.Event.WOLF_WHINE;
        // Once enabled and baby hold, this mapper never returns null: any canonical sound other
        // than growl, pant or whine ends here. That is why canonicalWolfAmbient sends unmatched
        // variant sounds to field_14724.
        return BabyMobSounds.Event.WOLF_AMBIENT;
    }

    private static class_3414 canonicalWolfAmbient(class_1493 wolf, class_3414 adultResult) {
        // Wolves without a sound variant pass their adult result through. A result that matches
        // none of the three checks in wolfAmbientReplacement still ends at WOLF_AMBIENT.
        if (!(wolf instanceof WolfSoundVariantCarrier carrier)) return adultResult;
        // Compares the adult result against this variant's growl, pant and whine sounds in turn,
        // to recover which kind was chosen.
        WolfSoundVariant variant = WolfSoundVariantHooks.effective(carrier);
        if (adultResult == WolfSoundVariantSounds.sound(variant, WolfSoundVariantSounds.Kind.GROWL)) {
            return class_3417.field_14575;
        }
        if (adultResult == WolfSoundVariantSounds.sound(variant, WolfSoundVariantSounds.Kind.PANT)) {
            return class_3417.field_14922;
        }
        if (adultResult == WolfSoundVariantSounds.sound(variant, WolfSoundVariantSounds.Kind.WHINE)) {
            return class_3417.field_14807;
        }
        // Any other variant sound maps to the base ambient sound.
        return class_3417.field_14724;
    }

    private static class_3414 replacement(
            @Nullable BabyMobSounds.Event event, class_3414 targetSound
    ) {
        // A null event means no replacement applies, so the caller's original sound is returned.
        return event == null ? targetSound : event.value();
    }
}
