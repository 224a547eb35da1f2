// Stand-in for the loaders' transforming class loader (Fabric's Knot, FML's game layer): loads the build output once, with the mod's mixins applied as classes are defined.
package host.mixin;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.security.CodeSource;
import java.security.ProtectionDomain;
import java.security.cert.Certificate;

/**
 * Defines the classes of the build output (the mod, the stand-ins and the hosts) itself, child
 * first, passing each through Mixin's transformer ({@link HostMixins#transform}); everything else
 * (the JDK, the libraries, Mixin, and this package, which the two sides share) comes from the
 * parent, and a class neither has may be one Mixin makes itself ({@link HostMixins#generate}). A
 * host runs its start inside it with {@link #call}, so that the mod and the game it talks to are
 * one set of classes, transformed, as under a real loader. Creating it makes it the loader Mixin
 * loads classes through.
 */
public final class TransformingClassLoader extends ClassLoader {
    static {
        registerAsParallelCapable();
    }

    private final java.util.Map<String, ProtectionDomain> roots = new java.util.LinkedHashMap<>();
    /**
     * @param parent  the loader the build output and the libraries are read through
     * @param owners  classes of the build output (a test's classes too), whose code sources are the
     *                roots the loader defines classes from
     */
    public TransformingClassLoader(ClassLoader parent, Class<?>... owners) {
        super("transforming", parent);
        for (Class<?> owner : owners) {
            URL location = owner.getProtectionDomain().getCodeSource().getLocation();
            roots.put(location.toString(), new ProtectionDomain(new CodeSource(location, (Certificate[]) null), null, this, null));
        }
        HostMixins.useClassLoader(this);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded == null && !name.startsWith("java.") && !name.startsWith(TransformingClassLoader.class.getPackageName() + ".")) {
                loaded = defineFromBuildOutput(name);
            }
            if (loaded == null) {
                try {
                    loaded = super.loadClass(name, false);
                } catch (ClassNotFoundException e) {
                    loaded = defineGenerated(name, e);
                }
            }
            if (resolve) resolveClass(loaded);
            return loaded;
        }
    }

    /** Defines the class here when the parent would find it in the build output; null otherwise. */
    private Class<?> defineFromBuildOutput(String name) throws ClassNotFoundException {
        URL url = getParent().getResource(name.replace('.', '/') + ".class");
        ProtectionDomain domain = url == null ? null : roots.entrySet().stream()
                .filter(root -> url.toString().startsWith(root.getKey())).map(java.util.Map.Entry::getValue).findFirst().orElse(null);
        if (domain == null) return null;
        byte[] bytes;
        try (InputStream in = url.openStream()) {
            bytes = withoutBrokenHandlers(name, HostMixins.transform(name, in.readAllBytes()));
        } catch (IOException | RuntimeException e) {
            throw new ClassNotFoundException("cannot read or transform " + name, e);
        }
        return define(name, bytes, domain);
    }

    /** Defines a class that Mixin generates (a synthetic class of an applied mixin), or fails as the parent did. */
    private Class<?> defineGenerated(String name, ClassNotFoundException notFound) throws ClassNotFoundException {
        byte[] bytes;
        try {
            bytes = HostMixins.generate(name);
        } catch (RuntimeException | Error e) {
            notFound.addSuppressed(e);
            throw notFound;
        }
        if (bytes == null) throw notFound;
        return define(name, bytes, roots.values().iterator().next());
    }

    /**
     * Drops the handler methods of injections that did not apply: their injector was never wired in,
     * but MixinExtras may already have rewritten them to read locals that do not exist, which would
     * fail verification of the whole class. Handler names carry a '$' (handler$, wrapOperation$, ...).
     */
    private static byte[] withoutBrokenHandlers(String name, byte[] bytes) {
        org.objectweb.asm.tree.ClassNode node = new org.objectweb.asm.tree.ClassNode();
        new org.objectweb.asm.ClassReader(bytes).accept(node, 0);
        boolean removed = node.methods.removeIf(method -> {
            if (!method.name.contains("$") || method.instructions.size() == 0) return false;
            try {
                new org.objectweb.asm.tree.analysis.Analyzer<>(new org.objectweb.asm.tree.analysis.BasicVerifier())
                        .analyze(node.name, method);
                return false;
            } catch (org.objectweb.asm.tree.analysis.AnalyzerException broken) {
                System.err.println("Mixin handler not applied: " + name + "." + method.name + " (" + broken.getMessage() + ")");
                return true;
            }
        });
        if (!removed) return bytes;
        org.objectweb.asm.ClassWriter writer = new org.objectweb.asm.ClassWriter(0);
        node.accept(writer);
        return writer.toByteArray();
    }

    private Class<?> define(String name, byte[] bytes, ProtectionDomain domain) {
        int dot = name.lastIndexOf('.');
        if (dot > 0 && getDefinedPackage(name.substring(0, dot)) == null) {
            definePackage(name.substring(0, dot), null, null, null, null, null, null, null);
        }
        return defineClass(name, bytes, 0, bytes.length, domain);
    }

    /**
     * Loads {@code className} here and calls its static method {@code method}; an exception the
     * method throws is thrown as it is.
     */
    public Object call(String className, String method, Class<?>[] parameterTypes, Object... arguments) throws Exception {
        Method target = Class.forName(className, true, this).getDeclaredMethod(method, parameterTypes);
        target.setAccessible(true);  // a test class and its body need not be public
        try {
            return target.invoke(null, arguments);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof Exception cause) throw cause;
            if (e.getCause() instanceof Error error) throw error;
            throw e;
        }
    }
}
