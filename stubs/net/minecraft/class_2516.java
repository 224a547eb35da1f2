// Stand-in for Minecraft 1.21.1's NbtShort (net.minecraft.nbt.NbtShort, intermediary class_2516).
package net.minecraft;

public class class_2516 extends class_2514 {
    private final short value;

    public class_2516(short value) {
        this.value = value;
    }

    /**
     * Always a new instance here, unlike the game, which reuses cached instances for values from
     * -128 to 1024.
     */
    public static class_2516 method_23254(short value) { return new class_2516(value); }  // of

    @Override
    public byte method_10711() { return 2; }

    @Override
    public class_2516 method_10707() { return this; }

    @Override
    public long method_10699() { return (long) value; }

    @Override
    public int method_10701() { return (int) value; }

    @Override
    public short method_10696() { return value; }

    @Override
    public byte method_10698() { return (byte) value; }

    @Override
    public double method_10697() { return value; }

    @Override
    public float method_10700() { return (float) value; }

    @Override
    public Number method_10702() { return value; }

    @Override
    public String toString() { return value + "s"; }
}
