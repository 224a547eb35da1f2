// Stand-in for Minecraft 1.21.1's EntityAttachmentType (net.minecraft.entity.EntityAttachmentType, intermediary class_9064).
package net.minecraft;

/** The kinds of attachment point an entity has. */
public enum class_9064 {
    field_47743,  // PASSENGER (top of the entity)
    field_47744,  // VEHICLE (bottom of the entity)
    field_47745,  // NAME_TAG
    field_47746;  // WARDEN_CHEST

    /** The point used when the type gives none: the top for passengers and name tags, the bottom for vehicles. */
    public class_243 defaultPoint(float width, float height) {
        return this == field_47744 ? class_243.field_1353 : new class_243(0.0, this == field_47746 ? height / 2.0F : height, 0.0);
    }
}
