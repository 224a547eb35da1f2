// Stand-in for Minecraft 1.21.1's OpenDoorsTask (net.minecraft.entity.ai.brain.task.OpenDoorsTask, intermediary class_4107).
package net.minecraft;

public class class_4107 {
    /** Opens doors on the path; the stand-in's brains never run it. */
    public static class_7893<class_1309> method_46964() {  // create
        return new class_7894<>() {
            @Override
            public boolean method_47337(class_3218 world, class_1309 entity, long time) { return false; }
        };
    }
}
