// Stand-in for Minecraft 1.21.1's CustomPayload (net.minecraft.network.packet.CustomPayload, intermediary class_8710).
package net.minecraft;

public interface class_8710 {
    class_8710.class_9154<? extends class_8710> method_56479();  // getId

    static <T extends class_8710> class_8710.class_9154<T> method_56483(String path) {  // id
        return new class_9154<>(class_2960.method_60656(path));
    }

    static <B extends io.netty.buffer.ByteBuf, T extends class_8710> class_9139<B, T> method_56484(class_9142<B, T> encoder, class_9141<B, T> decoder) {  // codecOf
        return class_9139.method_56437(encoder, decoder);
    }

    /** Id: names a payload type. */
    record class_9154<T extends class_8710>(class_2960 comp_2242) {  // id
        @Override
        public String toString() { return comp_2242.toString(); }
    }

    /** Type: a payload id with its codec. */
    record class_9155<B extends io.netty.buffer.ByteBuf, T extends class_8710>(class_8710.class_9154<T> comp_2243, class_9139<B, T> comp_2244) {  // id, codec
    }
}
