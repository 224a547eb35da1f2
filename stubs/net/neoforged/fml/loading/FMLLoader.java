// Stand-in for FML's FMLLoader: the side and mode the loader runs in.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

/** The side and mode of this run; the host sets them before loading mods. */
public final class FMLLoader {
    private static volatile Dist dist = Dist.DEDICATED_SERVER;
    private static volatile boolean production = true;

    private FMLLoader() {}

    public static Dist getDist() {
        return dist;
    }

    /** False in a development environment. */
    public static boolean isProduction() {
        return production;
    }

    /** Sets the side and mode; called by the host. */
    public static void setup(Dist newDist, boolean newProduction) {
        dist = newDist;
        production = newProduction;
    }
}
