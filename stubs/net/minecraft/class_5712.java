// Stand-in for Minecraft 1.21.1's GameEvent (net.minecraft.world.event.GameEvent, intermediary class_5712).
package net.minecraft;

/**
 * A kind of event that game-event listeners (sculk sensors and the like) hear within a radius.
 * The registered events are not created yet: their holders come from the game-event registry.
 */
public record class_5712(int notificationRadius) {
    public static class_6880.class_6883<class_5712> field_28145;
    public static class_6880.class_6883<class_5712> field_28146;
    public static class_6880.class_6883<class_5712> field_28160;
    public static class_6880.class_6883<class_5712> field_28161;
    public static class_6880.class_6883<class_5712> field_28164;
    public static class_6880.class_6883<class_5712> field_28165;
    public static class_6880.class_6883<class_5712> field_28174;
    public static class_6880.class_6883<class_5712> field_28175;
    public static class_6880.class_6883<class_5712> field_28176;
    public static class_6880.class_6883<class_5712> field_28177;
    public static class_6880.class_6883<class_5712> field_28725;
    public static class_6880.class_6883<class_5712> field_28727;
    public static class_6880.class_6883<class_5712> field_28730;
    public static class_6880.class_6883<class_5712> field_28733;
    public static class_6880.class_6883<class_5712> field_28735;
    public static class_6880.class_6883<class_5712> field_28738;
    public static class_6880.class_6883<class_5712> field_37676;
    public static class_6880.class_6883<class_5712> field_39446;
    public static class_6880.class_6883<class_5712> field_39486;
    public static class_6880.class_6883<class_5712> field_45148;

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
