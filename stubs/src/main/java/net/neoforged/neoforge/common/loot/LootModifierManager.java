// Stand-in for NeoForge's loot modifier manager.
package net.neoforged.neoforge.common.loot;

import com.google.gson.*;
import com.mojang.serialization.MapCodec;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.util.*;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.neoforged.fml.loading.ClasspathData;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class LootModifierManager {
    private static List<IGlobalLootModifier> modifiers;

    private LootModifierManager() {}

    public static ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> loot, LootContext context) {
        for (IGlobalLootModifier modifier : modifiers()) loot = modifier.apply(loot, context);
        return loot;
    }

    public static synchronized List<IGlobalLootModifier> modifiers() {
        if (modifiers == null) {
            Set<String> entries = new LinkedHashSet<>();
            for (JsonElement list : ClasspathData.readAll("data/neoforge/loot_modifiers/global_loot_modifiers.json")) {
                JsonObject o = list.getAsJsonObject();
                if (o.has("replace") && o.get("replace").getAsBoolean()) entries.clear();
                o.getAsJsonArray("entries").forEach(e -> entries.add(e.getAsString()));
            }
            modifiers = new ArrayList<>();
            for (String entry : entries) modifiers.add(read(Identifier.parse(entry)));
        }
        return modifiers;
    }

    private static IGlobalLootModifier read(Identifier id) {
        String path = "data/" + id.getNamespace() + "/loot_modifiers/" + id.getPath() + ".json";
        JsonElement json = ClasspathData.read(path);
        if (json == null) throw new IllegalStateException("Missing loot modifier " + path);
        Identifier type = Identifier.parse(json.getAsJsonObject().get("type").getAsString());
        MapCodec<? extends IGlobalLootModifier> codec = NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.getValue(type);
        if (codec == null) throw new IllegalStateException("No loot modifier codec registered as " + type + " (is the mod loaded?)");
        return codec.decode(json.getAsJsonObject());
    }
}
