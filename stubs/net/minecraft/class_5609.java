// Stand-in for Minecraft 1.21.1's ModelData (net.minecraft.client.model.ModelData, intermediary class_5609).
package net.minecraft;

import java.util.List;

/** Holds the root part definition of a model. */
public class class_5609 {
    private final class_5610 data = new class_5610(List.of(), class_5603.field_27701);

    public class_5609() {}

    public class_5610 method_32111() { return data; }  // getRoot
}
