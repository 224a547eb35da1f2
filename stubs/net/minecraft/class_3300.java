// Stand-in for Minecraft 1.21.1's ResourceManager (net.minecraft.resource.ResourceManager, intermediary class_3300).
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/** The resources of the enabled packs, by id (e.g. {@code ns:dialog/x.json}). */
public interface class_3300 extends class_5912 {
    Set<String> method_14487();  // getAllNamespaces

    List<class_3298> method_14489(class_2960 id);  // getAllResources

    Map<class_2960, class_3298> method_14488(String startingPath, Predicate<class_2960> allowedPathPredicate);  // findResources

    Map<class_2960, List<class_3298>> method_41265(String startingPath, Predicate<class_2960> allowedPathPredicate);  // findAllResources
}
