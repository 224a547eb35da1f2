// Stand-in for Minecraft 1.21.1's ItemGroups (net.minecraft.item.ItemGroups, intermediary class_7706).
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The creative tabs: those in the item group registry plus the search tab, whose entries are every
 * other tab's search stacks. Vanilla's own tabs are not carried by the stand-in.
 */
public class class_7706 {
    private static final class_1761 SEARCH = new class_1761.class_7913(class_1761.class_7915.field_41050, 5)
            .type(class_1761.class_7916.field_41055)
            .method_47321(class_2561.method_43471("itemGroup.search"))
            .method_47317((context, entries) -> {
                Set<class_1799> seen = new LinkedHashSet<>();
                for (class_1761 group : registered()) {
                    for (class_1799 stack : group.method_45414()) {
                        if (seen.stream().noneMatch(s -> class_1799.method_31577(s, stack))) seen.add(stack);
                    }
                }
                seen.forEach(entries::method_45420);
            })
            .method_47324();
    private static class_1761.class_8128 displayContext;

    private class_7706() {}

    private static List<class_1761> registered() {
        List<class_1761> groups = new ArrayList<>();
        class_7923.field_44687.forEach(groups::add);
        return groups;
    }

    /** Rebuilds every tab's entries when the context differs from the last one; true when it did. */
    public static boolean method_47330(class_7699 features, boolean permissions, class_7225.class_7874 lookup) {  // updateDisplayContext
        if (displayContext != null && !displayContext.method_48932(features, permissions, lookup)) return false;
        displayContext = new class_1761.class_8128(features, permissions, lookup);
        for (class_1761 group : registered()) group.method_47306(displayContext);
        SEARCH.method_47306(displayContext);
        return true;
    }

    /** The tabs shown on the creative screen. */
    public static List<class_1761> method_47335() {  // getGroupsToDisplay
        return method_47341().stream().filter(class_1761::shouldDisplay).toList();
    }

    /** Every tab, the search tab last. */
    public static List<class_1761> method_47341() {  // getGroups
        List<class_1761> groups = registered();
        groups.add(SEARCH);
        return groups;
    }

    public static class_1761 method_47344() { return SEARCH; }  // getSearchGroup
}
