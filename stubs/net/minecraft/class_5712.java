// Stand-in for Minecraft 1.21.1's GameEvent (net.minecraft.world.event.GameEvent, intermediary class_5712).
package net.minecraft;

/**
 * A kind of event that game-event listeners (sculk sensors and the like) hear within a radius.
 * Each event below is registered in the game-event registry under its vanilla id; the fields left
 * without a value are the ones whose vanilla id the stand-in does not know.
 */
public record class_5712(int notificationRadius) {
    public static class_6880.class_6883<class_5712> field_28145;
    public static class_6880.class_6883<class_5712> field_28146;
    public static final class_6880.class_6883<class_5712> field_28160 = register("splash");  // SPLASH
    public static final class_6880.class_6883<class_5712> field_28161 = register("projectile_shoot");  // PROJECTILE_SHOOT
    public static final class_6880.class_6883<class_5712> field_28164 = register("block_place");  // BLOCK_PLACE
    public static class_6880.class_6883<class_5712> field_28165;
    public static class_6880.class_6883<class_5712> field_28174;
    public static class_6880.class_6883<class_5712> field_28175;
    public static final class_6880.class_6883<class_5712> field_28176 = register("container_open");  // CONTAINER_OPEN
    public static final class_6880.class_6883<class_5712> field_28177 = register("container_close");  // CONTAINER_CLOSE
    public static class_6880.class_6883<class_5712> field_28725;
    public static final class_6880.class_6883<class_5712> field_28727 = register("prime_fuse");  // PRIME_FUSE
    public static class_6880.class_6883<class_5712> field_28730;
    public static final class_6880.class_6883<class_5712> field_28733 = register("block_change");  // BLOCK_CHANGE
    public static class_6880.class_6883<class_5712> field_28735;
    public static final class_6880.class_6883<class_5712> field_28738 = register("entity_place");  // ENTITY_PLACE
    public static class_6880.class_6883<class_5712> field_37676;
    public static final class_6880.class_6883<class_5712> field_39446 = register("teleport");  // TELEPORT
    public static final class_6880.class_6883<class_5712> field_39486 = register("jukebox_stop_play");  // JUKEBOX_STOP_PLAY
    public static final class_6880.class_6883<class_5712> field_45148 = register("entity_action");  // ENTITY_ACTION

    private static class_6880.class_6883<class_5712> register(String id) {
        return class_2378.method_47984(class_7923.field_41171, class_2960.method_60656(id), new class_5712(16));
    }

    /** Who or what caused an event. */
    public record class_7397(class_1297 comp_713, class_2680 comp_714) {  // sourceEntity, affectedState
        public static class_7397 method_43285(class_1297 sourceEntity) {  // of
            return new class_7397(sourceEntity, null);
        }

        public static class_7397 method_43287(class_2680 affectedState) {  // of
            return new class_7397(null, affectedState);
        }

        public static class_7397 method_43286(class_1297 sourceEntity, class_2680 affectedState) {  // of
            return new class_7397(sourceEntity, affectedState);
        }
    }
}
