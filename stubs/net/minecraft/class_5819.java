// Stand-in for Minecraft 1.21.1's Random (net.minecraft.util.math.random.Random, intermediary class_5819).
package net.minecraft;

public interface class_5819 {
    static class_5819 method_43047() { return new class_5820(System.nanoTime()); }  // create
    static class_5819 method_43049(long seed) { return new class_5820(seed); }  // create

    class_5819 method_43053();  // split
    class_6574 method_38421();  // nextSplitter
    void method_43052(long seed);  // setSeed
    int method_43054();  // nextInt
    int method_43048(int bound);  // nextInt
    long method_43055();  // nextLong
    boolean method_43056();  // nextBoolean
    float method_43057();  // nextFloat
    double method_43058();  // nextDouble
    double method_43059();  // nextGaussian

    default int method_39332(int min, int max) {  // nextBetween
        return min + method_43048(max - min + 1);
    }

    default double method_43385(double mode, double deviation) {  // nextTriangular
        return mode + deviation * (method_43058() - method_43058());
    }
}
