// Stand-in for Minecraft 1.21.1's PacketByteBuf (net.minecraft.network.PacketByteBuf, intermediary class_2540).
package net.minecraft;

import io.netty.buffer.ByteBuf;
import io.netty.handler.codec.DecoderException;
import io.netty.handler.codec.EncoderException;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A byte buffer that delegates every {@link ByteBuf} operation to the buffer it wraps and adds
 * Minecraft's encodings (var-ints, strings, identifiers, UUIDs, NBT).
 */
public class class_2540 extends ByteBuf {
    private final ByteBuf parent;

    public class_2540(ByteBuf parent) {
        this.parent = parent;
    }

    public static int method_10815(int value) {  // getVarIntLength
        for (int i = 1; i < 5; i++) {
            if ((value & -1 << i * 7) == 0) return i;
        }
        return 5;
    }

    public class_2540 method_10804(int value) {  // writeVarInt
        while ((value & -128) != 0) {
            parent.writeByte(value & 127 | 128);
            value >>>= 7;
        }
        parent.writeByte(value);
        return this;
    }

    public int method_10816() {  // readVarInt
        int result = 0;
        int shift = 0;
        byte b;
        do {
            b = parent.readByte();
            result |= (b & 127) << shift;
            shift += 7;
            if (shift > 35) throw new RuntimeException("VarInt too big");
        } while ((b & 128) == 128);
        return result;
    }

    public class_2540 method_10791(long value) {  // writeVarLong
        while ((value & -128L) != 0L) {
            parent.writeByte((int) (value & 127L) | 128);
            value >>>= 7;
        }
        parent.writeByte((int) value);
        return this;
    }

    public long method_10792() {  // readVarLong
        long result = 0L;
        int shift = 0;
        byte b;
        do {
            b = parent.readByte();
            result |= (long) (b & 127) << shift;
            shift += 7;
            if (shift > 70) throw new RuntimeException("VarLong too big");
        } while ((b & 128) == 128);
        return result;
    }

    public class_2540 method_10788(String string, int maxLength) {  // writeString
        if (string.length() > maxLength) {
            throw new EncoderException("String too big (was " + string.length() + " characters, max " + maxLength + ")");
        }
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        method_10804(bytes.length);
        parent.writeBytes(bytes);
        return this;
    }

    public class_2540 method_10814(String string) { return method_10788(string, 32767); }  // writeString

    public String method_10800(int maxLength) {  // readString
        int length = method_10816();
        if (length > maxLength * 3) throw new DecoderException("The received encoded string buffer length is longer than maximum allowed (" + length + " > " + maxLength * 3 + ")");
        if (length < 0) throw new DecoderException("The received encoded string buffer length is less than zero! Weird string!");
        // A length that is within maxLength * 3 but larger than the readable bytes is not rejected
        // here. Minecraft first compares it with readableBytes() and throws a DecoderException
        // ("Not enough bytes in buffer"). This stub instead reads straight from the wrapped buffer
        // at the absolute reader index, which can fail with the buffer's own index exception.
        String s = parent.toString(parent.readerIndex(), length, StandardCharsets.UTF_8);
        parent.readerIndex(parent.readerIndex() + length);
        if (s.length() > maxLength) throw new DecoderException("The received string length is longer than maximum allowed (" + s.length() + " > " + maxLength + ")");
        return s;
    }

    public String method_19772() { return method_10800(32767); }  // readString

    public class_2540 method_10812(class_2960 id) { return method_10814(id.toString()); }  // writeIdentifier
    public class_2960 method_10810() { return class_2960.method_60654(method_10800(32767)); }  // readIdentifier

    public class_2540 method_10797(UUID uuid) {  // writeUuid
        parent.writeLong(uuid.getMostSignificantBits());
        parent.writeLong(uuid.getLeastSignificantBits());
        return this;
    }

    public UUID method_10790() { return new UUID(parent.readLong(), parent.readLong()); }  // readUuid

    public class_2540 method_10813(byte[] bytes) {  // writeByteArray
        method_10804(bytes.length);
        parent.writeBytes(bytes);
        return this;
    }

