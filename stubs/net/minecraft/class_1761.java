// Stand-in for Minecraft 1.21.1's ItemGroup (net.minecraft.item.ItemGroup, intermediary class_1761).
package net.minecraft;

public class class_1761 {
    public java.util.Collection field_40859;  // displayStacks
    public java.util.Set field_40860;  // searchTabStacks
    public class_1761(class_1761.class_7915 arg0, int arg1, class_1761.class_7916 arg2, class_2561 arg3, java.util.function.Supplier arg4, class_1761.class_7914 arg5) {}
    protected class_1761() {}
    public java.util.Collection method_45414() { return null; }  // getSearchTabStacks
    public void method_47306(class_1761.class_8128 arg0) {}  // updateEntries
    public class_1761.class_7915 method_47309() { return null; }  // getRow
    public java.util.Collection method_47313() { return null; }  // getDisplayStacks
    public static class class_7704 {
        public void method_45420(class_1799 arg0) {}  // add
    }
    public static class class_7913 {
        public class_7913(class_1761.class_7915 arg0, int arg1) {}
        protected class_7913() {}
        public class_1761.class_7913 method_47317(class_1761.class_7914 arg0) { return null; }  // entries
        public class_1761.class_7913 method_47320(java.util.function.Supplier arg0) { return null; }  // icon
        public class_1761.class_7913 method_47321(class_2561 arg0) { return null; }  // displayName
        public class_1761 method_47324() { return null; }  // build
    }
    public static class class_7914 {
    }
    public static class class_7915 {
        public static class_1761.class_7915 field_41049;
    }
    public static class class_8128 {
    }
    public static class class_7916 {
    }
}
