// Stand-in for Minecraft 1.21.1's Stats (net.minecraft.stat.Stats, intermediary class_3468).
package net.minecraft;

public class class_3468 {
    /**
     * Unlike Minecraft, these stat types are not registered in the stat type registry; they are
     * only built.
     */
    @SuppressWarnings("unchecked")
    public static final class_3448<class_2960> field_15419 = new class_3448<>(  // CUSTOM
            (class_2378<class_2960>) class_7923.field_41167.method_10223(class_7924.field_41263.method_29177()), class_2561.method_43471("stat_type.minecraft.custom"));
    public static final class_3448<class_2248> field_15427 = new class_3448<>(class_7923.field_41175, class_2561.method_43471("stat_type.minecraft.mined"));  // MINED
    public static final class_3448<class_1792> field_15372 = new class_3448<>(class_7923.field_41178, class_2561.method_43471("stat_type.minecraft.used"));  // USED
    public static final class_2960 field_15381 = custom("sleep_in_bed", class_3446.field_16975);  // SLEEP_IN_BED
    public static final class_2960 field_15399 = custom("damage_dealt", class_3446.field_16977);  // DAMAGE_DEALT

    private class_3468() {
    }

    private static class_2960 custom(String path, class_3446 formatter) {
        class_2960 id = class_2960.method_60656(path);
        class_2378.method_10230(field_15419.method_14959(), id, id);
        field_15419.method_14955(id, formatter);
        return id;
    }
}
