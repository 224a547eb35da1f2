// Stand-in for Minecraft 1.21.1's StructureTemplate (net.minecraft.structure.StructureTemplate, intermediary class_3499).
package net.minecraft;

/**
 * Every method here does nothing or returns null or false, while Minecraft measures, transforms,
 * places and saves real templates.
 */
public class class_3499 {
    public class_2382 method_15160() { return null; }  // getSize
    public static class_2338 method_15168(class_2338 arg0, class_2415 arg1, class_2470 arg2, class_2338 arg3) { return null; }  // transformAround
    public boolean method_15172(class_5425 arg0, class_2338 arg1, class_2338 arg2, class_3492 arg3, class_5819 arg4, int arg5) { return false; }  // place
    public void method_15174(class_1937 arg0, class_2338 arg1, class_2382 arg2, boolean arg3, class_2248 arg4) {}  // saveFromWorld
    public class_2487 method_15175(class_2487 arg0) { return null; }  // writeNbt
    public static class_243 method_15176(class_243 arg0, class_2415 arg1, class_2470 arg2, class_2338 arg3) { return null; }  // transformAround
    public class_3341 method_16187(class_3492 arg0, class_2338 arg1) { return null; }  // calculateBoundingBox
    public java.util.List method_16445(class_2338 arg0, class_3492 arg1, class_2248 arg2) { return null; }  // getInfosForBlock
    public static class class_3501 {
        public class_2338 comp_1341;
        public class_2680 comp_1342;
        public class_2487 comp_1343;
        /**
         * Arguments are dropped, so every accessor gives null.
         */
        public class_3501(class_2338 arg0, class_2680 arg1, class_2487 arg2) {}
        protected class_3501() {}
        public class_2338 comp_1341() { return null; }
        public class_2680 comp_1342() { return null; }
        public class_2487 comp_1343() { return null; }
    }
}
