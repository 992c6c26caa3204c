// Stand-in for Fabric Loader: applies mixins, calls entrypoints, starts the game.
package net.fabricmc.loader;

import com.google.gson.Gson;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.*;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

import java.io.*;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.*;

// Also Mixin's service and global properties.
public class Launcher extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {

    private static final ClassLoader PARENT = Launcher.class.getClassLoader();
    private static IMixinTransformer transformer;
    private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();

    // Loads the game and mods through Mixin; the JDK, Mixin and this package come from outside.
    private static final ClassLoader LOADER = new ClassLoader(ClassLoader.getPlatformClassLoader()) {
        protected Class<?> findClass(String name) throws ClassNotFoundException {
            byte[] bytes = name.matches("(org|com\\.google|net\\.fabricmc\\.loader)\\..*") ? null : read(name);
            if (bytes == null) return PARENT.loadClass(name);
            bytes = transformer.transformClassBytes(name, name, bytes);
            return defineClass(name, bytes, 0, bytes.length);
        }
    };

    public static void main(String[] args) throws Exception {
        System.setProperty("mixin.service", Launcher.class.getName());
        MixinBootstrap.init();
        List<Map<String, List<String>>> entrypoints = new ArrayList<>();
        for (URL url : Collections.list(PARENT.getResources("fabric.mod.json"))) {
            try (InputStreamReader in = new InputStreamReader(url.openStream(), "UTF-8")) {
                Map<String, Object> mod = new Gson().fromJson(in, Map.class);
                // Entrypoints and mixin configs are taken only as plain strings, whereas Fabric
                // Loader also accepts objects, with a language adapter or with a config and an
                // environment that limits its side.
                entrypoints.add((Map<String, List<String>>) mod.getOrDefault("entrypoints", Map.of()));
                ((List<String>) mod.getOrDefault("mixins", List.of())).forEach(Mixins::addConfiguration);
            }
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        for (String[] entrypoint : new String[][] {{"main", "onInitialize"}, {"client", "onInitializeClient"}}) {
            for (Map<String, List<String>> mod : entrypoints) {
                for (String name : mod.getOrDefault(entrypoint[0], List.of())) {
                    Class<?> type = Class.forName(name, true, LOADER);
                    // Each entrypoint is built with its public no-argument constructor; Fabric
                    // Loader's default adapter also accepts static methods and fields named with
                    // ::.
                    type.getMethod(entrypoint[1]).invoke(type.getConstructor().newInstance());
                }
            }
        }
        Class.forName("net.minecraft.class_310", true, LOADER).getMethod("main", String[].class).invoke(null, (Object) args);
    }

    private static byte[] read(String name) {
        try (InputStream in = PARENT.getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        } catch (Exception e) {
            return null;
        }
    }

    public void offer(IMixinInternal internal) {
        if (internal instanceof IMixinTransformerFactory factory) transformer = factory.createTransformer();
        super.offer(internal);
    }

    public String getName() { return "StandInLoader"; }

    public boolean isValid() { return true; }

    public IClassProvider getClassProvider() { return this; }

    public IClassBytecodeProvider getBytecodeProvider() { return this; }

    public ITransformerProvider getTransformerProvider() { return null; }

    public IClassTracker getClassTracker() { return null; }

    public IMixinAuditTrail getAuditTrail() { return null; }

    public Collection<String> getPlatformAgents() { return List.of(Agent.class.getName()); }

    public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }

    public InputStream getResourceAsStream(String name) { return PARENT.getResourceAsStream(name); }

    public URL[] getClassPath() { return new URL[0]; }

    public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, false); }

    public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
        return Class.forName(name, initialize, LOADER);
    }

    public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
        return Class.forName(name, initialize, PARENT);
    }

    public ClassNode getClassNode(String name) throws ClassNotFoundException { return getClassNode(name, false, 0); }

    public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException {
        return getClassNode(name, runTransformers, 0);
    }

    public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException {
        byte[] bytes = read(name);
        if (bytes == null) throw new ClassNotFoundException(name);
        ClassNode node = new ClassNode();
        new ClassReader(bytes).accept(node, readerFlags);
        return node;
    }

    record Key(String name) implements IPropertyKey { }

    public IPropertyKey resolveKey(String name) { return new Key(name); }

    public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }

    public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(key, value); }

    public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) PROPERTIES.getOrDefault(key, defaultValue); }

    public String getPropertyString(IPropertyKey key, String defaultValue) {
        return Objects.toString(PROPERTIES.get(key), defaultValue);
    }

    // Tells Mixin the side is CLIENT, so that client mixins apply.
    public static class Agent extends MixinPlatformAgentDefault implements IMixinPlatformServiceAgent {

        public void init() { }

        /**
         * The side is fixed here, whereas Fabric Loader reports the side it was launched on.
         */
        public String getSideName() { return "CLIENT"; }

        public Collection<IContainerHandle> getMixinContainers() { return List.of(); }
    }
}
