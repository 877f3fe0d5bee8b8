// Stand-in for Minecraft's advancement manager.
package net.minecraft.server;

import com.google.gson.*;
import java.util.*;
import net.minecraft.advancements.*;
import net.minecraft.resources.Identifier;
import net.neoforged.fml.loading.ClasspathData;

public class ServerAdvancementManager {
    private final Map<Identifier, AdvancementHolder> read = new HashMap<>();

    /**
     * Reads the file on first request and keeps only criterion names; a missing file gives null.
     */
    public AdvancementHolder get(Identifier id) {
        return read.computeIfAbsent(id, k -> {
            JsonElement json = ClasspathData.read("data/" + k.getNamespace() + "/advancement/" + k.getPath() + ".json");
            return json == null ? null : new AdvancementHolder(k, new Advancement(new LinkedHashSet<>(json.getAsJsonObject().getAsJsonObject("criteria").keySet())));
        });
    }
}
