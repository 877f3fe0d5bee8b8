// Stand-in for the mod loader.
package net.neoforged.fml.loading;

import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.*;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.renderstate.RegisterRenderStateModifiersEvent;
import net.neoforged.neoforge.registries.*;

public final class StandInLoader {
    private static final String MODS_TOML = "META-INF/neoforge.mods.toml";
    private static final Map<String, ModContainer> MODS = new LinkedHashMap<>();
    private static boolean loaded;

    private StandInLoader() {}

    public static void main(String[] args) {
        load();
        for (Identifier id : BuiltInRegistries.CREATIVE_MODE_TAB.keySet()) {
            if (!MODS.containsKey(id.getNamespace())) continue;
            for (ItemStack stack : BuiltInRegistries.CREATIVE_MODE_TAB.getValue(id).getDisplayItems()) System.out.println(stack.getHoverName().getString());
        }
    }

    public static synchronized void load() {
        if (loaded) return;
        loaded = true;
        List<Class<?>> classes = modClasses();
        for (Class<?> c : classes) if (dists(c).contains(Dist.DEDICATED_SERVER) && dists(c).contains(Dist.CLIENT)) construct(c);
        for (Class<?> c : classes) if (!dists(c).contains(Dist.DEDICATED_SERVER) && dists(c).contains(Dist.CLIENT)) construct(c);
        for (Registry<?> registry : registries()) MODS.values().forEach(m -> m.getEventBus().post(new RegisterEvent(registry)));
        MODS.values().forEach(m -> m.getConfigs().forEach(c -> c.spec().load()));
        MODS.values().forEach(m -> m.getEventBus().post(new FMLClientSetupEvent()));
        MODS.values().forEach(m -> m.getEventBus().post(new RegisterRenderStateModifiersEvent()));
    }

    public static ModContainer container() { return MODS.values().iterator().next(); }
    public static IEventBus modBus() { return container().getEventBus(); }

    private static List<Dist> dists(Class<?> c) { return Arrays.asList(c.getAnnotation(Mod.class).dist()); }

    private static void construct(Class<?> modClass) {
        String id = modClass.getAnnotation(Mod.class).value();
        ModContainer container = MODS.computeIfAbsent(id, k -> new ModContainer(k, BusBuilder.builder().build()));
        try {
            Constructor<?> ctor = modClass.getDeclaredConstructors()[0];
            Object[] args = Arrays.stream(ctor.getParameterTypes()).map(t -> t == IEventBus.class ? container.getEventBus()
                    : t == ModContainer.class ? container : t == Dist.class ? Dist.CLIENT : null).toArray();
            ctor.setAccessible(true);
            ctor.newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to construct mod " + modClass.getName(), e.getCause() != null ? e.getCause() : e);
        }
    }

    /** Blocks first, then items, then every other registry of the stand-in. */
    private static List<Registry<?>> registries() {
        List<Registry<?>> out = new ArrayList<>(List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM));
        for (Class<?> holder : List.of(BuiltInRegistries.class, NeoForgeRegistries.class))
            for (Field f : holder.getFields()) {
                if (!Modifier.isStatic(f.getModifiers()) || !Registry.class.isAssignableFrom(f.getType())) continue;
                try { Registry<?> r = (Registry<?>) f.get(null); if (!out.contains(r)) out.add(r); }
                catch (IllegalAccessException e) { throw new IllegalStateException(e); }
            }
        return out;
    }

    /** The @Mod classes under each classpath root holding a mods.toml, for the mod ids that file lists; classes are not initialised. */
    private static List<Class<?>> modClasses() {
        ClassLoader loader = StandInLoader.class.getClassLoader();
        List<Class<?>> out = new ArrayList<>();
        try {
            for (URL toml : Collections.list(loader.getResources(MODS_TOML))) {
                Set<String> modIds = modIds(toml);
                for (String name : classNames(toml)) {
                    Class<?> c;
                    try { c = Class.forName(name, false, loader); } catch (ClassNotFoundException | LinkageError e) { continue; }
                    Mod mod = c.getAnnotation(Mod.class);
                    if (mod != null && modIds.contains(mod.value())) out.add(c);
                }
            }
        } catch (IOException | java.net.URISyntaxException e) { throw new IllegalStateException(e); }
        return out;
    }

    private static Set<String> modIds(URL toml) throws IOException {
        Set<String> ids = new TreeSet<>();
        String section = "";
        try (InputStream in = toml.openStream()) {
            for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                line = line.trim();
                if (line.startsWith("[")) section = line;
                else if (section.equals("[[mods]]") && line.matches("modId\\s*=\\s*\"[^\"]+\".*")) ids.add(line.replaceAll("modId\\s*=\\s*\"([^\"]+)\".*", "$1"));
            }
        }
        return ids;
    }

    private static Set<String> classNames(URL toml) throws IOException, java.net.URISyntaxException {
        Set<String> names = new TreeSet<>();
        if (toml.getProtocol().equals("jar")) {
            ((JarURLConnection) toml.openConnection()).getJarFile().stream().map(e -> e.getName()).forEach(n -> addClass(names, n));
        } else {
            Path root = Paths.get(toml.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) { files.forEach(p -> addClass(names, root.relativize(p).toString().replace('\\', '/'))); }
        }
        return names;
    }

    private static void addClass(Set<String> names, String path) {
        if (path.endsWith(".class") && !path.contains("$") && !path.endsWith("module-info.class")) names.add(path.substring(0, path.length() - 6).replace('/', '.'));
    }
}
