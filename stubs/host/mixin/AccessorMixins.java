// Stand-in for the loader's Mixin application, limited to accessor and invoker mixins: reads the mod's mixin configs and rewrites the targets and the accessor interfaces as their classes are defined.
package host.mixin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.FieldVisitor;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

/**
 * The part of Mixin that the mod's starts need: its accessor and invoker mixins, the interfaces
 * annotated {@code @Mixin} whose methods are all {@code @Accessor} or {@code @Invoker}. The mixin
 * configs the loader metadata names are read as Mixin reads them (the {@code package}, the
 * {@code mixins} list and the {@code client} or {@code server} one for the side); the other mixins
 * they list change game behaviour and are not applied here.
 *
 * <p>For each accessor interface, as Mixin does:
 * <ul>
 * <li>each target class implements the interface, with a generated method for each instance
 * {@code @Accessor} (reads or writes the field; {@code @Mutable} drops the field's {@code final})
 * and {@code @Invoker} (calls the method);</li>
 * <li>each static {@code @Invoker} or {@code @Accessor} gets a public static bridge in the target
 * that does the call (a constructor for {@code "<init>"} or a {@code create}/{@code new} factory
 * returning the target), and the interface's own static method, whose body in the source only
 * throws, is rewritten to call that bridge.</li>
 * </ul>
 * A member name comes from the annotation's value, through {@link AccessorRefmap} (the refmap), or
 * when the value is empty from the method's name the way Mixin infers it ({@code getFoo},
 * {@code isFoo}, {@code setFoo} name field {@code foo}; {@code callFoo}, {@code invokeFoo} method
 * {@code foo}). As in Mixin, the member must be declared by the target class itself. A member the
 * stand-in lacks is listed in {@link #problems()}; the rest of that mixin is still applied.
 */
public final class AccessorMixins {
    private static final String MIXIN = "Lorg/spongepowered/asm/mixin/Mixin;";
    private static final String ACCESSOR = "Lorg/spongepowered/asm/mixin/gen/Accessor;";
    private static final String INVOKER = "Lorg/spongepowered/asm/mixin/gen/Invoker;";
    private static final String MUTABLE = "Lorg/spongepowered/asm/mixin/Mutable;";
    /** Mixin's pattern for inferring a member name from an accessor's method name. */
    private static final Pattern INFERRED_NAME = Pattern.compile("^(get|set|is|invoke|call|new|create)(([A-Z])(.*?))(_\\$md.*)?$");
    /** The ASM API level; only ASM's core API is used, as the build's asm core and asm-tree versions differ. */
    private static final int API = Opcodes.ASM9;

    /** What a generated method does with the target member. */
    private enum Kind { GET_FIELD, SET_FIELD, CALL_METHOD, CONSTRUCT }

    /** One accessor or invoker method of a mixin interface. */
    private record AccessorMethod(String mixin, String name, String desc, boolean invoker, boolean isStatic, String reference, boolean mutable) {}

    /** An accessor method with its target member found. */
    private record Resolved(AccessorMethod method, Kind kind, String owner, boolean ownerInterface,
                            String memberName, String memberDesc, int memberAccess) {
        boolean memberStatic() {
            return (memberAccess & Opcodes.ACC_STATIC) != 0;
        }

        String bridgeName() {
            return "accessor$" + method.mixin().substring(method.mixin().lastIndexOf('/') + 1) + "$" + method.name();
        }
    }

    /** A field or method as read from a class file, with its annotations (descriptor to values). */
    private record Member(int access, String name, String desc, Map<String, Map<String, Object>> annotations) {}

    /** What the plan needs of a class file. */
    private static final class ClassInfo extends ClassVisitor {
        int access;
        String name;
        final Map<String, Map<String, Object>> annotations = new HashMap<>();
        final List<Member> fields = new ArrayList<>();
        final List<Member> methods = new ArrayList<>();

        ClassInfo() {
            super(API);
        }

        @Override
        public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
            this.access = access;
            this.name = name;
        }

