// Stand-in for Minecraft's TagKey.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import java.util.*;
import net.minecraft.core.Registry;
import net.minecraft.resources.*;
import net.neoforged.fml.loading.ClasspathData;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, Identifier location) {
    private static final Map<String, Set<Identifier>> CONTENTS = new HashMap<>();

    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, Identifier location) { return new TagKey<>(registry, location); }

    /**
     * Reads members from classpath tag JSON, cached per path; Minecraft's TagKey holds no members,
     * which registries bind from loaded data.
     */
    public boolean contains(Identifier id) { return contents(registry.identifier().getPath(), location).contains(id); }

    private static Set<Identifier> contents(String folder, Identifier tag) {
        String path = "data/" + tag.getNamespace() + "/tags/" + folder + "/" + tag.getPath() + ".json";
        Set<Identifier> ids = CONTENTS.get(path);
        if (ids != null) return ids;
        CONTENTS.put(path, ids = new HashSet<>());
        for (JsonElement file : ClasspathData.readAll(path)) {
            for (JsonElement value : file.getAsJsonObject().getAsJsonArray("values")) {
                String entry = value.getAsString();
                if (entry.startsWith("#")) ids.addAll(contents(folder, Identifier.parse(entry.substring(1))));
                else ids.add(Identifier.parse(entry));
            }
        }
        return ids;
    }
}
