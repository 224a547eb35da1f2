// Stand-in for Minecraft 1.21.1's SaveVersion (net.minecraft.SaveVersion, intermediary class_6595).
package net.minecraft;

/** The world data version: a number and the series ("main" for release builds). */
public class class_6595 {
    private final int id;
    private final String series;

    public class_6595(int id, String series) {
        this.id = id;
        this.series = series;
    }

    public int method_38494() { return id; }  // getId
    public String method_38495() { return series; }  // getSeries
}
