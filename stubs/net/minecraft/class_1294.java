// Stand-in for Minecraft 1.21.1's StatusEffects (net.minecraft.entity.effect.StatusEffects, intermediary class_1294).
package net.minecraft;

/** The vanilla status effects, registered in the status effect registry. */
public final class class_1294 {
    /**
     * Every effect here is a plain class_1291 with no attribute modifiers, so none applies a
     * per-tick effect or changes attributes; in Minecraft, speed, strength and others add
     * modifiers, and poison, wither, regeneration and the instant effects have their own classes.
     */
    public static final class_6880<class_1291> field_5904 = register("speed", new class_1291(class_4081.field_18271, 3402751));  // SPEED
    public static final class_6880<class_1291> field_5909 = register("slowness", new class_1291(class_4081.field_18272, 9154528));  // SLOWNESS
    public static final class_6880<class_1291> field_5917 = register("haste", new class_1291(class_4081.field_18271, 14270531));  // HASTE
    public static final class_6880<class_1291> field_5901 = register("mining_fatigue", new class_1291(class_4081.field_18272, 4866583));  // MINING_FATIGUE
    public static final class_6880<class_1291> field_5910 = register("strength", new class_1291(class_4081.field_18271, 16762624));  // STRENGTH
    /**
     * Not instant here, since method_5561 returns false for a plain class_1291, while Minecraft's
     * instant health and instant damage report true.
     */
    public static final class_6880<class_1291> field_5915 = register("instant_health", new class_1291(class_4081.field_18271, 16262179));  // INSTANT_HEALTH
    public static final class_6880<class_1291> field_5921 = register("instant_damage", new class_1291(class_4081.field_18272, 11101546));  // INSTANT_DAMAGE
    public static final class_6880<class_1291> field_5913 = register("jump_boost", new class_1291(class_4081.field_18271, 16646020));  // JUMP_BOOST
    public static final class_6880<class_1291> field_5916 = register("nausea", new class_1291(class_4081.field_18272, 5578058));  // NAUSEA
    public static final class_6880<class_1291> field_5924 = register("regeneration", new class_1291(class_4081.field_18271, 13458603));  // REGENERATION
    public static final class_6880<class_1291> field_5907 = register("resistance", new class_1291(class_4081.field_18271, 9520880));  // RESISTANCE
    public static final class_6880<class_1291> field_5918 = register("fire_resistance", new class_1291(class_4081.field_18271, 16750848));  // FIRE_RESISTANCE
    public static final class_6880<class_1291> field_5923 = register("water_breathing", new class_1291(class_4081.field_18271, 10017472));  // WATER_BREATHING
    public static final class_6880<class_1291> field_5905 = register("invisibility", new class_1291(class_4081.field_18271, 16185078));  // INVISIBILITY
    public static final class_6880<class_1291> field_5919 = register("blindness", new class_1291(class_4081.field_18272, 2039587));  // BLINDNESS
    public static final class_6880<class_1291> field_5925 = register("night_vision", new class_1291(class_4081.field_18271, 12779366));  // NIGHT_VISION
    public static final class_6880<class_1291> field_5903 = register("hunger", new class_1291(class_4081.field_18272, 5797459));  // HUNGER
    public static final class_6880<class_1291> field_5911 = register("weakness", new class_1291(class_4081.field_18272, 4738376));  // WEAKNESS
    public static final class_6880<class_1291> field_5899 = register("poison", new class_1291(class_4081.field_18272, 8889187));  // POISON
    public static final class_6880<class_1291> field_5920 = register("wither", new class_1291(class_4081.field_18272, 7561558));  // WITHER
    public static final class_6880<class_1291> field_5914 = register("health_boost", new class_1291(class_4081.field_18271, 16284963));  // HEALTH_BOOST
    public static final class_6880<class_1291> field_5898 = register("absorption", new class_1291(class_4081.field_18271, 2445989));  // ABSORPTION
    public static final class_6880<class_1291> field_5922 = register("saturation", new class_1291(class_4081.field_18271, 16262179));  // SATURATION
    public static final class_6880<class_1291> field_5912 = register("glowing", new class_1291(class_4081.field_18273, 9740385));  // GLOWING
    public static final class_6880<class_1291> field_5902 = register("levitation", new class_1291(class_4081.field_18272, 13565951));  // LEVITATION
    public static final class_6880<class_1291> field_5926 = register("luck", new class_1291(class_4081.field_18271, 5882118));  // LUCK
    public static final class_6880<class_1291> field_5908 = register("unluck", new class_1291(class_4081.field_18272, 12624973));  // UNLUCK
    public static final class_6880<class_1291> field_5906 = register("slow_falling", new class_1291(class_4081.field_18271, 15978425));  // SLOW_FALLING
    public static final class_6880<class_1291> field_5927 = register("conduit_power", new class_1291(class_4081.field_18271, 1950417));  // CONDUIT_POWER
    public static final class_6880<class_1291> field_5900 = register("dolphins_grace", new class_1291(class_4081.field_18271, 8954814));  // DOLPHINS_GRACE
    public static final class_6880<class_1291> field_16595 = register("bad_omen", new class_1291(class_4081.field_18273, 745784));  // BAD_OMEN
    public static final class_6880<class_1291> field_18980 = register("hero_of_the_village", new class_1291(class_4081.field_18271, 4521796));  // HERO_OF_THE_VILLAGE
    public static final class_6880<class_1291> field_38092 = register("darkness", new class_1291(class_4081.field_18272, 2696993));  // DARKNESS
    public static final class_6880<class_1291> field_50116 = register("trial_omen", new class_1291(class_4081.field_18273, 1484454));  // TRIAL_OMEN
    public static final class_6880<class_1291> field_50117 = register("raid_omen", new class_1291(class_4081.field_18273, 14565464));  // RAID_OMEN
    public static final class_6880<class_1291> field_50118 = register("wind_charged", new class_1291(class_4081.field_18272, 12438015));  // WIND_CHARGED
    public static final class_6880<class_1291> field_50119 = register("weaving", new class_1291(class_4081.field_18272, 7891290));  // WEAVING
    public static final class_6880<class_1291> field_50120 = register("oozing", new class_1291(class_4081.field_18272, 6094940));  // OOZING
    public static final class_6880<class_1291> field_50121 = register("infested", new class_1291(class_4081.field_18272, 9214860));  // INFESTED

    private class_1294() {}

    @SuppressWarnings("unchecked")
    private static class_6880<class_1291> register(String id, class_1291 effect) {
        class_2378.method_10230(class_7923.field_41174, class_2960.method_60656(id), effect);
        class_6880<class_1291> entry = (class_6880<class_1291>) (Object) class_7923.field_41174.method_47983(effect);
        return entry != null ? entry : (class_6880<class_1291>) (Object) class_6880.method_40223(effect);
    }
}
