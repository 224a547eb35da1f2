// Stand-in for Minecraft 1.21.1's PlaySoundFromEntityS2CPacket (net.minecraft.network.packet.s2c.play.PlaySoundFromEntityS2CPacket, intermediary class_2765).
package net.minecraft;

public class class_2765 implements class_2596<Object> {
    private final class_6880<class_3414> sound;
    private final class_3419 category;
    private final int entityId;
    private final float volume;
    private final float pitch;
    private final long seed;

    public class_2765(class_6880<class_3414> sound, class_3419 category, class_1297 entity, float volume, float pitch, long seed) {
        this.sound = sound;
        this.category = category;
        this.entityId = entity.method_5628();
        this.volume = volume;
        this.pitch = pitch;
        this.seed = seed;
    }

    public class_6880<class_3414> method_11882() { return sound; }  // getSound
    public class_3419 method_11881() { return category; }  // getCategory
    public int method_11883() { return entityId; }  // getEntityId
    public float method_11885() { return volume; }  // getVolume
    public float method_11880() { return pitch; }  // getPitch
    public long method_43234() { return seed; }  // getSeed

    /**
     * Applying does nothing in this stub, unlike the game, which hands the packet to the client
     * listener's entity sound handler.
     */
    @Override
    public void method_11054(Object listener) {
    }
}