    public byte[] method_10803(int maxSize) {  // readByteArray
        int length = method_10816();
        if (length > maxSize) throw new DecoderException("ByteArray with size " + length + " is bigger than allowed " + maxSize);
        byte[] bytes = new byte[length];
        parent.readBytes(bytes);
        return bytes;
    }

    public class_2540 method_10807(class_2338 pos) { parent.writeLong(pos.method_10063()); return this; }  // writeBlockPos
    public class_2338 method_10811() { return class_2338.method_10092(parent.readLong()); }  // readBlockPos

    public class_2540 method_52941(float value) { parent.writeFloat(value); return this; }  // writeFloat
    public class_2540 method_52964(boolean value) { parent.writeBoolean(value); return this; }  // writeBoolean
    public class_2540 method_52997(int value) { parent.writeByte(value); return this; }  // writeByte
    public class_2540 method_53002(int value) { parent.writeInt(value); return this; }  // writeInt

    /** Writes an NBT element in the network form: its type byte, then its payload (type 0 for none). */
    public class_2540 method_10794(class_2520 nbt) {  // writeNbt
        try {
            DataOutputStream out = new DataOutputStream(new io.netty.buffer.ByteBufOutputStream(parent));
            if (nbt == null) {
                out.writeByte(0);
            } else {
                out.writeByte(nbt.method_10711());
                writePayload(nbt, out);
            }
            return this;
        } catch (IOException e) {
            throw new EncoderException("Failed to write NBT: " + e.getMessage(), e);
        }
    }

    /**
     * This stub ignores sizeTracker. Minecraft charges every byte read against the tracker and
     * throws once its limit is passed. Here the only bound is the depth check in readPayload, and
     * the lengths of byte, int and long arrays are allocated exactly as read from the stream.
     */
    public class_2520 method_30616(class_2505 sizeTracker) {  // readNbt
        try {
            DataInputStream in = new DataInputStream(new io.netty.buffer.ByteBufInputStream(parent));
            byte type = in.readByte();
            return type == 0 ? null : readPayload(type, in, 0);
        } catch (IOException e) {
            throw new DecoderException("Failed to read NBT: " + e.getMessage(), e);
        }
    }

    public class_2487 method_10798() {  // readNbt
        class_2520 e = method_30616(class_2505.method_53898());
        if (e != null && !(e instanceof class_2487)) throw new DecoderException("Not a compound tag: " + e);
        return (class_2487) e;
    }

    private static void writePayload(class_2520 nbt, DataOutput out) throws IOException {
        switch (nbt.method_10711()) {
            case 1 -> out.writeByte(((class_2481) nbt).method_10698());
            case 2 -> out.writeShort(((class_2516) nbt).method_10696());
            case 3 -> out.writeInt(((class_2497) nbt).method_10701());
            case 4 -> out.writeLong(((class_2503) nbt).method_10699());
            case 5 -> out.writeFloat(((class_2494) nbt).method_10700());
            case 6 -> out.writeDouble(((class_2489) nbt).method_10697());
            case 7 -> {
                byte[] v = ((class_2479) nbt).method_10521();
                out.writeInt(v.length);
                out.write(v);
            }
            case 8 -> out.writeUTF(nbt.method_10714());
            case 9 -> {
                class_2499 list = (class_2499) nbt;
                out.writeByte(list.isEmpty() ? 0 : list.method_10601());
                out.writeInt(list.size());
                for (class_2520 e : list) writePayload(e, out);
            }
            case 10 -> {
                class_2487 c = (class_2487) nbt;
                for (String key : c.method_10541()) {
                    class_2520 e = c.method_10580(key);
                    out.writeByte(e.method_10711());
                    out.writeUTF(key);
                    writePayload(e, out);
                }
                out.writeByte(0);
            }
            case 11 -> {
                int[] v = ((class_2495) nbt).method_10588();
                out.writeInt(v.length);
                for (int i : v) out.writeInt(i);
            }
            case 12 -> {
                long[] v = ((class_2501) nbt).method_10615();
                out.writeInt(v.length);
                for (long l : v) out.writeLong(l);
            }
            default -> throw new IOException("Unknown NBT type " + nbt.method_10711());
        }
    }

