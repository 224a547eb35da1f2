// Stand-in for Minecraft 1.21.1's ComponentType (net.minecraft.component.ComponentType, intermediary class_9331).
package net.minecraft;

/** The type of a data component: a key into component maps, with its codecs. */
public interface class_9331<T> {
    /** The codec that writes the value to disk; null for transient components. */
    default com.mojang.serialization.Codec<T> method_57876() { return null; }  // getCodec

    /** The codec that sends the value over the network; null when it is not sent. */
    default class_9139<? super class_9129, T> method_58912() { return null; }  // getPacketCodec

    static <T> class_9331.class_9332<T> method_57873() { return new class_9332<>(); }  // builder

    /** Builds a component type. */
    class class_9332<T> {
        private com.mojang.serialization.Codec<T> codec;
        private class_9139<? super class_9129, T> packetCodec;

        public class_9331<T> method_57880() { return new Simple<>(codec, packetCodec); }  // build
        public class_9331.class_9332<T> method_57881(com.mojang.serialization.Codec<T> codec) { this.codec = codec; return this; }  // codec
        public class_9331.class_9332<T> method_57882(class_9139<? super class_9129, T> packetCodec) { this.packetCodec = packetCodec; return this; }  // packetCodec
        public class_9331.class_9332<T> method_59871() { return this; }  // cache
    }

    /** The plain component type the builder makes. */
    final class Simple<T> implements class_9331<T> {
        private final com.mojang.serialization.Codec<T> codec;
        private final class_9139<? super class_9129, T> packetCodec;

        Simple(com.mojang.serialization.Codec<T> codec, class_9139<? super class_9129, T> packetCodec) {
            this.codec = codec;
            this.packetCodec = packetCodec;
        }

        @Override
        public com.mojang.serialization.Codec<T> method_57876() { return codec; }

        @Override
        public class_9139<? super class_9129, T> method_58912() { return packetCodec; }

        @Override
        public String toString() {
            return "ComponentType@" + Integer.toHexString(System.identityHashCode(this));
        }
    }
}
