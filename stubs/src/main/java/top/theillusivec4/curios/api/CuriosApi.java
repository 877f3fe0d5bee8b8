// Stand-in for Curios' CuriosApi.
package top.theillusivec4.curios.api;

import com.google.gson.*;
import java.util.*;
import net.minecraft.world.entity.*;
import net.neoforged.fml.loading.ClasspathData;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

/**
 * Slot layouts are read once from classpath data on first use and cached, and one inventory per
 * entity is kept in a weak map. Curios builds these from data-pack slots and its entity
 * capability, and only entity types listed here get an inventory.
 */
public final class CuriosApi {
    private static final Map<LivingEntity, ICuriosItemHandler> INVENTORIES = new WeakHashMap<>();
    private static Map<String, Map<String, Integer>> entitySlots;

    private CuriosApi() {}

    public static synchronized Optional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        Map<String, Integer> slots = entitySlots().getOrDefault(EntityType.getKey(entity.getType()).toString(), Map.of());
        return slots.isEmpty() ? Optional.empty() : Optional.of(INVENTORIES.computeIfAbsent(entity, e -> new ICuriosItemHandler(e, slots)));
    }

    private static Map<String, Map<String, Integer>> entitySlots() {
        if (entitySlots == null) {
            entitySlots = new HashMap<>();
            Map<String, Integer> sizes = new HashMap<>();
            Map<String, JsonElement> data = ClasspathData.list("data/");
            data.forEach((path, json) -> {
                if (path.matches("data/[^/]+/curios/slots/.+")) sizes.put(path.replaceAll(".*/|\\.json", ""), json.getAsJsonObject().get("size").getAsInt());
            });
            data.forEach((path, json) -> {
                if (!path.matches("data/[^/]+/curios/entities/.+")) return;
                for (JsonElement entity : json.getAsJsonObject().getAsJsonArray("entities"))
                    for (JsonElement slot : json.getAsJsonObject().getAsJsonArray("slots"))
                        entitySlots.computeIfAbsent(entity.getAsString(), k -> new TreeMap<>()).put(slot.getAsString(), sizes.get(slot.getAsString()));
            });
        }
        return entitySlots;
    }
}
