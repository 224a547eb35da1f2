// Stand-in for Minecraft 1.21.1's PlaySoundS2CPacket (net.minecraft.network.packet.s2c.play.PlaySoundS2CPacket, intermediary class_2767).
package net.minecraft;

public class class_2767 implements class_2596<Object> {
    private final class_6880<class_3414> sound;
    private final class_3419 category;
    private final int fixedX;
    private final int fixedY;
    private final int fixedZ;
    private final float volume;
    private final float pitch;
    private final long seed;

    public class_2767(class_6880<class_3414> sound, class_3419 category, double x, double y, double z, float volume, float pitch, long seed) {
        this.sound = sound;
        this.category = category;
        this.fixedX = (int) (x * 8.0);
        this.fixedY = (int) (y * 8.0);
        this.fixedZ = (int) (z * 8.0);
        this.volume = volume;
        this.pitch = pitch;
        this.seed = seed;
    }

    public class_6880<class_3414> method_11894() { return sound; }  // getSound
    public class_3419 method_11888() { return category; }  // getCategory
    public double method_11890() { return fixedX / 8.0F; }  // getX
    public double method_11889() { return fixedY / 8.0F; }  // getY
    public double method_11893() { return fixedZ / 8.0F; }  // getZ
    public float method_11891() { return volume; }  // getVolume
    public float method_11892() { return pitch; }  // getPitch
    public long method_43235() { return seed; }  // getSeed

    /**
     * Applying does nothing in this stub, unlike the game, which hands the packet to the client
     * listener's sound handler.
     */
    @Override
    public void method_11054(Object listener) {
    }
}