        @Override
        public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
            return collect(annotations, descriptor);
        }

        @Override
        public FieldVisitor visitField(int access, String name, String descriptor, String signature, Object value) {
            fields.add(new Member(access, name, descriptor, Map.of()));
            return null;
        }

        @Override
        public MethodVisitor visitMethod(int access, String name, String descriptor, String signature, String[] exceptions) {
            Member method = new Member(access, name, descriptor, new HashMap<>());
            methods.add(method);
            return new MethodVisitor(API) {
                @Override
                public AnnotationVisitor visitAnnotation(String annotation, boolean visible) {
                    return collect(method.annotations(), annotation);
                }
            };
        }

        boolean isInterface() {
            return (access & Opcodes.ACC_INTERFACE) != 0;
        }

        private static AnnotationVisitor collect(Map<String, Map<String, Object>> into, String descriptor) {
            Map<String, Object> values = new HashMap<>();
            into.put(descriptor, values);
            return new AnnotationVisitor(API) {
                @Override
                public void visit(String key, Object value) {
                    values.put(key, value);
                }

                @Override
                public AnnotationVisitor visitArray(String key) {
                    List<Object> list = new ArrayList<>();
                    values.put(key, list);
                    return new AnnotationVisitor(API) {
                        @Override
                        public void visit(String ignored, Object value) {
                            list.add(value);
                        }
                    };
                }
            };
        }
    }

    private final ClassLoader classes;
    /** Target internal name to the accessor interfaces it implements. */
    private final Map<String, Set<String>> interfacesByTarget = new LinkedHashMap<>();
    /** Target internal name to the members generated in it. */
    private final Map<String, List<Resolved>> membersByTarget = new HashMap<>();
    /** Accessor interface internal name to its static methods to rewrite. */
    private final Map<String, List<Resolved>> staticsByMixin = new HashMap<>();
    private final List<String> mixins = new ArrayList<>();
    private final List<String> problems = new ArrayList<>();
    private int methods;
    private int uncompiled;

    private AccessorMixins(ClassLoader classes) {
        this.classes = classes;
    }

    /**
     * Reads the named mixin configs and plans the accessor mixins they list for one side.
     *
     * @param classes the loader the configs, the mixin classes and their targets' bytes are read
     *                through (the classes are not loaded)
     * @param configs the config resource names, as the loader metadata lists them
     * @param client  whether the game is a client (its {@code client} lists apply) or a
     *                dedicated server (its {@code server} lists apply)
     */
    public static AccessorMixins read(ClassLoader classes, List<String> configs, boolean client) throws IOException {
        AccessorMixins plan = new AccessorMixins(classes);
        for (String config : configs) {
            plan.readConfig(config, client);
        }
        return plan;
    }

    /** The accessor mixins found, as binary class names. */
    public List<String> mixins() {
        return List.copyOf(mixins);
    }

    /** What could not be applied and why, one line each (typically a member the stand-in lacks). */
    public List<String> problems() {
        return List.copyOf(problems);
    }

    /** One line saying how much was applied. */
    public String summary() {
        return "Accessor mixins: " + mixins.size() + " interfaces, " + (methods - problems.size()) + " of " + methods + " members applied"
                + (problems.isEmpty() ? "" : " (" + problems.size() + " not: the stand-in lacks the target member)")
                + (uncompiled == 0 ? "" : "; " + uncompiled + " listed mixins are not compiled and were not looked at");
    }

    private void readConfig(String config, boolean client) throws IOException {
        JsonObject json;
        try (InputStream in = classes.getResourceAsStream(config)) {
            if (in == null) throw new IOException("mixin config " + config + " is not on the classpath");
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                json = JsonParser.parseReader(reader).getAsJsonObject();
            }
        }
        String pkg = json.get("package").getAsString();
        for (String list : List.of("mixins", client ? "client" : "server")) {
            JsonArray names = json.getAsJsonArray(list);
            if (names == null) continue;
            for (JsonElement name : names) {
                readMixin((pkg + "." + name.getAsString()).replace('.', '/'));
            }
        }
    }

    /** Plans one listed mixin if it is an accessor interface; any other mixin is left alone. */
    private void readMixin(String mixin) throws IOException {
        ClassInfo info = readInfo(mixin);
        if (info == null) {
            uncompiled++;
            return;
        }
        Map<String, Object> annotation = info.annotations.get(MIXIN);
        if (!info.isInterface() || annotation == null || mixins.contains(mixin.replace('/', '.'))) return;
        List<AccessorMethod> accessors = new ArrayList<>();
        for (Member method : info.methods) {
            Map<String, Object> accessor = method.annotations().get(ACCESSOR);
            Map<String, Object> invoker = method.annotations().get(INVOKER);
            if (accessor == null && invoker == null) return;  // a method of its own: not an accessor mixin
            Object value = (accessor != null ? accessor : invoker).get("value");
            accessors.add(new AccessorMethod(mixin, method.name(), method.desc(), invoker != null,
                    (method.access() & Opcodes.ACC_STATIC) != 0, value instanceof String string ? string : "",
                    method.annotations().containsKey(MUTABLE)));
        }
        if (accessors.isEmpty()) return;

        List<String> targets = new ArrayList<>();
        if (annotation.get("value") instanceof List<?> types) {
            for (Object type : types) targets.add(((Type) type).getInternalName());
        }
        if (annotation.get("targets") instanceof List<?> names) {
            for (Object name : names) {
                targets.add(AccessorRefmap.remap(mixin.replace('/', '.'), ((String) name).replace('.', '/')));
            }
        }
        mixins.add(mixin.replace('/', '.'));
        methods += accessors.size();
        for (String target : targets) {
            ClassInfo targetInfo = readInfo(target);
            if (targetInfo == null) {
                for (AccessorMethod method : accessors) {
                    problems.add(mixin.replace('/', '.') + "." + method.name() + ": the stand-in has no class " + target.replace('/', '.'));
                }
                continue;
            }
            interfacesByTarget.computeIfAbsent(target, t -> new LinkedHashSet<>()).add(mixin);
            for (AccessorMethod method : accessors) {
                Resolved resolved = resolve(method, targetInfo);
                if (resolved == null) continue;
                membersByTarget.computeIfAbsent(target, t -> new ArrayList<>()).add(resolved);
                if (method.isStatic() && targets.getFirst().equals(target)) {
                    staticsByMixin.computeIfAbsent(mixin, m -> new ArrayList<>()).add(resolved);
                }
            }
        }
    }

    /** Finds the target member of one accessor method, or records why it cannot. */
    private Resolved resolve(AccessorMethod method, ClassInfo target) {
        String mixinName = method.mixin().replace('/', '.');
        Type[] args = Type.getArgumentTypes(method.desc());
        Type returns = Type.getReturnType(method.desc());
        String reference = method.reference();
        String what = mixinName + "." + method.name() + ": ";
        if (reference.isEmpty()) {
            Matcher matcher = INFERRED_NAME.matcher(method.name());
            if (!matcher.matches()) {
                problems.add(what + "no target name given and none can be inferred from the method's name");
                return null;
            }
            String prefix = matcher.group(1);
            String rest = matcher.group(2);
            boolean factory = prefix.equals("new") || prefix.equals("create");
            if (method.invoker() && factory && method.isStatic() && returns.getSort() == Type.OBJECT
                    && returns.getInternalName().equals(target.name)) {
                reference = "<init>";
            } else {
                reference = rest.equals(rest.toUpperCase(Locale.ROOT)) ? rest : matcher.group(3).toLowerCase(Locale.ROOT) + matcher.group(4);
            }
        }
        String name = AccessorRefmap.remap(mixinName, reference);
        String on = " (" + reference + " on " + target.name.replace('/', '.') + ")";

        if (!method.invoker()) {
            boolean getter = args.length == 0 && returns.getSort() != Type.VOID;
            boolean setter = args.length == 1 && returns.getSort() == Type.VOID;
            if (!getter && !setter) {
                problems.add(what + "an accessor must be a getter or a setter" + on);
                return null;
            }
            Type type = getter ? returns : args[0];
            Member field = null;
            for (Member candidate : target.fields) {
                if (candidate.name().equals(name) && (field == null || candidate.desc().equals(type.getDescriptor()))) field = candidate;
            }
            if (field == null) {
                problems.add(what + "the stand-in has no field " + name + on);
                return null;
            }
            if (!convertible(Type.getType(field.desc()), type)) {
                problems.add(what + "the stand-in's field " + name + " is a " + Type.getType(field.desc()).getClassName() + ", not a " + type.getClassName() + on);
                return null;
            }
            if (method.isStatic() && (field.access() & Opcodes.ACC_STATIC) == 0) {
                problems.add(what + "a static accessor for an instance field" + on);
                return null;
            }
            if (setter && (field.access() & Opcodes.ACC_FINAL) != 0 && !method.mutable()) {
                problems.add(what + "the field " + name + " is final and the setter is not @Mutable" + on);
                return null;
            }
            return new Resolved(method, getter ? Kind.GET_FIELD : Kind.SET_FIELD, target.name, target.isInterface(), field.name(), field.desc(), field.access());
        }

        boolean construct = name.equals("<init>");
        if (construct && !method.isStatic()) {
            problems.add(what + "a constructor invoker must be static" + on);
            return null;
        }
        String parameters = method.desc().substring(0, method.desc().indexOf(')'));
        Member found = null;
        boolean ambiguous = false;
        for (Member candidate : target.methods) {
            if (!candidate.name().equals(name)) continue;
            if (candidate.desc().substring(0, candidate.desc().indexOf(')')).equals(parameters)) {
                found = candidate;  // the same parameters: Mixin's own match
                ambiguous = false;
                break;
            }
            Type[] params = Type.getArgumentTypes(candidate.desc());
            if (params.length == args.length && allConvertible(args, params)) {
                ambiguous = found != null;
                found = candidate;
            }
        }
        if (found == null || ambiguous) {
            problems.add(what + (found == null ? "the stand-in has no " + (construct ? "constructor" : "method " + name) + " taking "
                    + describe(args) : "more than one " + name + " fits " + describe(args)) + on);
            return null;
        }
        Type foundReturns = construct ? Type.getObjectType(target.name) : Type.getReturnType(found.desc());
        if (returns.getSort() != Type.VOID && !convertible(foundReturns, returns)) {
            problems.add(what + "the stand-in's " + name + " returns " + foundReturns.getClassName() + ", not " + returns.getClassName() + on);
            return null;
        }
        if (method.isStatic() && !construct && (found.access() & Opcodes.ACC_STATIC) == 0) {
            problems.add(what + "a static invoker for an instance method" + on);
            return null;
        }
        return new Resolved(method, construct ? Kind.CONSTRUCT : Kind.CALL_METHOD, target.name, target.isInterface(), found.name(), found.desc(), found.access());
    }

    /**
     * The class's bytes with the accessor mixins applied: a target gets its interfaces and
     * generated members, an accessor interface is made public and its static methods rewritten. Any other class is
     * returned as it is.
     *
     * @param className the binary name of the class being defined
     */
    public byte[] transform(String className, byte[] bytes) {
        String internal = className.replace('.', '/');
        Set<String> interfaces = interfacesByTarget.getOrDefault(internal, Set.of());
        List<Resolved> members = membersByTarget.getOrDefault(internal, List.of());
        Map<String, Resolved> statics = new HashMap<>();
        for (Resolved member : staticsByMixin.getOrDefault(internal, List.of())) {
            statics.put(member.method().name() + member.method().desc(), member);
        }
        boolean mixin = mixins.contains(className);
        if (interfaces.isEmpty() && !mixin) return bytes;

        Set<String> unfinal = new HashSet<>();
        for (Resolved member : members) {
            if (member.kind() == Kind.SET_FIELD) unfinal.add(member.memberName() + " " + member.memberDesc());
        }
        int version = (bytes[4] & 0xFF) << 24 | (bytes[5] & 0xFF) << 16 | (bytes[6] & 0xFF) << 8 | (bytes[7] & 0xFF);
        // Generated code has no branches, so no frames need computing (and no classes loading to do it).
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        Set<String> declared = new HashSet<>();
        reader(bytes).accept(new ClassVisitor(API, writer) {
            @Override
            public void visit(int ignoredVersion, int access, String name, String signature, String superName, String[] own) {
                Set<String> all = new LinkedHashSet<>(own == null ? List.of() : List.of(own));
                all.addAll(interfaces);
                // An accessor interface may be package-private; its targets, elsewhere, must reach it (Mixin too makes it public).
                if (mixin) access |= Opcodes.ACC_PUBLIC;
                super.visit(version, access, name, signature, superName, all.toArray(String[]::new));
            }

            @Override
            public FieldVisitor visitField(int access, String name, String descriptor, String signature, Object value) {
                if (unfinal.contains(name + " " + descriptor)) access &= ~Opcodes.ACC_FINAL;  // @Mutable
                return super.visitField(access, name, descriptor, signature, value);
            }

            @Override
            public MethodVisitor visitMethod(int access, String name, String descriptor, String signature, String[] exceptions) {
                declared.add(name + descriptor);
                Resolved member = statics.get(name + descriptor);
                if (member == null) return super.visitMethod(access, name, descriptor, signature, exceptions);
                // The interface's static accessor: its body (which only throws) becomes a call to the bridge.
                MethodVisitor method = super.visitMethod(access, name, descriptor, signature, exceptions);
                method.visitCode();
                int slot = 0;
                for (Type arg : Type.getArgumentTypes(descriptor)) {
                    method.visitVarInsn(arg.getOpcode(Opcodes.ILOAD), slot);
                    slot += arg.getSize();
                }
                method.visitMethodInsn(Opcodes.INVOKESTATIC, member.owner(), member.bridgeName(), descriptor, member.ownerInterface());
                method.visitInsn(Type.getReturnType(descriptor).getOpcode(Opcodes.IRETURN));
                method.visitMaxs(0, 0);
                method.visitEnd();
                return null;
            }

            @Override
            public void visitEnd() {
                for (Resolved member : members) {
                    AccessorMethod method = member.method();
                    boolean bridge = method.isStatic();
                    String name = bridge ? member.bridgeName() : method.name();
                    if (!declared.add(name + method.desc())) continue;  // already there (a second config listing it)
                    int access = Opcodes.ACC_PUBLIC | (bridge ? Opcodes.ACC_STATIC | Opcodes.ACC_SYNTHETIC : 0);
                    MethodVisitor generated = super.visitMethod(access, name, method.desc(), null, null);
                    generated.visitCode();
                    body(generated, member, !bridge);
                    generated.visitMaxs(0, 0);
                    generated.visitEnd();
                }
                super.visitEnd();
            }
        }, 0);
        return writer.toByteArray();
    }

    /** Writes the body of a generated method: {@code self} when it is an instance method of the target. */
    private static void body(MethodVisitor code, Resolved member, boolean self) {
        Type[] args = Type.getArgumentTypes(member.method().desc());
        Type returns = Type.getReturnType(member.method().desc());
        int slot = self ? 1 : 0;
        boolean instanceMember = !member.memberStatic() && member.kind() != Kind.CONSTRUCT;
        if (instanceMember) code.visitVarInsn(Opcodes.ALOAD, 0);
        switch (member.kind()) {
            case GET_FIELD -> {
                code.visitFieldInsn(instanceMember ? Opcodes.GETFIELD : Opcodes.GETSTATIC, member.owner(), member.memberName(), member.memberDesc());
                cast(code, Type.getType(member.memberDesc()), returns);
            }
            case SET_FIELD -> {
                code.visitVarInsn(args[0].getOpcode(Opcodes.ILOAD), slot);
                cast(code, args[0], Type.getType(member.memberDesc()));
                code.visitFieldInsn(instanceMember ? Opcodes.PUTFIELD : Opcodes.PUTSTATIC, member.owner(), member.memberName(), member.memberDesc());
            }
            case CALL_METHOD, CONSTRUCT -> {
                if (member.kind() == Kind.CONSTRUCT) {
                    code.visitTypeInsn(Opcodes.NEW, member.owner());
                    code.visitInsn(Opcodes.DUP);
                }
                Type[] params = Type.getArgumentTypes(member.memberDesc());
                for (int i = 0; i < args.length; i++) {
                    code.visitVarInsn(args[i].getOpcode(Opcodes.ILOAD), slot);
                    cast(code, args[i], params[i]);
                    slot += args[i].getSize();
                }
                boolean isPrivate = (member.memberAccess() & Opcodes.ACC_PRIVATE) != 0;
                int opcode = member.kind() == Kind.CONSTRUCT || (instanceMember && isPrivate) ? Opcodes.INVOKESPECIAL
                        : !instanceMember ? Opcodes.INVOKESTATIC
                        : member.ownerInterface() ? Opcodes.INVOKEINTERFACE : Opcodes.INVOKEVIRTUAL;
                code.visitMethodInsn(opcode, member.owner(), member.memberName(), member.memberDesc(), member.ownerInterface());
                Type produced = member.kind() == Kind.CONSTRUCT ? Type.getObjectType(member.owner()) : Type.getReturnType(member.memberDesc());
                if (returns.getSort() == Type.VOID) {
                    if (produced.getSize() > 0) code.visitInsn(produced.getSize() == 2 ? Opcodes.POP2 : Opcodes.POP);
                } else {
                    cast(code, produced, returns);
                }
            }
        }
        code.visitInsn(returns.getOpcode(Opcodes.IRETURN));
    }

    /** A reference narrowed with a cast where the accessor's type and the member's differ (generics are erased alike). */
    private static void cast(MethodVisitor code, Type from, Type to) {
        if (from.equals(to) || to.getSort() < Type.ARRAY || to.getDescriptor().equals("Ljava/lang/Object;")) return;
        code.visitTypeInsn(Opcodes.CHECKCAST, to.getSort() == Type.ARRAY ? to.getDescriptor() : to.getInternalName());
    }

    private static boolean convertible(Type from, Type to) {
        return from.equals(to) || (from.getSort() >= Type.ARRAY && to.getSort() >= Type.ARRAY);
    }

    private static boolean allConvertible(Type[] from, Type[] to) {
        for (int i = 0; i < from.length; i++) {
            if (!convertible(from[i], to[i])) return false;
        }
        return true;
    }

    private static String describe(Type[] args) {
        List<String> names = new ArrayList<>();
        for (Type arg : args) names.add(arg.getClassName());
        return "(" + String.join(", ", names) + ")";
    }

    private ClassInfo readInfo(String internalName) throws IOException {
        try (InputStream in = classes.getResourceAsStream(internalName + ".class")) {
            if (in == null) return null;
            ClassInfo info = new ClassInfo();
            reader(in.readAllBytes()).accept(info, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
            return info;
        }
    }

    /**
     * A reader of a class file. The build's ASM core may be older than its class files (Java 21,
     * major 65); the format has not changed since Java 17, so such a file is read as one of the
     * newest version that ASM knows (the transform writes the file's own version back).
     */
    private static ClassReader reader(byte[] bytes) {
        try {
            return new ClassReader(bytes);
        } catch (IllegalArgumentException unsupportedVersion) {
            byte[] copy = bytes.clone();
            copy[6] = 0;
            copy[7] = 62;  // Java 18, the newest that every ASM 9 reads
            return new ClassReader(copy);
        }
    }
}
