// Stand-in for Minecraft's TagKey.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.Registry;
import net.minecraft.resources.*;
import net.neoforged.fml.loading.ClasspathData;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, Identifier location) {
    private static final Map<String, Set<Identifier>> CONTENTS = new ConcurrentHashMap<>();

    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, Identifier location) { return new TagKey<>(registry, location); }

    public boolean contains(Identifier id) { return id != null && contents(registry.identifier().getPath(), location).contains(id); }

    private static Set<Identifier> contents(String folder, Identifier tag) {
        String path = "data/" + tag.getNamespace() + "/tags/" + folder + "/" + tag.getPath() + ".json";
        Set<Identifier> cached = CONTENTS.get(path);
        if (cached != null) return cached;
        Set<Identifier> ids = new HashSet<>();
        CONTENTS.put(path, ids);
        for (JsonElement file : ClasspathData.readAll(path)) {
            for (JsonElement value : file.getAsJsonObject().getAsJsonArray("values")) {
                String entry = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
                if (entry.startsWith("#")) ids.addAll(contents(folder, Identifier.parse(entry.substring(1))));
                else ids.add(Identifier.parse(entry));
            }
        }
        return ids;
    }
}
