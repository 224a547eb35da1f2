// Stand-in for Minecraft 1.21.1's DamageType (net.minecraft.entity.damage.DamageType, intermediary class_8110).
package net.minecraft;

/** A kind of damage: its message id, scaling, exhaustion and effects. */
public record class_8110(java.lang.String comp_1242, class_8108 comp_1243, float comp_1244, class_8107 comp_1245) {
    public static com.mojang.serialization.Codec<class_8110> field_42318;  // CODEC
    public static com.mojang.serialization.Codec<class_6880<class_8110>> field_51565;  // ENTRY_CODEC
    public static class_9139<class_9129, class_6880<class_8110>> field_51932;  // ENTRY_PACKET_CODEC

    public class_8110(java.lang.String msgId, class_8108 scaling, float exhaustion) { this(msgId, scaling, exhaustion, class_8107.field_42278); }
    public class_8110(java.lang.String msgId, float exhaustion, class_8107 effects) { this(msgId, class_8108.field_42286, exhaustion, effects); }
    public class_8110(java.lang.String msgId, float exhaustion) { this(msgId, class_8108.field_42286, exhaustion, class_8107.field_42278); }
}