    private static class_2520 readPayload(byte type, DataInput in, int depth) throws IOException {
        if (depth > 512) throw new IOException("Tried to read NBT tag with too high complexity, depth > 512");
        switch (type) {
            case 1: return class_2481.method_23233(in.readByte());
            case 2: return class_2516.method_23254(in.readShort());
            case 3: return class_2497.method_23247(in.readInt());
            case 4: return class_2503.method_23251(in.readLong());
            case 5: return class_2494.method_23244(in.readFloat());
            case 6: return class_2489.method_23241(in.readDouble());
            case 7: {
                byte[] v = new byte[in.readInt()];
                in.readFully(v);
                return new class_2479(v);
            }
            case 8: return class_2519.method_23256(in.readUTF());
            case 9: {
                byte held = in.readByte();
                int size = in.readInt();
                List<class_2520> values = new ArrayList<>(size);
                for (int i = 0; i < size; i++) values.add(readPayload(held, in, depth + 1));
                return new class_2499(values, held);
            }
            case 10: {
                Map<String, class_2520> entries = new HashMap<>();
                byte t;
                while ((t = in.readByte()) != 0) {
                    String key = in.readUTF();
                    entries.put(key, readPayload(t, in, depth + 1));
                }
                return new class_2487(entries);
            }
            case 11: {
                int[] v = new int[in.readInt()];
                for (int i = 0; i < v.length; i++) v[i] = in.readInt();
                return new class_2495(v);
            }
            case 12: {
                long[] v = new long[in.readInt()];
                for (int i = 0; i < v.length; i++) v[i] = in.readLong();
                return new class_2501(v);
            }
            default: throw new IOException("Unknown NBT type " + type);
        }
    }

    // Every ByteBuf operation goes to the wrapped buffer.

    @Override
    public boolean equals(java.lang.Object a0) {
        return this.parent.equals(a0);
    }

    @Override
    public boolean getBoolean(int a0) {
        return this.parent.getBoolean(a0);
    }

    @Override
    public boolean hasArray() {
        return this.parent.hasArray();
    }

    @Override
    public boolean hasMemoryAddress() {
        return this.parent.hasMemoryAddress();
    }

    @Override
    public boolean isContiguous() {
        return this.parent.isContiguous();
    }

    @Override
    public boolean isDirect() {
        return this.parent.isDirect();
    }

    @Override
    public boolean isReadOnly() {
        return this.parent.isReadOnly();
    }

    @Override
    public boolean isReadable() {
        return this.parent.isReadable();
    }

    @Override
    public boolean isReadable(int a0) {
        return this.parent.isReadable(a0);
    }

    @Override
    public boolean isWritable() {
        return this.parent.isWritable();
    }

    @Override
    public boolean isWritable(int a0) {
        return this.parent.isWritable(a0);
    }

    @Override
    public boolean readBoolean() {
        return this.parent.readBoolean();
    }

    @Override
    public boolean release() {
        return this.parent.release();
    }

    @Override
    public boolean release(int a0) {
        return this.parent.release(a0);
    }

    @Override
    public byte getByte(int a0) {
        return this.parent.getByte(a0);
    }

    @Override
    public byte readByte() {
        return this.parent.readByte();
    }

    @Override
    public byte[] array() {
        return this.parent.array();
    }

    @Override
    public char getChar(int a0) {
        return this.parent.getChar(a0);
    }

    @Override
    public char readChar() {
        return this.parent.readChar();
    }

    @Override
    public double getDouble(int a0) {
        return this.parent.getDouble(a0);
    }

    @Override
    public double getDoubleLE(int a0) {
        return this.parent.getDoubleLE(a0);
    }

    @Override
    public double readDouble() {
        return this.parent.readDouble();
    }

    @Override
    public double readDoubleLE() {
        return this.parent.readDoubleLE();
    }

    @Override
    public float getFloat(int a0) {
        return this.parent.getFloat(a0);
    }

    @Override
    public float getFloatLE(int a0) {
        return this.parent.getFloatLE(a0);
    }

    @Override
    public float readFloat() {
        return this.parent.readFloat();
    }

    @Override
    public float readFloatLE() {
        return this.parent.readFloatLE();
    }

    @Override
    public int arrayOffset() {
        return this.parent.arrayOffset();
    }

