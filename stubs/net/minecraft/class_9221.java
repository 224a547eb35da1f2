// Stand-in for Minecraft 1.21.1's DataTracked (net.minecraft.entity.data.DataTracked, intermediary class_9221).
package net.minecraft;

/** Something that owns a data tracker and hears when its values change. */
public interface class_9221 {
    void method_5674(class_2940<?> data);  // onTrackedDataSet

    void method_48850(java.util.List<class_2945.class_7834<?>> entries);  // onDataTrackerUpdate
}
