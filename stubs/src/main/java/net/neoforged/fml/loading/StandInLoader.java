// Stand-in for the mod loader.
package net.neoforged.fml.loading;

import java.lang.reflect.Constructor;
import java.util.*;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.renderstate.RegisterRenderStateModifiersEvent;
import net.neoforged.neoforge.registries.*;

public final class StandInLoader {
    private static final Map<String, ModContainer> MODS = new LinkedHashMap<>();
    private static boolean loaded;

    private StandInLoader() {}

    public static void main(String[] args) {
        load();
        for (Identifier id : BuiltInRegistries.CREATIVE_MODE_TAB.keySet())
            if (MODS.containsKey(id.getNamespace()))
                for (ItemStack stack : BuiltInRegistries.CREATIVE_MODE_TAB.getValue(id).getDisplayItems()) System.out.println(stack.getHoverName().getString());
    }

    public static synchronized void load() {
        if (loaded) return;
        loaded = true;
        List<Class<?>> classes = new ArrayList<>();
        for (String file : ClasspathData.files("META-INF/neoforge.mods.toml")) {
            if (!file.endsWith(".class")) continue;
            try {
                Class<?> c = Class.forName(file.substring(0, file.length() - 6).replace('/', '.'), false, StandInLoader.class.getClassLoader());
                if (c.isAnnotationPresent(Mod.class)) classes.add(c);
            } catch (ClassNotFoundException | LinkageError e) {}
        }
        for (Class<?> c : classes) if (dists(c).size() == 2) construct(c);
        for (Class<?> c : classes) if (dists(c).equals(List.of(Dist.CLIENT))) construct(c);
        // RegisterEvent goes out for only these four registries, in this order, to every mod bus,
        // where NeoForge covers every registry.
        for (Registry<?> registry : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.CREATIVE_MODE_TAB, NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS))
            MODS.values().forEach(m -> m.getEventBus().post(new RegisterEvent(registry)));
        MODS.values().forEach(m -> m.getConfigs().forEach(c -> c.spec().load()));
        // No common setup event is posted before client setup, unlike FML.
        MODS.values().forEach(m -> m.getEventBus().post(new FMLClientSetupEvent()));
        MODS.values().forEach(m -> m.getEventBus().post(new RegisterRenderStateModifiersEvent()));
    }

    public static ModContainer container() { return MODS.values().iterator().next(); }
    public static IEventBus modBus() { return container().getEventBus(); }

    private static List<Dist> dists(Class<?> c) { return List.of(c.getAnnotation(Mod.class).dist()); }

    private static void construct(Class<?> modClass) {
        ModContainer container = MODS.computeIfAbsent(modClass.getAnnotation(Mod.class).value(), id -> new ModContainer(BusBuilder.builder().build()));
        try {
            Constructor<?> ctor = modClass.getDeclaredConstructors()[0];
            ctor.setAccessible(true);
            ctor.newInstance(Arrays.stream(ctor.getParameterTypes()).map(t -> t == IEventBus.class ? container.getEventBus() : container).toArray());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to construct mod " + modClass.getName(), e.getCause() != null ? e.getCause() : e);
        }
    }
}
