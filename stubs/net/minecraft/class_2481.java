// Stand-in for Minecraft 1.21.1's NbtByte (net.minecraft.nbt.NbtByte, intermediary class_2481).
package net.minecraft;

public class class_2481 extends class_2514 {
    public static final class_2481 field_21026 = new class_2481((byte) 0);  // ZERO
    public static final class_2481 field_21027 = new class_2481((byte) 1);  // ONE
    private final byte value;

    public class_2481(byte value) {
        this.value = value;
    }

    /**
     * This allocates a new tag on each call, whereas the game returns a shared cached instance for
     * every byte value.
     */
    public static class_2481 method_23233(byte value) { return new class_2481(value); }  // of
    public static class_2481 method_23234(boolean value) { return value ? field_21027 : field_21026; }  // of

    @Override
    public byte method_10711() { return 1; }

    @Override
    public class_2481 method_10707() { return this; }

    @Override
    public long method_10699() { return value; }

    @Override
    public int method_10701() { return value; }

    @Override
    public short method_10696() { return value; }

    @Override
    public byte method_10698() { return value; }

    @Override
    public double method_10697() { return value; }

    @Override
    public float method_10700() { return value; }

    @Override
    public Number method_10702() { return value; }

    @Override
    public String toString() { return value + "b"; }
}
