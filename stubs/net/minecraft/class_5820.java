// Stand-in for Minecraft 1.21.1's CheckedRandom (net.minecraft.util.math.random.CheckedRandom, intermediary class_5820).
package net.minecraft;

public class class_5820 implements class_5819 {
    private final java.util.Random random;

    public class_5820(long seed) {
        this.random = new java.util.Random(seed);
    }

    @Override
    public class_5819 method_43053() { return new class_5820(random.nextLong()); }  // split

    /**
     * The stub XORs the seed with the packed position; Minecraft's splitter XORs it with a hash of
     * x, y, z.
     */
    @Override
    public class_6574 method_38421() {  // nextSplitter
        long seed = random.nextLong();
        return pos -> new class_5820(seed ^ pos.method_10063());
    }

    @Override
    public void method_43052(long seed) { random.setSeed(seed); }

    @Override
    public int method_43054() { return random.nextInt(); }

    @Override
    public int method_43048(int bound) { return random.nextInt(bound); }

    @Override
    public long method_43055() { return random.nextLong(); }

    @Override
    public boolean method_43056() { return random.nextBoolean(); }

    @Override
    public float method_43057() { return random.nextFloat(); }

    @Override
    public double method_43058() { return random.nextDouble(); }

    @Override
    public double method_43059() { return random.nextGaussian(); }
}