    @Override
    public int bytesBefore(byte a0) {
        return this.parent.bytesBefore(a0);
    }

    @Override
    public int bytesBefore(int a0, byte a1) {
        return this.parent.bytesBefore(a0, a1);
    }

    @Override
    public int bytesBefore(int a0, int a1, byte a2) {
        return this.parent.bytesBefore(a0, a1, a2);
    }

    @Override
    public int capacity() {
        return this.parent.capacity();
    }

    @Override
    public int compareTo(io.netty.buffer.ByteBuf a0) {
        return this.parent.compareTo(a0);
    }

    @Override
    public int ensureWritable(int a0, boolean a1) {
        return this.parent.ensureWritable(a0, a1);
    }

    @Override
    public int forEachByte(int a0, int a1, io.netty.util.ByteProcessor a2) {
        return this.parent.forEachByte(a0, a1, a2);
    }

    @Override
    public int forEachByte(io.netty.util.ByteProcessor a0) {
        return this.parent.forEachByte(a0);
    }

    @Override
    public int forEachByteDesc(int a0, int a1, io.netty.util.ByteProcessor a2) {
        return this.parent.forEachByteDesc(a0, a1, a2);
    }

    @Override
    public int forEachByteDesc(io.netty.util.ByteProcessor a0) {
        return this.parent.forEachByteDesc(a0);
    }

    @Override
    public int getBytes(int a0, java.nio.channels.FileChannel a1, long a2, int a3) throws java.io.IOException {
        return this.parent.getBytes(a0, a1, a2, a3);
    }

    @Override
    public int getBytes(int a0, java.nio.channels.GatheringByteChannel a1, int a2) throws java.io.IOException {
        return this.parent.getBytes(a0, a1, a2);
    }

    @Override
    public int getInt(int a0) {
        return this.parent.getInt(a0);
    }

    @Override
    public int getIntLE(int a0) {
        return this.parent.getIntLE(a0);
    }

    @Override
    public int getMedium(int a0) {
        return this.parent.getMedium(a0);
    }

    @Override
    public int getMediumLE(int a0) {
        return this.parent.getMediumLE(a0);
    }

    @Override
    public int getUnsignedMedium(int a0) {
        return this.parent.getUnsignedMedium(a0);
    }

    @Override
    public int getUnsignedMediumLE(int a0) {
        return this.parent.getUnsignedMediumLE(a0);
    }

    @Override
    public int getUnsignedShort(int a0) {
        return this.parent.getUnsignedShort(a0);
    }

    @Override
    public int getUnsignedShortLE(int a0) {
        return this.parent.getUnsignedShortLE(a0);
    }

    @Override
    public int hashCode() {
        return this.parent.hashCode();
    }

    @Override
    public int indexOf(int a0, int a1, byte a2) {
        return this.parent.indexOf(a0, a1, a2);
    }

    @Override
    public int maxCapacity() {
        return this.parent.maxCapacity();
    }

    @Override
    public int maxFastWritableBytes() {
        return this.parent.maxFastWritableBytes();
    }

    @Override
    public int maxWritableBytes() {
        return this.parent.maxWritableBytes();
    }

    @Override
    public int nioBufferCount() {
        return this.parent.nioBufferCount();
    }

    @Override
    public int readBytes(java.nio.channels.FileChannel a0, long a1, int a2) throws java.io.IOException {
        return this.parent.readBytes(a0, a1, a2);
    }

    @Override
    public int readBytes(java.nio.channels.GatheringByteChannel a0, int a1) throws java.io.IOException {
        return this.parent.readBytes(a0, a1);
    }

    @Override
    public int readInt() {
        return this.parent.readInt();
    }

    @Override
    public int readIntLE() {
        return this.parent.readIntLE();
    }

    @Override
    public int readMedium() {
        return this.parent.readMedium();
    }

    @Override
    public int readMediumLE() {
        return this.parent.readMediumLE();
    }

    @Override
    public int readUnsignedMedium() {
        return this.parent.readUnsignedMedium();
    }

    @Override
    public int readUnsignedMediumLE() {
        return this.parent.readUnsignedMediumLE();
    }

    @Override
    public int readUnsignedShort() {
        return this.parent.readUnsignedShort();
    }

