// Stand-in for Minecraft 1.21.1's WorldEventS2CPacket (net.minecraft.network.packet.s2c.play.WorldEventS2CPacket, intermediary class_2673).
package net.minecraft;

public class class_2673 implements class_2596<Object> {
    private final int eventId;
    private final class_2338 pos;
    private final int data;
    private final boolean global;

    public class_2673(int eventId, class_2338 pos, int data, boolean global) {
        this.eventId = eventId;
        this.pos = pos.method_10062();
        this.data = data;
        this.global = global;
    }

    public class_2673(class_2540 buf) {
        this(buf.readInt(), buf.method_10811(), buf.readInt(), buf.readBoolean());
    }

    public int method_11532() { return eventId; }  // getEventId
    public class_2338 method_11531() { return pos; }  // getPos
    public int method_11534() { return data; }  // getData
    public boolean method_11533() { return global; }  // isGlobal

    /**
     * Does nothing here; Minecraft's packet passes itself to the listener's world event handler.
     */
    @Override
    public void method_11054(Object listener) {
    }
}
