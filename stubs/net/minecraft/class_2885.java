// Stand-in for Minecraft 1.21.1's PlayerInteractBlockC2SPacket (net.minecraft.network.packet.c2s.play.PlayerInteractBlockC2SPacket, intermediary class_2885).
package net.minecraft;

public class class_2885 implements class_2596<class_2792> {
    private final class_1268 hand;
    private final class_3965 blockHitResult;
    private final int sequence;

    public class_2885(class_1268 hand, class_3965 blockHitResult, int sequence) {
        this.hand = hand;
        this.blockHitResult = blockHitResult;
        this.sequence = sequence;
    }

    public class_2885(class_2540 buf) {
        this.hand = class_1268.values()[buf.method_10816()];
        class_2338 pos = buf.method_10811();
        class_2350 side = class_2350.values()[buf.method_10816()];
        float x = buf.readFloat(), y = buf.readFloat(), z = buf.readFloat();
        boolean inside = buf.readBoolean();
        this.blockHitResult = new class_3965(new class_243(pos.method_10263() + x, pos.method_10264() + y, pos.method_10260() + z), side, pos, inside);
        this.sequence = buf.method_10816();
    }

    public class_1268 method_12546() { return hand; }  // getHand
    public class_3965 method_12543() { return blockHitResult; }  // getBlockHitResult
    public int method_42079() { return sequence; }  // getSequence

    @Override
    public void method_11054(class_2792 listener) { listener.method_12046(this); }  // apply
}