    @Override
    public int readUnsignedShortLE() {
        return this.parent.readUnsignedShortLE();
    }

    @Override
    public int readableBytes() {
        return this.parent.readableBytes();
    }

    @Override
    public int readerIndex() {
        return this.parent.readerIndex();
    }

    @Override
    public int refCnt() {
        return this.parent.refCnt();
    }

    @Override
    public int setBytes(int a0, java.io.InputStream a1, int a2) throws java.io.IOException {
        return this.parent.setBytes(a0, a1, a2);
    }

    @Override
    public int setBytes(int a0, java.nio.channels.FileChannel a1, long a2, int a3) throws java.io.IOException {
        return this.parent.setBytes(a0, a1, a2, a3);
    }

    @Override
    public int setBytes(int a0, java.nio.channels.ScatteringByteChannel a1, int a2) throws java.io.IOException {
        return this.parent.setBytes(a0, a1, a2);
    }

    @Override
    public int setCharSequence(int a0, java.lang.CharSequence a1, java.nio.charset.Charset a2) {
        return this.parent.setCharSequence(a0, a1, a2);
    }

    @Override
    public int writableBytes() {
        return this.parent.writableBytes();
    }

    @Override
    public int writeBytes(java.io.InputStream a0, int a1) throws java.io.IOException {
        return this.parent.writeBytes(a0, a1);
    }

    @Override
    public int writeBytes(java.nio.channels.FileChannel a0, long a1, int a2) throws java.io.IOException {
        return this.parent.writeBytes(a0, a1, a2);
    }

    @Override
    public int writeBytes(java.nio.channels.ScatteringByteChannel a0, int a1) throws java.io.IOException {
        return this.parent.writeBytes(a0, a1);
    }

    @Override
    public int writeCharSequence(java.lang.CharSequence a0, java.nio.charset.Charset a1) {
        return this.parent.writeCharSequence(a0, a1);
    }

    @Override
    public int writerIndex() {
        return this.parent.writerIndex();
    }

