// Stand-in for Fabric API's FabricItemGroupEntries: the entries of a creative tab that listeners add to.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_1799;

/** The stacks of one creative tab, in order; listeners append to them. */
public class FabricItemGroupEntries {
    private final List<class_1799> displayStacks;

    public FabricItemGroupEntries(List<class_1799> displayStacks) {
        this.displayStacks = displayStacks;
    }

    public FabricItemGroupEntries() {
        this(new ArrayList<>());
    }

    /** Appends a stack to the tab. */
    public void method_45420(class_1799 stack) {
        displayStacks.add(stack);
    }

    /** The tab's stacks, in order. */
    public List<class_1799> getDisplayStacks() {
        return Collections.unmodifiableList(displayStacks);
    }
}
