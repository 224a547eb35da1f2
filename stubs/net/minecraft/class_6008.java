// Stand-in for Minecraft 1.21.1's Weighted (net.minecraft.util.collection.Weighted, intermediary class_6008).
package net.minecraft;

public interface class_6008 {
    class_6007 method_34979();  // getWeight

    static <T> class_6008.class_6010<T> method_34980(T data, int weight) { return new class_6010<>(data, class_6007.method_34977(weight)); }  // of

    /** Present: a value with a weight. */
    record class_6010<T>(T comp_2542, class_6007 comp_2543) implements class_6008 {  // data, weight
        @Override
        public class_6007 method_34979() { return comp_2543; }
    }
}