    @Override
    public io.netty.buffer.ByteBuf asByteBuf() {
        io.netty.buffer.ByteBuf r = this.parent.asByteBuf();
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf asReadOnly() {
        io.netty.buffer.ByteBuf r = this.parent.asReadOnly();
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf capacity(int a0) {
        io.netty.buffer.ByteBuf r = this.parent.capacity(a0);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf clear() {
        io.netty.buffer.ByteBuf r = this.parent.clear();
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf copy() {
        io.netty.buffer.ByteBuf r = this.parent.copy();
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf copy(int a0, int a1) {
        io.netty.buffer.ByteBuf r = this.parent.copy(a0, a1);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf discardReadBytes() {
        io.netty.buffer.ByteBuf r = this.parent.discardReadBytes();
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf discardSomeReadBytes() {
        io.netty.buffer.ByteBuf r = this.parent.discardSomeReadBytes();
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf duplicate() {
        io.netty.buffer.ByteBuf r = this.parent.duplicate();
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf ensureWritable(int a0) {
        io.netty.buffer.ByteBuf r = this.parent.ensureWritable(a0);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf getBytes(int a0, byte[] a1) {
        io.netty.buffer.ByteBuf r = this.parent.getBytes(a0, a1);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf getBytes(int a0, byte[] a1, int a2, int a3) {
        io.netty.buffer.ByteBuf r = this.parent.getBytes(a0, a1, a2, a3);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf getBytes(int a0, io.netty.buffer.ByteBuf a1) {
        io.netty.buffer.ByteBuf r = this.parent.getBytes(a0, a1);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf getBytes(int a0, io.netty.buffer.ByteBuf a1, int a2) {
        io.netty.buffer.ByteBuf r = this.parent.getBytes(a0, a1, a2);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf getBytes(int a0, io.netty.buffer.ByteBuf a1, int a2, int a3) {
        io.netty.buffer.ByteBuf r = this.parent.getBytes(a0, a1, a2, a3);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf getBytes(int a0, java.io.OutputStream a1, int a2) throws java.io.IOException {
        io.netty.buffer.ByteBuf r = this.parent.getBytes(a0, a1, a2);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf getBytes(int a0, java.nio.ByteBuffer a1) {
        io.netty.buffer.ByteBuf r = this.parent.getBytes(a0, a1);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf markReaderIndex() {
        io.netty.buffer.ByteBuf r = this.parent.markReaderIndex();
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf markWriterIndex() {
        io.netty.buffer.ByteBuf r = this.parent.markWriterIndex();
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf order(java.nio.ByteOrder a0) {
        io.netty.buffer.ByteBuf r = this.parent.order(a0);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf readBytes(byte[] a0) {
        io.netty.buffer.ByteBuf r = this.parent.readBytes(a0);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf readBytes(byte[] a0, int a1, int a2) {
        io.netty.buffer.ByteBuf r = this.parent.readBytes(a0, a1, a2);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf readBytes(int a0) {
        io.netty.buffer.ByteBuf r = this.parent.readBytes(a0);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf readBytes(io.netty.buffer.ByteBuf a0) {
        io.netty.buffer.ByteBuf r = this.parent.readBytes(a0);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf readBytes(io.netty.buffer.ByteBuf a0, int a1) {
        io.netty.buffer.ByteBuf r = this.parent.readBytes(a0, a1);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf readBytes(io.netty.buffer.ByteBuf a0, int a1, int a2) {
        io.netty.buffer.ByteBuf r = this.parent.readBytes(a0, a1, a2);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf readBytes(java.io.OutputStream a0, int a1) throws java.io.IOException {
        io.netty.buffer.ByteBuf r = this.parent.readBytes(a0, a1);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf readBytes(java.nio.ByteBuffer a0) {
        io.netty.buffer.ByteBuf r = this.parent.readBytes(a0);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf readRetainedSlice(int a0) {
        io.netty.buffer.ByteBuf r = this.parent.readRetainedSlice(a0);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf readSlice(int a0) {
        io.netty.buffer.ByteBuf r = this.parent.readSlice(a0);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf readerIndex(int a0) {
        io.netty.buffer.ByteBuf r = this.parent.readerIndex(a0);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf resetReaderIndex() {
        io.netty.buffer.ByteBuf r = this.parent.resetReaderIndex();
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf resetWriterIndex() {
        io.netty.buffer.ByteBuf r = this.parent.resetWriterIndex();
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf retain() {
        io.netty.buffer.ByteBuf r = this.parent.retain();
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf retain(int a0) {
        io.netty.buffer.ByteBuf r = this.parent.retain(a0);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf retainedDuplicate() {
        io.netty.buffer.ByteBuf r = this.parent.retainedDuplicate();
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf retainedSlice() {
        io.netty.buffer.ByteBuf r = this.parent.retainedSlice();
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf retainedSlice(int a0, int a1) {
        io.netty.buffer.ByteBuf r = this.parent.retainedSlice(a0, a1);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf setBoolean(int a0, boolean a1) {
        io.netty.buffer.ByteBuf r = this.parent.setBoolean(a0, a1);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf setByte(int a0, int a1) {
        io.netty.buffer.ByteBuf r = this.parent.setByte(a0, a1);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf setBytes(int a0, byte[] a1) {
        io.netty.buffer.ByteBuf r = this.parent.setBytes(a0, a1);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf setBytes(int a0, byte[] a1, int a2, int a3) {
        io.netty.buffer.ByteBuf r = this.parent.setBytes(a0, a1, a2, a3);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf setBytes(int a0, io.netty.buffer.ByteBuf a1) {
        io.netty.buffer.ByteBuf r = this.parent.setBytes(a0, a1);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf setBytes(int a0, io.netty.buffer.ByteBuf a1, int a2) {
        io.netty.buffer.ByteBuf r = this.parent.setBytes(a0, a1, a2);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf setBytes(int a0, io.netty.buffer.ByteBuf a1, int a2, int a3) {
        io.netty.buffer.ByteBuf r = this.parent.setBytes(a0, a1, a2, a3);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf setBytes(int a0, java.nio.ByteBuffer a1) {
        io.netty.buffer.ByteBuf r = this.parent.setBytes(a0, a1);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf setChar(int a0, int a1) {
        io.netty.buffer.ByteBuf r = this.parent.setChar(a0, a1);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf setDouble(int a0, double a1) {
        io.netty.buffer.ByteBuf r = this.parent.setDouble(a0, a1);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf setDoubleLE(int a0, double a1) {
        io.netty.buffer.ByteBuf r = this.parent.setDoubleLE(a0, a1);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf setFloat(int a0, float a1) {
        io.netty.buffer.ByteBuf r = this.parent.setFloat(a0, a1);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf setFloatLE(int a0, float a1) {
        io.netty.buffer.ByteBuf r = this.parent.setFloatLE(a0, a1);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf setIndex(int a0, int a1) {
        io.netty.buffer.ByteBuf r = this.parent.setIndex(a0, a1);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf setInt(int a0, int a1) {
        io.netty.buffer.ByteBuf r = this.parent.setInt(a0, a1);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf setIntLE(int a0, int a1) {
        io.netty.buffer.ByteBuf r = this.parent.setIntLE(a0, a1);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf setLong(int a0, long a1) {
        io.netty.buffer.ByteBuf r = this.parent.setLong(a0, a1);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf setLongLE(int a0, long a1) {
        io.netty.buffer.ByteBuf r = this.parent.setLongLE(a0, a1);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf setMedium(int a0, int a1) {
        io.netty.buffer.ByteBuf r = this.parent.setMedium(a0, a1);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf setMediumLE(int a0, int a1) {
        io.netty.buffer.ByteBuf r = this.parent.setMediumLE(a0, a1);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf setShort(int a0, int a1) {
        io.netty.buffer.ByteBuf r = this.parent.setShort(a0, a1);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf setShortLE(int a0, int a1) {
        io.netty.buffer.ByteBuf r = this.parent.setShortLE(a0, a1);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf setZero(int a0, int a1) {
        io.netty.buffer.ByteBuf r = this.parent.setZero(a0, a1);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf skipBytes(int a0) {
        io.netty.buffer.ByteBuf r = this.parent.skipBytes(a0);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf slice() {
        io.netty.buffer.ByteBuf r = this.parent.slice();
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf slice(int a0, int a1) {
        io.netty.buffer.ByteBuf r = this.parent.slice(a0, a1);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf touch() {
        io.netty.buffer.ByteBuf r = this.parent.touch();
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf touch(java.lang.Object a0) {
        io.netty.buffer.ByteBuf r = this.parent.touch(a0);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf unwrap() {
        io.netty.buffer.ByteBuf r = this.parent.unwrap();
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf writeBoolean(boolean a0) {
        io.netty.buffer.ByteBuf r = this.parent.writeBoolean(a0);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf writeByte(int a0) {
        io.netty.buffer.ByteBuf r = this.parent.writeByte(a0);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf writeBytes(byte[] a0) {
        io.netty.buffer.ByteBuf r = this.parent.writeBytes(a0);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf writeBytes(byte[] a0, int a1, int a2) {
        io.netty.buffer.ByteBuf r = this.parent.writeBytes(a0, a1, a2);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf writeBytes(io.netty.buffer.ByteBuf a0) {
        io.netty.buffer.ByteBuf r = this.parent.writeBytes(a0);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf writeBytes(io.netty.buffer.ByteBuf a0, int a1) {
        io.netty.buffer.ByteBuf r = this.parent.writeBytes(a0, a1);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf writeBytes(io.netty.buffer.ByteBuf a0, int a1, int a2) {
        io.netty.buffer.ByteBuf r = this.parent.writeBytes(a0, a1, a2);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf writeBytes(java.nio.ByteBuffer a0) {
        io.netty.buffer.ByteBuf r = this.parent.writeBytes(a0);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf writeChar(int a0) {
        io.netty.buffer.ByteBuf r = this.parent.writeChar(a0);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf writeDouble(double a0) {
        io.netty.buffer.ByteBuf r = this.parent.writeDouble(a0);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf writeDoubleLE(double a0) {
        io.netty.buffer.ByteBuf r = this.parent.writeDoubleLE(a0);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf writeFloat(float a0) {
        io.netty.buffer.ByteBuf r = this.parent.writeFloat(a0);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf writeFloatLE(float a0) {
        io.netty.buffer.ByteBuf r = this.parent.writeFloatLE(a0);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf writeInt(int a0) {
        io.netty.buffer.ByteBuf r = this.parent.writeInt(a0);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf writeIntLE(int a0) {
        io.netty.buffer.ByteBuf r = this.parent.writeIntLE(a0);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf writeLong(long a0) {
        io.netty.buffer.ByteBuf r = this.parent.writeLong(a0);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf writeLongLE(long a0) {
        io.netty.buffer.ByteBuf r = this.parent.writeLongLE(a0);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf writeMedium(int a0) {
        io.netty.buffer.ByteBuf r = this.parent.writeMedium(a0);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf writeMediumLE(int a0) {
        io.netty.buffer.ByteBuf r = this.parent.writeMediumLE(a0);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf writeShort(int a0) {
        io.netty.buffer.ByteBuf r = this.parent.writeShort(a0);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf writeShortLE(int a0) {
        io.netty.buffer.ByteBuf r = this.parent.writeShortLE(a0);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf writeZero(int a0) {
        io.netty.buffer.ByteBuf r = this.parent.writeZero(a0);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBuf writerIndex(int a0) {
        io.netty.buffer.ByteBuf r = this.parent.writerIndex(a0);
        return r == this.parent ? this : r;
    }

    @Override
    public io.netty.buffer.ByteBufAllocator alloc() {
        return this.parent.alloc();
    }

    @Override
    public java.lang.CharSequence getCharSequence(int a0, int a1, java.nio.charset.Charset a2) {
        return this.parent.getCharSequence(a0, a1, a2);
    }

    @Override
    public java.lang.CharSequence readCharSequence(int a0, java.nio.charset.Charset a1) {
        return this.parent.readCharSequence(a0, a1);
    }

    @Override
    public java.lang.String toString() {
        return this.parent.toString();
    }

    @Override
    public java.lang.String toString(int a0, int a1, java.nio.charset.Charset a2) {
        return this.parent.toString(a0, a1, a2);
    }

    @Override
    public java.lang.String toString(java.nio.charset.Charset a0) {
        return this.parent.toString(a0);
    }

    @Override
    public java.nio.ByteBuffer internalNioBuffer(int a0, int a1) {
        return this.parent.internalNioBuffer(a0, a1);
    }

    @Override
    public java.nio.ByteBuffer nioBuffer() {
        return this.parent.nioBuffer();
    }

    @Override
    public java.nio.ByteBuffer nioBuffer(int a0, int a1) {
        return this.parent.nioBuffer(a0, a1);
    }

    @Override
    public java.nio.ByteBuffer[] nioBuffers() {
        return this.parent.nioBuffers();
    }

    @Override
    public java.nio.ByteBuffer[] nioBuffers(int a0, int a1) {
        return this.parent.nioBuffers(a0, a1);
    }

    @Override
    public java.nio.ByteOrder order() {
        return this.parent.order();
    }

    @Override
    public long getLong(int a0) {
        return this.parent.getLong(a0);
    }

    @Override
    public long getLongLE(int a0) {
        return this.parent.getLongLE(a0);
    }

    @Override
    public long getUnsignedInt(int a0) {
        return this.parent.getUnsignedInt(a0);
    }

    @Override
    public long getUnsignedIntLE(int a0) {
        return this.parent.getUnsignedIntLE(a0);
    }

    @Override
    public long memoryAddress() {
        return this.parent.memoryAddress();
    }

    @Override
    public long readLong() {
        return this.parent.readLong();
    }

    @Override
    public long readLongLE() {
        return this.parent.readLongLE();
    }

    @Override
    public long readUnsignedInt() {
        return this.parent.readUnsignedInt();
    }

    @Override
    public long readUnsignedIntLE() {
        return this.parent.readUnsignedIntLE();
    }

    @Override
    public short getShort(int a0) {
        return this.parent.getShort(a0);
    }

    @Override
    public short getShortLE(int a0) {
        return this.parent.getShortLE(a0);
    }

    @Override
    public short getUnsignedByte(int a0) {
        return this.parent.getUnsignedByte(a0);
    }

    @Override
    public short readShort() {
        return this.parent.readShort();
    }

    @Override
    public short readShortLE() {
        return this.parent.readShortLE();
    }

    @Override
    public short readUnsignedByte() {
        return this.parent.readUnsignedByte();
    }
}
