// Stand-in for Minecraft 1.21.1's NbtInt (net.minecraft.nbt.NbtInt, intermediary class_2497).
package net.minecraft;

public class class_2497 extends class_2514 {
    private final int value;

    public class_2497(int value) {
        this.value = value;
    }

    /**
     * This always allocates a new tag, whereas the game reuses cached instances for values from
     * -128 to 1024.
     */
    public static class_2497 method_23247(int value) { return new class_2497(value); }  // of

    @Override
    public byte method_10711() { return 3; }

    @Override
    public class_2497 method_10707() { return this; }

    @Override
    public long method_10699() { return (long) value; }

    @Override
    public int method_10701() { return value; }

    @Override
    public short method_10696() { return (short) value; }

    @Override
    public byte method_10698() { return (byte) value; }

    @Override
    public double method_10697() { return value; }

    @Override
    public float method_10700() { return (float) value; }

    @Override
    public Number method_10702() { return value; }

    @Override
    public String toString() { return value + ""; }
}
