// Stand-in for Minecraft 1.21.1's VillagerProfession (net.minecraft.village.VillagerProfession, intermediary class_3852).
package net.minecraft;

import com.google.common.collect.ImmutableSet;
import java.util.function.Predicate;

/** A villager profession: its id, the workstations it holds or takes, and the items it gathers. */
public record class_3852(String comp_818, Predicate<class_6880<?>> comp_819, Predicate<class_6880<?>> comp_820,
        ImmutableSet<class_1792> comp_821, ImmutableSet<class_2248> comp_822, class_3414 comp_823) {
    // id, heldWorkstation, acquirableWorkstation, gatherableItems, secondaryJobSites, workSound

    public static final class_3852 field_17051 = make("none", ImmutableSet.of(), ImmutableSet.of());  // NONE
    public static final class_3852 field_17052 = make("armorer", ImmutableSet.of(), ImmutableSet.of());  // ARMORER
    public static final class_3852 field_17053 = make("butcher", ImmutableSet.of(), ImmutableSet.of());  // BUTCHER
    public static final class_3852 field_17054 = make("cartographer", ImmutableSet.of(), ImmutableSet.of());  // CARTOGRAPHER
    public static final class_3852 field_17055 = make("cleric", ImmutableSet.of(), ImmutableSet.of());  // CLERIC
    public static final class_3852 field_17056 = make("farmer",  // FARMER
            ImmutableSet.of(class_1802.field_8861, class_1802.field_8317, class_1802.field_8309, class_1802.field_8324),
            ImmutableSet.of(class_2246.field_10362));
    public static final class_3852 field_17057 = make("fisherman", ImmutableSet.of(), ImmutableSet.of());  // FISHERMAN
    public static final class_3852 field_17058 = make("fletcher", ImmutableSet.of(), ImmutableSet.of());  // FLETCHER
    public static final class_3852 field_17059 = make("leatherworker", ImmutableSet.of(), ImmutableSet.of());  // LEATHERWORKER
    public static final class_3852 field_17060 = make("librarian", ImmutableSet.of(), ImmutableSet.of());  // LIBRARIAN
    public static final class_3852 field_17061 = make("mason", ImmutableSet.of(), ImmutableSet.of());  // MASON
    public static final class_3852 field_17062 = make("nitwit", ImmutableSet.of(), ImmutableSet.of());  // NITWIT
    public static final class_3852 field_17063 = make("shepherd", ImmutableSet.of(), ImmutableSet.of());  // SHEPHERD
    public static final class_3852 field_17064 = make("toolsmith", ImmutableSet.of(), ImmutableSet.of());  // TOOLSMITH
    public static final class_3852 field_17065 = make("weaponsmith", ImmutableSet.of(), ImmutableSet.of());  // WEAPONSMITH

    private static class_3852 make(String id, ImmutableSet<class_1792> gatherable, ImmutableSet<class_2248> secondary) {
        // Workstations are points of interest the stand-in does not carry: none is held or taken.
        return new class_3852(id, entry -> false, entry -> false, gatherable, secondary, null);
    }

    @Override
    public String toString() { return comp_818; }
}
