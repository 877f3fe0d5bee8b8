// Stand-in for Curios' CuriosApi.
package top.theillusivec4.curios.api;

import com.google.gson.*;
import java.util.*;
import net.minecraft.world.entity.*;
import net.neoforged.fml.loading.ClasspathData;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public final class CuriosApi {
    private static final Map<LivingEntity, ICuriosItemHandler> INVENTORIES = new WeakHashMap<>();
    private static Map<String, Integer> slotSizes;
    private static Map<String, Map<String, Integer>> entitySlots;

    private CuriosApi() {}

    public static synchronized Optional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        if (entity == null) return Optional.empty();
        Map<String, Integer> slots = slotsFor(EntityType.getKey(entity.getType()).toString());
        if (slots.isEmpty()) return Optional.empty();
        return Optional.of(INVENTORIES.computeIfAbsent(entity, e -> new ICuriosItemHandler(e, slots)));
    }

    private static Map<String, Integer> slotsFor(String entityType) {
        if (entitySlots == null) {
            slotSizes = new TreeMap<>();
            entitySlots = new HashMap<>();
            Map<String, JsonElement> data = ClasspathData.list("data/");
            data.forEach((path, json) -> {
                String[] p = path.split("/");
                if (p.length == 5 && p[2].equals("curios") && p[3].equals("slots")) {
                    JsonObject o = json.getAsJsonObject();
                    slotSizes.merge(p[4].replace(".json", ""), o.has("size") ? o.get("size").getAsInt() : 1, Math::max);
                }
            });
            data.forEach((path, json) -> {
                String[] p = path.split("/");
                if (p.length != 5 || !p[2].equals("curios") || !p[3].equals("entities")) return;
                JsonObject o = json.getAsJsonObject();
                for (JsonElement entity : o.getAsJsonArray("entities")) {
                    String id = entity.getAsString().contains(":") ? entity.getAsString() : "minecraft:" + entity.getAsString();
                    for (JsonElement slot : o.getAsJsonArray("slots"))
                        entitySlots.computeIfAbsent(id, k -> new TreeMap<>()).put(slot.getAsString(), slotSizes.getOrDefault(slot.getAsString(), 1));
                }
            });
        }
        return entitySlots.getOrDefault(entityType, new LinkedHashMap<>());
    }
}
