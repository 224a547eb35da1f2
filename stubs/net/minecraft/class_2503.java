// Stand-in for Minecraft 1.21.1's NbtLong (net.minecraft.nbt.NbtLong, intermediary class_2503).
package net.minecraft;

public class class_2503 extends class_2514 {
    private final long value;

    public class_2503(long value) {
        this.value = value;
    }

    /**
     * Always a new instance here, unlike the game, which reuses cached instances for values from
     * -128 to 1024.
     */
    public static class_2503 method_23251(long value) { return new class_2503(value); }  // of

    @Override
    public byte method_10711() { return 4; }

    @Override
    public class_2503 method_10707() { return this; }

    @Override
    public long method_10699() { return value; }

    @Override
    public int method_10701() { return (int) value; }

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
    public String toString() { return value + "L"; }
}
