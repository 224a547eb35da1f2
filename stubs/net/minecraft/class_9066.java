// Stand-in for Minecraft 1.21.1's EntityAttachments (net.minecraft.entity.EntityAttachments, intermediary class_9066).
package net.minecraft;

/** The points (passenger seats, name tag, ...) an entity offers, per attachment type. */
public class class_9066 {
    public java.util.Map<class_9064, java.util.List<class_243>> field_47752;  // points

    public class_9066(java.util.Map<class_9064, java.util.List<class_243>> points) {
        this.field_47752 = points;
    }

    public static class_9066 method_55674(float width, float height) { return method_55673().method_55681(width, height); }  // of
    public static class_9066.class_9067 method_55673() { return new class_9067(); }  // builder

    /**
     * The yaw is ignored here, so the stored point comes back unturned. Minecraft's version
     * rotates the point by the yaw.
     */
    public class_243 method_55678(class_9064 type, int index, float yaw) {  // getPoint
        java.util.List<class_243> list = this.field_47752.get(type);
        if (list == null || list.isEmpty()) return class_243.field_1353;
        return list.get(Math.min(index, list.size() - 1));
    }

    /** Collects attachment points before the entity's size is known. */
    public static class class_9067 {
        private final java.util.Map<class_9064, java.util.List<class_243>> points = new java.util.EnumMap<>(class_9064.class);

        public class_9066.class_9067 method_55682(class_9064 type, float x, float y, float z) { return this.method_55683(type, new class_243(x, y, z)); }  // add
        public class_9066.class_9067 method_55683(class_9064 type, class_243 point) { this.points.computeIfAbsent(type, t -> new java.util.ArrayList<>()).add(point); return this; }  // add
        public class_9066 method_55681(float width, float height) {  // build
            java.util.Map<class_9064, java.util.List<class_243>> map = new java.util.EnumMap<>(class_9064.class);
            for (class_9064 type : class_9064.values()) {
                java.util.List<class_243> list = this.points.get(type);
                map.put(type, list == null ? java.util.List.of(type.defaultPoint(width, height)) : java.util.List.copyOf(list));
            }
            return new class_9066(map);
        }
    }
}
