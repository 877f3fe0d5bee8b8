// Stand-in for NeoForge's loot modifier manager.
package net.neoforged.neoforge.common.loot;

import com.google.gson.*;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.util.*;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.neoforged.fml.loading.ClasspathData;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Modifiers are read from classpath JSON on the first apply call and then kept for good.
 * NeoForge's manager reloads them from data packs.
 */
public final class LootModifierManager {
    private static List<IGlobalLootModifier> modifiers;

    private LootModifierManager() {}

    public static synchronized ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> loot, LootContext context) {
        if (modifiers == null) {
            modifiers = new ArrayList<>();
            for (JsonElement list : ClasspathData.readAll("data/neoforge/loot_modifiers/global_loot_modifiers.json"))
                for (JsonElement entry : list.getAsJsonObject().getAsJsonArray("entries")) {
                    Identifier id = Identifier.parse(entry.getAsString());
                    JsonObject json = ClasspathData.read("data/" + id.getNamespace() + "/loot_modifiers/" + id.getPath() + ".json").getAsJsonObject();
                    modifiers.add(NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.getValue(Identifier.parse(json.get("type").getAsString())).decode(json));
                }
        }
        for (IGlobalLootModifier modifier : modifiers) loot = modifier.apply(loot, context);
        return loot;
    }
}
