// Stand-in for Minecraft 1.21.1's StatFormatter (net.minecraft.stat.StatFormatter, intermediary class_3446).
package net.minecraft;

@FunctionalInterface
public interface class_3446 {
    class_3446 field_16975 = String::valueOf;  // DEFAULT
    class_3446 field_16977 = value -> String.format(java.util.Locale.ROOT, "%.2f", value * 0.1);  // DIVIDE_BY_TEN

    String format(int value);
}
