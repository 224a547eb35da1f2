// Stand-in for Minecraft 1.21.1's EntityPositionS2CPacket (net.minecraft.network.packet.s2c.play.EntityPositionS2CPacket, intermediary class_2777).
package net.minecraft;

public class class_2777 implements class_2596<Object> {
    private final int id;
    private final double x;
    private final double y;
    private final double z;
    private final float yaw;
    private final float pitch;
    private final boolean onGround;

    public class_2777(class_1297 entity) {
        this.id = entity.method_5628();
        this.x = entity.method_23317();
        this.y = entity.method_23318();
        this.z = entity.method_23321();
        this.yaw = entity.method_36454();
        this.pitch = entity.method_36455();
        this.onGround = entity.method_24828();
    }

    public class_2777(class_2540 buf) {
        this.id = buf.method_10816();
        this.x = buf.readDouble();
        this.y = buf.readDouble();
        this.z = buf.readDouble();
        this.yaw = buf.readByte() * 360 / 256.0F;
        this.pitch = buf.readByte() * 360 / 256.0F;
        this.onGround = buf.readBoolean();
    }

    public int method_11916() { return id; }  // getEntityId
    public double method_11917() { return x; }  // getX
    public double method_11919() { return y; }  // getY
    public double method_11918() { return z; }  // getZ

    /**
     * Applying does nothing in this stub, unlike the game, which hands the packet to the client
     * listener's position handler.
     */
    @Override
    public void method_11054(Object listener) {
    }
}
