// Stand-in for Fabric Loader's Version: a mod version as written in fabric.mod.json.
package net.fabricmc.loader.api;

/** A mod version. */
public interface Version extends Comparable<Version> {
    /** The version as written in the mod's metadata. */
    String getFriendlyString();

    /** A version that keeps the string it was read from; compares by that string. */
    static Version parse(String string) {
        return new Version() {
            @Override
            public String getFriendlyString() {
                return string;
            }

            @Override
            public int compareTo(Version other) {
                return string.compareTo(other.getFriendlyString());
            }

            @Override
            public String toString() {
                return string;
            }
        };
    }
}
